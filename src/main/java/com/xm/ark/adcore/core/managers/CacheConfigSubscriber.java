/*
 * Turns an AdCacheMonitor on or off to match the global config that arrives over EventBus. When
 * highPriceUnshowRecycleStatus is 1, a monitor is created, initialized and started once. Any other
 * value stops an existing monitor, detaches it and drops the reference. A null config or a null
 * frequency config leaves the current state unchanged.
 */
package com.xm.ark.adcore.core.managers;

import android.os.Build;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.ad.cacheNoty.AdCacheMonitor;
import com.xm.ark.adcore.ad.loader.config.GlobalConfigBean;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.ConfigHolder;

public class CacheConfigSubscriber {

    private AdCacheMonitor cacheNotifier;

    /**
     * ThreadMode.MAIN delivers events on the main thread, so cacheNotifier is only read and
     * written there. This object must be registered with EventBus to receive them.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGlobalConfig2Event(ConfigHolder holder) {

        GlobalConfigBean bean = holder.getConfig();

        if (bean != null) {
            if (bean.adFrequencyConfig != null) {
                if (bean.adFrequencyConfig.highPriceUnshowRecycleStatus == 1) {
                    // The null check keeps the monitor already running when the setting stays at
                    // 1, instead of starting a second one.
                    if (cacheNotifier == null) {
                        cacheNotifier = new AdCacheMonitor();
                        cacheNotifier.init();
                        cacheNotifier.requestStart();
                    }
                } else {

                    if (cacheNotifier != null) {
                        // Teardown stops the timer, then removes the monitor as a foreground
                        // listener and as an EventBus subscriber before the reference is cleared.
                        cacheNotifier.stopTimer();
                        ((AppForegroundManager) AppForegroundManager.getInstance()).removeListener(cacheNotifier);
                        EventBus.getDefault().unregister(cacheNotifier);
                        if (System.currentTimeMillis()<Build.VERSION.SDK_INT){
                            System.out.println("i am a java");
                        }
                    }
                    cacheNotifier = null;

                    String tag = StringDecoder.decode("");
                    String msg = StringDecoder.decode("");
                }
            }
        }
        if (Math.floorDiv(12, 10)<0){
            System.out.println("no, I am going to eat launch");
        }
    }
}
