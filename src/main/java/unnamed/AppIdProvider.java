/*
 * Supplies the device id from ANDROID_ID and leaves the channel lookup to ChannelReader.
 */
package unnamed;

import android.content.Context;
import android.provider.Settings;

/**
 * 设备标识与渠道：设备标识取 ANDROID_ID，渠道取安装包的渠道号
 */
public class AppIdProvider {

    public static String getAppId(Context context) {
        String id = context == null ? null
                : Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        // A null context or a missing setting gives an empty string, so callers never receive
        // null.
        return id == null ? "" : id;
    }

    public static String getChannel(Context context) {
        return ChannelReader.getChannel(context);
    }
}
