/*
 * Reads an extra value from the installed APK's multi-channel packaging info, looked up under a
 * decoded key.
 */
package unnamed;

import com.blankj.utilcode.util.Utils;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.channel.library.ApkChannelReader;

/**
 * 子渠道：多渠道打包时写在渠道信息中的附加值
 */
public class SubChannelProvider {

    public static String getSubChannel() {
        return ApkChannelReader.getExtraValue(Utils.getApp(), StringDecoder.decode(""));
    }
}
