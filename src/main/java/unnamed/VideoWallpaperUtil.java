package unnamed;

import android.app.Activity;

import com.obraren.wallpapersdk.service.VideoWallpaperService;

import java.io.File;

/** Hands a downloaded video to the live wallpaper (VideoWallpaperService); the listener then opens its page. */
public final class VideoWallpaperUtil {

    public interface ApplyListener {
        /** The video is the wallpaper service's now: open the system page that applies it. */
        void onActionApply(Activity activity);

        void onError(String msg);
    }

    private VideoWallpaperUtil() {
    }

    /**
     * Makes the video at path the live wallpaper's video. The wallpaper plays it muted whatever voice says;
     * requestCode and type are the caller's tags for the page it opens and are not needed here.
     */
    public static void apply(String path, boolean voice, Activity activity, int requestCode,
                             ApplyListener listener, int type) {
        if (!new File(path).isFile()) {
            listener.onError("no video at " + path);
            return;
        }
        VideoWallpaperService.setVideoPath(activity, path);
        listener.onActionApply(activity);
    }
}
