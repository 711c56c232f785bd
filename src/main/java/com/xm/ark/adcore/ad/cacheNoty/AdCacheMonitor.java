/*
 * Smart ad pre-caching that notifies registered callbacks when ads become cached, and that starts
 * or stops a periodic refresh with app foreground and background changes and with global config
 * flags. Callbacks registered before init() are queued as CacheEntry items and replayed by init(),
 * which must run before any callback is tracked. Post-init registrations are added to
 * pendingCallbacks and post a CacheStateEvent through EventBus; checkStartEvent turns that event
 * into starting or stopping the countdown ticker. Each time the ticker finishes, cacheLoader
 * refreshes on a work thread and hands ready ads back through dispatchCachedAds, which posts each
 * callback's notification to the UI thread.
 */
package com.xm.ark.adcore.ad.cacheNoty;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.ad.loader.cache.AdCacheStore;
import com.xm.ark.adcore.ad.loader.cache.CachedAdEntry;
import com.xm.ark.adcore.ad.loader.config.GlobalConfigBean;
import com.xm.ark.adcore.core.managers.AppForegroundManager;
import com.xm.ark.adcore.global.AdPositionType;
import com.xm.ark.base.utils.thread.ThreadUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.AdStatisticsReporter;
import unnamed.ErrorMessageBuilder;
import unnamed.FlagCallback;

/**
 * 智能缓存广告加载，会监听app前后台切换，定时轮训加载缓存广告
 */
public class AdCacheMonitor implements FlagCallback, CacheAware {

    public static final int STATE_IDLE = 0;

    /**
     * Receives this monitor, which is how refreshed cache results come back into
     * dispatchCachedAds.
     */
    private final AdCacheManager cacheLoader;
    /**
     * Built with 60_000 and 1_000; starting and stopping it is driven only by checkStartEvent and
     * stopTimer.
     */
    private final CountdownTicker countdownTimer;
    private static final List<AdCacheCallback> pendingCallbacks = new ArrayList<>();
    /**
     * Set by init() and read by the static register() from any thread, so it is volatile.
     */
    private static volatile boolean initialized = false;

    /**
     * Set by the first register() after init(); checkStartEvent will not start the ticker until
     * both this and initialized are true.
     */
    private static volatile boolean running = false;

    /**
     * 待绑定 registry
     */
    private static List<CacheEntry> entries = new ArrayList<>();

    public AdCacheMonitor() {
        cacheLoader = new AdCacheManager(this);
        countdownTimer = new CountdownTicker(60_000, 1_000) {

            @Override
            public void onTick(long timeMillis) {
                StringDecoder.decode("");
                StringDecoder.decode("");
                // Whole seconds, truncated: 45_500 ms gives 45.
                final long remainSeconds = timeMillis / 1000;
                StringDecoder.decode("");
            }

            @Override
            protected void onFinish(int exeCount) {
                // Integer.MAX_VALUE is reported with a separate text instead of the number.
                ErrorMessageBuilder.newBuilder("")
                        .append(StringDecoder.decode("")).append(exeCount == Integer.MAX_VALUE ?
                        StringDecoder.decode("") : exeCount)
                        .append(StringDecoder.decode("")).
                        append(Thread.currentThread().getName()).toString();

                // The refresh is handed to the global work thread, so loading does not run on the
                // ticker's callback thread.
                ThreadUtils.runInGlobalWorkThread(cacheLoader::refresh);
            }
        };
    }

    /**
     * True only when the global config and its adFrequencyConfig both exist and
     * highPriceUnshowRecycleStatus equals 1; a missing config or any other value means disabled.
     */
    private static boolean isAdFrequencyEnabled() {
        GlobalConfigBean config = AdCacheStore.loadGlobalConfig();
        if (config != null && config.adFrequencyConfig != null) {
            return config.adFrequencyConfig.highPriceUnshowRecycleStatus == 1;
        }
        return false;
    }

    /**
     * 手动注册广告预缓存回调监听，该方法使用前必须确保框架进行完初始化。
     * requires init() method call on first, or will add the callback into pool
     *
     * @param anyOwner activity or fragment
     * @param callbackIn    callback notified when ads are cached
     */
    public static void register(@Nullable LifecycleOwner anyOwner, @NonNull AdCacheCallback callbackIn) {
        // Before init() the callback is only queued; the lifecycle observer marks the queued entry
        // handled on ON_DESTROY, so init() will not replay a callback whose owner is already gone.
        if (!initialized) {
            StringDecoder.decode("");
            StringDecoder.decode("");
            synchronized (AdCacheMonitor.class) {
                entries.add(new CacheEntry(anyOwner, callbackIn));
            }
            if (anyOwner != null) {
                anyOwner.getLifecycle().addObserver(new LifecycleEventObserver() {
                    @Override
                    public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
                        if (event == Lifecycle.Event.ON_DESTROY) {
                            AdCacheMonitor.unregister(source, callbackIn);
                        }
                    }
                });
            }
            return;
        }
        // Set before the config check, so running becomes true even when the feature is disabled
        // and the callback is dropped.
        running = true;
        if (!isAdFrequencyEnabled()) {
            return;
        }
        // Duplicates are kept; the same callback added twice is notified twice per cached ad, and
        // each ON_DESTROY removes one copy.
        pendingCallbacks.add(callbackIn);
        StringDecoder.decode("");
        String message = StringDecoder.decode("") + callbackIn;
        final LifecycleEventObserver eventObserver = (source, event) -> onLifecycleEvent(callbackIn, source, event);
        // With a null owner no observer is attached, so only a lifecycle event can remove this
        // callback and none will.
        if (anyOwner != null) {
            anyOwner.getLifecycle().addObserver(eventObserver);
        } else {
            ErrorMessageBuilder.newBuilder("").append(StringDecoder.decode("")).
                    append(callbackIn).toString();
        }

