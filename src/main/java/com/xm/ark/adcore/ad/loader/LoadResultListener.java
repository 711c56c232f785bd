/*
 * Listens to one bottom-pool ad load. Whether the load fails or succeeds, it lowers the manager's
 * loading count for the ad id and calls loadFromPool again with the same loader list, so the pool
 * keeps filling after each result.
 */
package com.xm.ark.adcore.ad.loader;

import com.xm.ark.adcore.ad.listener.AdLoadListener;

import java.util.List;

import unnamed.ErrorMessageBuilder;

class LoadResultListener extends AdLoadListener {
    final BottomAdPoolManager outer;
    final String adId;
    final String platform;
    final int index;
    final List loaders;

    LoadResultListener(BottomAdPoolManager bottomAdPoolManager, String str, String str2, int i, List list) {
        this.outer = bottomAdPoolManager;
        this.adId = str;
        this.platform = str2;
        this.index = i;
        this.loaders = list;
    }

    @Override
    public void onAdFailed(String str) {
        // The base listener runs first, followed by the same bookkeeping as onAdLoaded.
        super.onAdFailed(str);
        BottomAdPoolManager.decrementLoading(this.outer, this.adId);
        ErrorMessageBuilder.build("VV5CUVxXV0RcU3JydW11dnNzZ3piZ2V9dGZzc2doYnx9",
                "yLat14Os146H3by51LiZ0Y+K3Zyc24WX1oW+0LGRyqO314CG16ay3JC+3o6j", "wo+914CG16ay35yI1Kyy1o6t");
        outer.loadFromPool(this.loaders);
    }

    @Override
    public void onAdLoaded() {
        super.onAdLoaded();
        BottomAdPoolManager.decrementLoading(this.outer, this.adId);
        ErrorMessageBuilder.build("VV5CUVxXV0RcU3JydW11dnNzZ3piZ2V9dGZzc2doYnx9",
                "yLat14Os146H3by51LiZ0Y+K3rC91rut1oW+0LGRyqO314CG16ay3JC+3o6j", "wo+914CG16ay35yI1Kyy1o6t");
        outer.loadFromPool(this.loaders);
    }
}
