package unnamed;

import android.app.ActivityManager;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.provider.Settings;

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

    /** Whether the user has turned on the app's accessibility service of the given class. */
    public static boolean isServiceEnabled(Context context, Class<?> service) {
        String enabled = Settings.Secure.getString(context.getContentResolver(),
                Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES);
        if (enabled == null) {
            return false;
        }
        ComponentName component = new ComponentName(context, service);
        for (String name : enabled.split(":")) {
            if (component.equals(ComponentName.unflattenFromString(name))) {
                return true;
            }
        }
        return false;
    }

    /** Whether a service of the given class name runs now. */
    public static boolean isServiceRunning(Context context, String className) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningServiceInfo info : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (info.service.getClassName().equals(className)) {
                return true;
            }
        }
        return false;
    }
}
