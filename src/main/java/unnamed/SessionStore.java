/*
 * Reads the tracking session's date string from an SDK preferences file, which is opened with the
 * ad core's app context when the store is created.
 */
package unnamed;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.core.AdCoreManager;
import com.xm.ark.base.utils.sp.SharePrefenceUtils;

/**
 * The stored date of the tracking session.
 */
public class SessionStore {

    private final SharePrefenceUtils prefs = new SharePrefenceUtils(AdCoreManager.getAppContext(), StringDecoder.decode(""));

    public String getSessionDate() {
        return prefs.getString(StringDecoder.decode(""));
    }
}
