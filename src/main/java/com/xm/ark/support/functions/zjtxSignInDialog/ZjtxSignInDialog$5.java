/*
 * Image loading callback that puts the downloaded red pack bitmap onto the seventh sign point view
 * handed over by onCreate. The dialog argument is accepted but not kept.
 */
package com.xm.ark.support.functions.zjtxSignInDialog;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import unnamed.ImageLoadingAdapter;

/**
     * 加载图片结果回调
     */
    class ZjtxSignInDialog$5 extends ImageLoadingAdapter {

        final ImageView imageView;

        ZjtxSignInDialog$5(ZjtxSignInDialog dialog, ImageView view) {
            super();
            imageView = view;
        }

        @Override
        public void onLoadingComplete(String imageUri, View view,
                                      Bitmap loadedImage) {
            // If findViewById found no seventh point view, the loaded bitmap is simply dropped.
            if (imageView != null) {
                imageView.setImageBitmap(loadedImage);
            }
        }
    }
