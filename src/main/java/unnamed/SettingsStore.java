/*
 * Holds app settings as static state, some only in memory and some in preferences under decoded
 * keys. The allowed and enabled flags live only in memory. Consent and the other flag are read
 * from preferences on every call. The cached flag and cached value are written through to
 * preferences and read back lazily.
 */
package unnamed;

import android.text.TextUtils;

import com.quavafen.callshow.StringDecoder;
import com.obraren.tool.utils.PreferenceUtils;

public class SettingsStore {
    private static final String consentKey = StringDecoder.decode("");
    private static String valueKey = StringDecoder.decode("");
    private static String cachedValue;
    private static boolean firstLoad = true;
    private static boolean cachedFlag = false;
    /**
     * Starts true, so getAllowed reports true until setAllowed is called; initialized records
     * whether that call has happened.
     */
    private static boolean allowed = true;
    private static String flagKey = StringDecoder.decode("");
    private static String otherKey = StringDecoder.decode("");
    private static boolean initialized;
    private static boolean enabled;

    public static void setAllowed(boolean r) {
        allowed = r;
        initialized = true;
    }

    public static boolean getAllowed() {
        return allowed;
    }

    public static boolean getEnabled() {
        return enabled;
    }

    public static void setEnabled(boolean r) {
        enabled = r;
    }

    public static void setOtherFlag(boolean flag){
        PreferenceUtils.putBoolean(otherKey, flag);
    }

    public static boolean getOtherFlag(){
        return PreferenceUtils.getBoolean(otherKey, false);
    }

    public static void setCachedFlag(boolean flag){
        cachedFlag = flag;
        PreferenceUtils.putBoolean(flagKey, flag);
    }

    public static boolean getCachedFlag(){
        // Only a false in memory triggers a preference read, so once true it is never reread,
        // while a stored false is reread on every call.
        if(!cachedFlag){
            cachedFlag = PreferenceUtils.getBoolean(flagKey, false);
        }

        return cachedFlag;
    }

    public static void setConsent(boolean r) {
        PreferenceUtils.putBoolean(consentKey, r);
    }

    public static boolean getConsent() {
        return PreferenceUtils.getBoolean(consentKey, false);
    }

    public static void setCachedValue(String value){
        cachedValue = value;
        PreferenceUtils.putString(valueKey,cachedValue);
    }

    public static String getCachedValue(){
        if(TextUtils.isEmpty(cachedValue)){
            // firstLoad limits the preference read to one attempt; if the stored value is also
            // empty, later calls return it without reading again.
            if(firstLoad){
                cachedValue = PreferenceUtils.getString(valueKey, "");
                firstLoad = false;
            }
        }

        return cachedValue;
    }

    public static boolean getInitialized() {
        return initialized;
    }
}
