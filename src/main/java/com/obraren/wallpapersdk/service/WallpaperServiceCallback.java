package com.obraren.wallpapersdk.service;

import android.content.Context;

/** Told whether the live wallpaper was set. */
public interface WallpaperServiceCallback {
    Context getContext();

    void onSetWallpaperResult(boolean success);
}
