package unnamed;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.core.AdCoreManager;
import com.xm.ark.base.utils.sp.SharePrefenceUtils;

/**
 * The stored time of the app's first launch, as formatted text.
 */
public class FirstLaunchTime {

    private final SharePrefenceUtils prefs = new SharePrefenceUtils(AdCoreManager.getAppContext(), StringDecoder.decode(""));

    public String get() {
        return prefs.getString(StringDecoder.decode(""));
    }

    public void set(String time) {
        prefs.putString(StringDecoder.decode(""), time);
    }
}
