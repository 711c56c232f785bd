package com.xm.ark.adcore.ad.loader;

import com.xm.ark.adcore.ad.controller.AdConfigController;
import com.xm.ark.adcore.ad.data.PreLoadBean;
import com.xm.ark.adcore.core.AdCoreManager;
import com.xm.ark.adcore.core.AdWorker;
import com.xm.ark.base.common.ad.SceneAdRequest;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Fills the ad pools: at start the positions of the server's pre-load config ({@link #initialize()}), after
 * a pooled ad was shown its position again ({@link #pushFromCache}), and the high-eCPM pool after its ad was shown.
 */
public class PreloadManager2 {

    private static final PreloadManager2 INSTANCE = new PreloadManager2();

    final AtomicBoolean loading = new AtomicBoolean(false);

    public static PreloadManager2 getInstance() {
        return INSTANCE;
    }

    /** Asks the server for the pre-load config once; {@link PreLoadRequestListener} hands it to {@link #preloadBean}. */
    public void initialize() {
        if (loading.compareAndSet(false, true)) {
            AdConfigController.getInstance(AdCoreManager.getAppContext()).fetchPreLoad(new PreLoadRequestListener(this, false));
        }
    }

    public boolean isLoading() {
        return loading.get();
    }

    static void preloadBean(PreloadManager2 manager, PreLoadBean bean, boolean force) {
        if (bean != null && bean.adPositionIds != null) {
            for (String positionId : bean.adPositionIds) {
                new AdWorker(AdCoreManager.getAppContext(), new SceneAdRequest(positionId)).loadPushCacheForStartPreLoad();
            }
        }
        manager.loading.set(false);
    }

    /** Loads the group's position again into the pool (after its pooled ad was shown, or always when forced). */
    public void pushFromCache(StratifyGroup group, boolean force) {
        if (group == null || group.getPosition() == null) {
            return;
        }
        AdWorker worker = new AdWorker(AdCoreManager.getAppContext(), new SceneAdRequest(group.getPosition()));
        if (force) {
            worker.loadPushCache();
        } else {
            worker.loadPushCacheCheckCacheEmptyAutoPush();
        }
    }

    /** Refills the high-eCPM pool of the worker's position type. */
    public void fillHighEcpmFromCache(AdWorker worker) {
        HighEcpmPoolLoader.getInstance().requestPosition(worker.getCacheKey());
    }
}
