package unnamed;

import com.quavafen.callshow.StringDecoder;

/** Paths of the wallpaper service that are not written out in WallPaperApi. */
public final class WallPaperPaths {

    /** Path of the wallpaper (and ringtone) category list; hidden. */
    public static String loadWallPaperPath() {
        return StringDecoder.decode("");
    }
}
