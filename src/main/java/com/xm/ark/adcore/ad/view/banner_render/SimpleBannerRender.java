/*
 * Shows a native ad's first image in a given ImageView using the shared image loader and its
 * default options, with no resizing or retry.
 */
package com.xm.ark.adcore.ad.view.banner_render;

import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.xm.ark.adcore.ad.data.result.NativeAd;
import com.xm.ark.base.net.imageLoader.ImageOptionUtils;

import java.util.List;

public class SimpleBannerRender extends BaseBannerRender {

    private ImageView imageView;

    public SimpleBannerRender(ImageView imageView) {
        this.imageView = imageView;
    }

    @Override
    public void render(NativeAd<?> ad) {
        if (imageView != null) {
            List<String> url = ad.getImageUrlList();
            // A null or empty list leaves the view's current content untouched.
            if (url != null && !url.isEmpty()) {
                ImageLoader.getInstance().displayImage(url.get(0), imageView, ImageOptionUtils.getDefaultOption());
            }
        }
    }
}
