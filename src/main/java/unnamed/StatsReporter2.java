package unnamed;

import android.app.WallpaperManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.obraren.wallpapersdk.service.WallpaperServiceCallback;

public final class StatsReporter2 {

    private StatsReporter2() {
    }

    /** Whether a splash ad may show: only in the app's ad mode. */
    public static boolean isShowEnabled() {
        return AdPathResolver.isAdAllowed();
    }

    /**
     * Sets the picture at path as the static wallpaper of the given screens (WallpaperManager's FLAG_SYSTEM,
     * FLAG_LOCK) and tells the callback whether it was set.
     */
    public static void report(String path, int which, WallpaperServiceCallback callback) {
        Bitmap bitmap = BitmapFactory.decodeFile(path);
        boolean set = false;
        if (bitmap != null) {
            try {
                set = WallpaperManager.getInstance(callback.getContext()).setBitmap(bitmap, null, true, which) != 0;
            } catch (Exception e) {
                set = false;
            }
        }
        callback.onSetWallpaperResult(set);
    }
}
