package unnamed;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.core.AdCoreManager;
import com.xm.ark.base.utils.sp.SharePrefenceUtils;

/**
 * Whether the app is on its first launch; set until the first launch has been tracked.
 */
public class FirstLaunchFlag {

    private final SharePrefenceUtils prefs = new SharePrefenceUtils(AdCoreManager.getAppContext(), StringDecoder.decode(""));

    public boolean isSet() {
        return prefs.getBoolean(StringDecoder.decode(""), true);
    }

    public void set(boolean value) {
        prefs.putBoolean(StringDecoder.decode(""), value);
    }
}