        // checkStartEvent receives this on the main thread and starts the ticker.
        postStateEvent(true);
    }

    /**
     * Matches by reference on both owner and callback and handles only the first match; the entry
     * stays in the list until init() clears it.
     */
    static void unregister(LifecycleOwner sourceIn, AdCacheCallback callbackIn) {
        synchronized (AdCacheMonitor.class) {
            for (CacheEntry entry : entries) {
                if (entry.owner == sourceIn) {
                    if (entry.callback == callbackIn) {
                        entry.handled = true;
                        CacheEntry.clear(entry);
                        break;
                    }
                }
            }
        }
    }

    private static void postStateEvent(boolean enabled) {
        EventBus.getDefault().post(new CacheStateEvent(enabled));
    }

    /**
     * When the last callback is removed, a disabled event is posted, which stops the ticker.
     */
    static void onLifecycleEvent(AdCacheCallback anyCallback, LifecycleOwner source, Lifecycle.Event event) {
        if (event == Lifecycle.Event.ON_DESTROY) {
            ErrorMessageBuilder.newBuilder("").append(StringDecoder.decode("")).
                    append(anyCallback).toString();
            pendingCallbacks.remove(anyCallback);
            if (pendingCallbacks.size() == 0) {
                postStateEvent(false);
            }
        }
    }

    /**
     * Calls the subscriber directly, on the caller's thread, instead of going through EventBus.
     */
    public void requestStart() {
        if (isAdFrequencyEnabled()) {
            checkStartEvent(new CacheStateEvent(true));
        } else {
            StringDecoder.decode("");
            StringDecoder.decode("");
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void checkStartEvent(CacheStateEvent stateEvent) {
        if (stateEvent.isEnabled()) {
            if (initialized && running) {
                countdownTimer.start();
            } else if (!initialized) {
                StringDecoder.decode("");
                StringDecoder.decode("");
            } else {
                StringDecoder.decode("");
                StringDecoder.decode("");
            }
        } else {
            stopTimer();
            StringDecoder.decode("");
            StringDecoder.decode("");
        }
    }

    public void stopTimer() {
        countdownTimer.stop();
    }

    /**
     * initialized is set first so the replayed register() calls take the post-init path, and
     * EventBus registration precedes the replay so their start events reach checkStartEvent.
     */
    public void init() {
        initialized = true;
        AppForegroundManager.getInstance().addListener(this);
        EventBus.getDefault().register(this);
        synchronized (this) {
            if (entries.size() != 0) {
                StringDecoder.decode("");
                StringDecoder.decode("");
                for (CacheEntry entry : entries) {
                    if (!entry.handled) {
                        // register the late comers
                        AdCacheMonitor.register(entry.owner, entry.callback);
                    }
                }
                // Cleared after the replay so no entry is registered twice.
                entries.clear();
            }
        }
    }

    /**
     * Example: two cached ads and three callbacks give six UI-thread notifications and two
     * statistics reports. Reports and the flag are made even when no callback is registered.
     */
    public void dispatchCachedAds(HashMap<Integer, CachedAdEntry> cachedAds) {
        if (cachedAds.size() == 0) {
            return;
        }
        for (Map.Entry<Integer, CachedAdEntry> element : cachedAds.entrySet()) {
            CachedAdEntry entry = element.getValue();
            entry.setFlagged(true);
            StringDecoder.decode("");
            StringDecoder.decode("");
            entry.loader.getPositionType();
            StringDecoder.decode("");
            entry.loader.getPositionId();
            StringDecoder.decode("");
            entry.loader.getEcpm();
            final @AdPositionType int posType = entry.loader.getPositionType();
            final double ecpm = entry.loader.getEcpm();
            final long remaining = entry.getRemainingMillis();
            if (pendingCallbacks.size() == 0) {
                StringDecoder.decode("");
                StringDecoder.decode("");
            } else {
                for (AdCacheCallback call : pendingCallbacks) {
                    ThreadUtils.runInUIThread(new CallbackNotifier(call, posType, ecpm, remaining));
                }
            }
            AdStatisticsReporter.reportRequestTake(entry.loader.getStatisticsAdBean());
        }
    }

    /**
     * When highPriceBackendNotify is 1, foreground changes are ignored and the ticker keeps its
     * current state; otherwise foreground restarts it (if the feature is on) and background stops
     * it.
     */
    @Override
    public void onResult(boolean atForeground) {
        GlobalConfigBean config = AdCacheStore.loadGlobalConfig();
        boolean backendNotify = config != null && config.adFrequencyConfig != null && config.adFrequencyConfig.highPriceBackendNotify == 1;
        ErrorMessageBuilder.formatError("", "", "");
        if (!backendNotify) {
            if (atForeground) {
                if (isAdFrequencyEnabled()) {
                    requestStart();
                } else {
                    StringDecoder.decode("");
                    StringDecoder.decode("");
                }
            } else {
                stopTimer();
            }
        }
    }

    /**
     * One registration made before init(); handled marks those whose owner was destroyed before
     * the replay.
     */
    private static final class CacheEntry {
        private LifecycleOwner owner;
        private AdCacheCallback callback;
        private boolean handled;

        public CacheEntry(LifecycleOwner anyOwner, AdCacheCallback anyCallback) {
            owner = anyOwner;
            callback = anyCallback;
        }

        /**
         * Drops the references so the static list no longer holds the owner or callback.
         */
        static void clear(CacheEntry entry) {
            entry.owner = null;
            entry.callback = null;

        }
    }
}
