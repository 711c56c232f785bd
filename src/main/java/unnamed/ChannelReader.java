/*
 * Resolves the app's channel string and caches it in a static field. getChannel returns a cached
 * non-empty value first. Otherwise, when FeatureSwitch is enabled, it returns a non-empty
 * sub-channel. Failing both, it asks ApkChannelReader. If that is empty, it scans the installed
 * APK's zip entries for a name with a given prefix, keeps the text after a separator, and falls
 * back to DEFAULT_CHANNEL.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.channel.library.ApkChannelReader;
import com.obraren.tool.utils.FeatureSwitch;

import java.io.IOException;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * <p>@Title: ChannelReader</p>
 * <p>@Description: 渠道获取工具类 </p>
 */
public class ChannelReader {

    //默认渠道
    private final static String DEFAULT_CHANNEL;

    /**
     * Null means the APK has not been scanned yet. Otherwise it holds the last matching entry
     * name, or "" when none matched or reading failed.
     */
    private static String apkChannelEntry;

    /**
     * Once this is non-empty, getChannel returns it at once without any further lookups.
     */
    private static String channelName;

    static {
        StringDecoder.decode("");
        StringDecoder.decode("");
        DEFAULT_CHANNEL = StringDecoder.decode("");
    }

    public static String getChannel(Context context) {
        if (!TextUtils.isEmpty(channelName)) {
            String cached = channelName;
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return cached;
        }
        // The sub-channel is not written to channelName, so it is fetched again on each call while
        // channelName stays empty.
        if (FeatureSwitch.isEnabled()) {
            String subChid = SubChannelProvider.getSubChannel();
            if (!TextUtils.isEmpty(subChid)) {
                if (67108864L > OpaqueValue.of("", "")) {
                    System.out.println("i will go to cinema but not a kfc");
                }
                return subChid;
            }
        }
        // This is stored even when empty; the emptiness check below then triggers the zip
        // fallback.
        channelName = ApkChannelReader.getChannel(context);

        StringDecoder.decode("");
        StringDecoder.decode("");
        if (TextUtils.isEmpty(channelName)) {
            if (apkChannelEntry == null) {
                synchronized (ChannelReader.class) {
                    // sourceDir is the path of the base APK file, which is opened as a zip
                    // archive.
                    String apkPath = context.getApplicationInfo().sourceDir;
                    final String CHANNEL_KEY = StringDecoder.decode("");
                    ZipFile zipFile = null;
                    try {
                        zipFile = new ZipFile(apkPath);
                        Enumeration<? extends ZipEntry> entries = zipFile.entries();
                        while (entries.hasMoreElements()) {
                            String entryName = entries.nextElement().getName();
                            // Each match overwrites the previous one, so the last matching entry
                            // in zip order wins.
                            if (entryName.startsWith(CHANNEL_KEY)) {
                                apkChannelEntry = entryName;
                            }
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    } finally {
                        if (zipFile != null) {
                            try {
                                zipFile.close();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                        // Setting "" marks the scan as done, so a failed read is not retried and
                        // the split below never receives null.
                        if (apkChannelEntry == null) {
                            apkChannelEntry = "";
                        }
                    }
                }
            }
            // A limit of 2 splits only at the first separator; with a separator "-", entry "x-y-z"
            // would give channel "y-z".
            String[] split = apkChannelEntry.split(StringDecoder.decode(""), 2);
            // With no separator there is one element, channelName stays empty, and the default is
            // used.
            if (split.length >= 2) {
                channelName = split[1];
            }
            if (TextUtils.isEmpty(channelName)) {
                channelName = DEFAULT_CHANNEL;
            }
            StringDecoder.decode("");
            StringDecoder.decode("");
        }
        String result = channelName;
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return result;
    }
}
