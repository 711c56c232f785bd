package unnamed;

import com.obraren.tool.utils.PreferenceUtils;
import com.quavafen.callshow.StringDecoder;

/** Whether the resident push comes back after the user closes it. */
public final class NotifyConfig {

    private NotifyConfig() {
    }

    public static boolean isShowAfterClose() {
        return PreferenceUtils.getBoolean(StringDecoder.decode(""), false);
    }
}
