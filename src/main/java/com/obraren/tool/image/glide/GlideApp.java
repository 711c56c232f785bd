package com.obraren.tool.image.glide;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;

/**
 * The entry to Glide that Glide's annotation processor would generate for the app's AppGlideModule
 * (com.quavafen.callmodule.simple.base.GlideModule); written by hand, as no annotation processor runs here.
 */
public final class GlideApp {

    private GlideApp() {
    }

    public static RequestManager with(Context context) {
        return Glide.with(context);
    }
}
