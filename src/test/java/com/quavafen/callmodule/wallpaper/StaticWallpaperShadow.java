package com.quavafen.callmodule.wallpaper;

import android.app.WallpaperManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;

import java.util.HashMap;
import java.util.Map;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;

/**
 * Records the static wallpapers set. Robolectric's own ShadowWallpaperManager (4.18.1) names a class of a later
 * Android than the android-all 15 jar holds, so WallpaperManager cannot even load with it.
 */
@Implements(WallpaperManager.class)
public class StaticWallpaperShadow {

    static final Map<Integer, Bitmap> WALLPAPERS = new HashMap<>();

    @Implementation
    protected static WallpaperManager getInstance(Context context) {
        return Shadow.newInstanceOf(WallpaperManager.class);
    }

    @Implementation
    protected int setBitmap(Bitmap bitmap, Rect visibleCropHint, boolean allowBackup, int which) {
        WALLPAPERS.put(which, bitmap);
        return 1;
    }
}
