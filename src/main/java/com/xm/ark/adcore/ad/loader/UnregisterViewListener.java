/*
 * Removal listener that, once the observed ad view is removed, unregisters that view from the
 * loader's native ad data.
 */
package com.xm.ark.adcore.ad.loader;

import com.xm.ark.adcore.ad.view.ObservableRemoveView;

public final class UnregisterViewListener implements ObservableRemoveView.OnRemoveListener {
    public final AdLoader adLoader;

    public UnregisterViewListener(AdLoader adLoader) {
        this.adLoader = adLoader;
    }

    @Override
    public final void onViewRemoved() {
        adLoader.nativeAdData.unRegisterView();
    }
}
