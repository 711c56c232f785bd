package unnamed;

import android.app.ActivityManager;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.HandlerThread;
import android.provider.Settings;

import com.obraren.wallpapersdk.service.WallpaperServiceCallback;
import com.tencent.mmkv.MMKV;
import com.xm.ark.base.utils.MMKVUtils;
import com.xm.ark.base.utils.SceneUtil;
import com.xm.ark.base.utils.TimeCompat;
import com.xm.ark.statistics.cache.repository.Stat;

import org.json.JSONObject;

public final class StatsReporter2 {

    private StatsReporter2() {
    }

    /** The SDK's MMKV store of this id. */
    public static MMKV getMmkv(String id) {
        return MMKVUtils.mmkvWithID(id);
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

    /** A handler whose messages the callback handles on a new thread of the given name. */
    public static Handler createHandler(String name, Handler.Callback callback) {
        HandlerThread thread = new HandlerThread(name);
        thread.start();
        return new Handler(thread.getLooper(), callback);
    }

    /** A statistics record of the event for the cache database: a new session id, the data, the time now. */
    public static Stat createStat(String key, JSONObject data) {
        Stat stat = new Stat();
        stat.sessionId = SceneUtil.newSessionId();
        stat.eventName = key;
        stat.content = data != null ? data.toString() : null;
        stat.statCacheTime = TimeCompat.currentTimeMillis();
        return stat;
    }

    /** The cache worker's log line; its text is not given, so there is nothing to log. */
    public static void trace() {
    }

    /** The batch uploader's error log; its text is not given, so there is nothing to log. */
    public static void report() {
    }
}
