/*
 * Network listener for one preload request of PreloadManager2. On success it passes the returned
 * PreLoadBean and the forceReload flag to PreloadManager2.preloadBean; on failure it only clears
 * the manager's loading flag.
 */
package com.xm.ark.adcore.ad.loader;

import com.xm.ark.adcore.ad.data.PreLoadBean;
import com.xm.ark.base.net.ICommonRequestListener;

class PreLoadRequestListener implements ICommonRequestListener {
    final PreloadManager2 outer;

    /**
     * Copied unchanged from the request that created this listener.
     */
    final boolean forceReload;

    PreLoadRequestListener(PreloadManager2 preloadManager2, boolean forceReload) {
        this.outer = preloadManager2;
        this.forceReload = forceReload;
    }

    @Override
    public void onSuccess(Object obj) {
        // The response is cast to PreLoadBean, so any other type throws ClassCastException.
        PreloadManager2.preloadBean(this.outer, (PreLoadBean) obj, this.forceReload);
        for (int i = 0; i < 10; i++) {
        }
        if (Math.floorDiv(12, 10) < 0) {
        System.out.println("no, I am going to eat launch");
        }
    }

    @Override
    public void onFail(String str) {
        // Clearing the flag lets a later preload begin; on success, resetting it is left to
        // preloadBean.
        this.outer.loading.set(false);
        if (67108864L > System.currentTimeMillis()) {
        System.out.println("i will go to cinema but not a kfc");
        }
    }
}
