package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import com.obraren.tool.bucket.AppConfigStore;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.core.AdCoreManager;
import com.xm.ark.sensorsdata.SensorsDataTracker;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Small stores, the privacy dialogs' statistics (shows, button and link clicks, whether the user has
 * agreed), and the channel values that walle writes into the APK signing block.
 */
public class AdPathResolver {

    private static final int EOCD_SIGNATURE = 0x06054b50;
    private static final int EOCD_MIN_SIZE = 22;
    private static final byte[] SIGNING_BLOCK_MAGIC = "APK Sig Block 42".getBytes(StandardCharsets.US_ASCII);
    private static final int WALLE_CHANNEL_BLOCK_ID = 0x71777777;

    /** A named key-value store. */
    public static class Storage {

        private final SharedPreferences preferences;

        Storage(String name) {
            preferences = AdCoreManager.getAppContext().getSharedPreferences(name, Context.MODE_PRIVATE);
        }

        public String decodeString(String key) {
            return decodeString(key, null);
        }

        public String decodeString(String key, String defaultValue) {
            return preferences.getString(key, defaultValue);
        }

        public boolean encode(String key, String value) {
            preferences.edit().putString(key, value).apply();
            return true;
        }
    }

    private static volatile boolean sResolved;

    /** Marks the attribution path as settled before the app came to the foreground. */
    public static void resolve() {
        sResolved = true;
    }

    public static boolean isResolved() {
        return sResolved;
    }

    public static Storage getStorage(String name) {
        return new Storage(name);
    }

    /**
     * The Kuaishou loader of a config item by its ad type: 5 the full-screen video, 6 the splash; other types have
     * no Kuaishou loader in this build (null: the item is reported and skipped).
     */
    public static com.xm.ark.adcore.ad.loader.AdLoader createLoader(Context context, com.xm.ark.adcore.ad.source.AdSource source,
            com.xm.ark.adcore.ad.data.PositionConfigBean.PositionConfigItem item, com.xm.ark.adcore.core.IAdListener listener,
            com.xm.ark.adcore.core.AdWorkerParams params, String position) {
        switch (item.getAdType()) {
            case 1:
                return new KsRewardVideoLoader(context, source, item, listener, params, position);
            case 5:
                return new KsFullScreenAdSource(context, source, item, listener, params, position);
            case 6:
                return new KsSplashAdapter(context, source, item, listener, params, position);
            case 7:
                return new InterstitialRequestBuilder(context, source, item, listener, params, position);
            default:
                return null;
        }
    }

    public static SharedPreferences getPreferences(String name) {
        return AdCoreManager.getAppContext().getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    private static Storage privacyStore() {
        return getStorage(StringDecoder.decode(""));
    }

    /** Whether the user has agreed to a privacy dialog before. */
    public static boolean isAgreed() {
        return Boolean.parseBoolean(privacyStore().decodeString(StringDecoder.decode(""), null));
    }

    private static void track(int dialogType, String action, int target) {
        try {
            JSONObject properties = new JSONObject();
            properties.put(StringDecoder.decode(""), dialogType);
            properties.put(StringDecoder.decode(""), action);
            properties.put(StringDecoder.decode(""), target);
            SensorsDataTracker.getInstance().track(StringDecoder.decode(""), properties);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static void reportShow(int dialogType) {
        track(dialogType, "show", 0);
    }

    /** A button of a privacy dialog: 1 agree (remembered), 2 disagree. */
    public static void reportButton(int dialogType, int button) {
        if (button == 1) {
            privacyStore().encode(StringDecoder.decode(""), String.valueOf(true));
        }
        track(dialogType, "button", button);
    }

    /** A link of a privacy dialog: 1 user agreement, 2 privacy policy. */
    public static void reportClick(int dialogType, int link) {
        track(dialogType, "link", link);
    }

    private static ByteBuffer read(RandomAccessFile file, long position, int length) throws IOException {
        byte[] bytes = new byte[length];
        file.seek(position);
        file.readFully(bytes);
        return ByteBuffer.wrap(bytes).order(ByteOrder.LITTLE_ENDIAN);
    }

    /** Offset of the zip central directory, from the end-of-central-directory record; -1 if there is none. */
    private static long centralDirectoryOffset(RandomAccessFile file) throws IOException {
        long length = file.length();
        if (length < EOCD_MIN_SIZE) {
            return -1;
        }
        int searched = (int) Math.min(length, EOCD_MIN_SIZE + 0xFFFF);
        ByteBuffer tail = read(file, length - searched, searched);
        for (int i = searched - EOCD_MIN_SIZE; i >= 0; i--) {
            if (tail.getInt(i) == EOCD_SIGNATURE) {
                return tail.getInt(i + 16) & 0xFFFFFFFFL;
            }
        }
        return -1;
    }

    /**
     * 文件的绝对路径
     */
    public static String resolvePath(String path) {
        return new File(path).getAbsolutePath();
    }

    /** The ad path (entrance, source) of a web page that a launch opens, as the page's intent carries it: JSON. */
    public static String resolveScenePath(String url, com.xm.ark.base.common.ad.SceneAdPath path) {
        return com.alibaba.fastjson.JSON.toJSONString(path);
    }

    /**
     * The channel map that walle stores as JSON in the APK signing block (the pair with id 0x71777777), or
     * null when the APK has no signing block or no such pair.
     */
    public static Map<String, String> readChannelMap(File apk) {
        try (RandomAccessFile file = new RandomAccessFile(apk, "r")) {
            long centralDirectory = centralDirectoryOffset(file);
            if (centralDirectory < 32) {
                return null;
            }
            ByteBuffer footer = read(file, centralDirectory - 24, 24);
            byte[] magic = new byte[16];
            footer.position(8);
            footer.get(magic);
            if (!Arrays.equals(magic, SIGNING_BLOCK_MAGIC)) {
                return null;
            }
            long blockSize = footer.getLong(0);
            long blockStart = centralDirectory - blockSize - 8;
            if (blockStart < 0 || read(file, blockStart, 8).getLong(0) != blockSize) {
                return null;
            }
            long position = blockStart + 8;
            long pairsEnd = centralDirectory - 24;
            while (position + 12 <= pairsEnd) {
                ByteBuffer pair = read(file, position, 12);
                long pairLength = pair.getLong(0);
                if (pairLength < 4 || position + 8 + pairLength > pairsEnd) {
                    return null;
                }
                if (pair.getInt(8) == WALLE_CHANNEL_BLOCK_ID) {
                    ByteBuffer value = read(file, position + 12, (int) (pairLength - 4));
                    JSONObject json = new JSONObject(new String(value.array(), StandardCharsets.UTF_8));
                    Map<String, String> map = new HashMap<>();
                    Iterator<String> keys = json.keys();
                    while (keys.hasNext()) {
                        String key = keys.next();
                        map.put(key, json.optString(key));
                    }
                    return map;
                }
                position += 8 + pairLength;
            }
        } catch (IOException | JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    /** dp to pixels on the device's screen. */
    public static int dpToPx(float dp) {
        return (int) (dp * android.content.res.Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }

    /** dp to pixels on the device's screen, unrounded. */
    public static float dpToPxFloat(float dp) {
        return dp * android.content.res.Resources.getSystem().getDisplayMetrics().density;
    }

    public static int dpToPx(Context context, int dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /** Highlight colour of the permission guide texts (one for every ROM style). */
    public static int getColor(int romVersionCode) {
        return 0xFF2A8CFF;
    }

    /** Track colour of the guides' drawn switch: the highlight colour when on, grey when off. */
    public static int getSwitchColor(int romVersionCode, boolean checked) {
        return checked ? getColor(romVersionCode) : 0xFFDDDDDD;
    }

    /** The guides' pointing finger. */
    public static int getFingerImageRes(int romVersionCode) {
        return com.test.rommatch.R.drawable.guide_finger;
    }

    /** The highlight colour as the "#RRGGBB" text the guide's HTML tips take. */
    public static String getStyleText(int romVersionCode) {
        return String.format("#%06X", 0xFFFFFF & getColor(romVersionCode));
    }

    /** Records how the device fingerprint was got: whether it was, from which step (-1: from the cache) and how long it took. */
    public static void reportResult(boolean success, int source, long costMillis) {
        recordEvent(StringDecoder.decode(""), success + "," + source + "," + costMillis);
    }

    public static void reportDuration(String event, long durationMillis) {
        recordEvent(event, String.valueOf(durationMillis));
    }

    public static void recordEvent(String event, String value) {
        JSONObject properties = new JSONObject();
        try {
            properties.put(StringDecoder.decode(""), value);
        } catch (JSONException ignored) {
        }
        SensorsDataTracker.getInstance().track(event, properties);
    }

    /** A debug log line. */
    public static void log(String tag, String message) {
        android.util.Log.d(tag, message);
    }

    /** Records what the user did on a screen (the event, the action and its detail). */
    public static void trackEvent(String event, Object action, String detail) {
        JSONObject properties = new JSONObject();
        try {
            properties.put(String.valueOf(action), detail);
        } catch (JSONException ignored) {
        }
        SensorsDataTracker.getInstance().track(event, properties);
    }

    /** Window type of views drawn over other apps (the overlay call show). */
    public static int getOverlayWindowType() {
        return android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O
                ? android.view.WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
                : android.view.WindowManager.LayoutParams.TYPE_PHONE;
    }

    /** Layout of the one-key fix progress screen. */
    public static int getProcessLayoutId(com.test.rommatch.entity.RomInfo config) {
        return com.test.rommatch.R.layout.fragment_permission_process;
    }

    /** The app name the progress text names. */
    public static String getAppLabel(com.test.rommatch.entity.RomInfo config) {
        return com.test.rommatch.util.RomPermissionManager2.getAppName();
    }

    /** Notes which listener ended a permission request as "never ask again". */
    public static void resolve(Object source) {
        android.util.Log.i(AdPathResolver.class.getSimpleName(), String.valueOf(source));
    }

    /** The app's ad mode: the review check has not held it back, and the install is not from a natural channel. */
    public static boolean isAdAllowed() {
        return com.quavafen.callmodule.util.AdLoader2.isAdAllowed();
    }

    public static boolean isAdAvailable() {
        return isAdAllowed();
    }

    public static boolean isAdEnabled() {
        return isAdAllowed();
    }

    /** Whether this is a new user: one who has not set a call show yet (the "NEW_PEOPLE" flag that the theme pages keep). */
    public static boolean isNewUser() {
        return com.obraren.tool.utils.PreferenceUtils.getBoolean("NEW_PEOPLE", true);
    }

    public static boolean isAdPathValid() {
        return isAdAllowed();
    }

    /** Whether the app config blocks the ad flow's extras (the startup permissions). */
    public static boolean isAdPathBlocked() {
        return AppConfigStore.getInstance() != null && AppConfigStore.getInstance().isBlocked();
    }

    /** A main-thread scope for a page's coroutines. */
    public static kotlinx.coroutines.CoroutineScope createScope() {
        return kotlinx.coroutines.CoroutineScopeKt.MainScope();
    }

    /** Cancels the coroutines of a page's scope. */
    public static void cancelScope(kotlinx.coroutines.CoroutineScope scope) {
        kotlinx.coroutines.CoroutineScopeKt.cancel(scope, null);
    }

    /** Records that a page was seen for the first time, under its class name. */
    public static void trackFirstVisible(Object page) {
        recordEvent(StringDecoder.decode(""), page.getClass().getSimpleName());
    }

    public static void trackEvent(String event, JSONObject properties) {
        SensorsDataTracker.getInstance().track(event, properties);
    }

    /** The statistics id of a permission item's result: the item's type (0 for none). */
    public static int getEventId(int type) {
        return type;
    }

    public static void trackPermissionResult(String event, int eventId, boolean granted) {
        JSONObject properties = new JSONObject();
        try {
            properties.put(String.valueOf(eventId), granted);
        } catch (JSONException ignored) {
        }
        trackEvent(event, properties);
    }

    // The permission flows' switches follow the ad mode: with ads the guides are pressed harder
    // (forced settings pages, extra permissions, dialogs instead of a toast on denial); without,
    // a denial ends with a toast and the app waits a day before asking again.

    /** The fragment's activity while it is still alive, else null. */
    public static android.app.Activity getActivityOrNull(androidx.fragment.app.Fragment fragment) {
        android.app.Activity activity = fragment.getActivity();
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            return null;
        }
        return activity;
    }

    public static long toSeconds(long millis) {
        return millis / 1000L;
    }

    /** A permission denied for good: open the app's settings page so the user can grant it there. */
    public static void handleForceDenied(Object listener) {
        android.content.Intent intent = new android.content.Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
            android.net.Uri.fromParts("package", com.blankj.utilcode.util.Utils.getApp().getPackageName(), null));
        com.obraren.tool.utils.AndroidUtils.startActivitySafely(com.blankj.utilcode.util.Utils.getApp(), intent);
    }

    /** Adds a downloaded file to the media store (so it shows in the gallery), then calls done. */
    public static void loadLocalFile(String path, int type, kotlin.jvm.functions.Function0<kotlin.Unit> done) {
        android.media.MediaScannerConnection.scanFile(com.blankj.utilcode.util.Utils.getApp(), new String[]{path}, null, null);
        done.invoke();
    }

    public static boolean isCallShowMode() {
        return isAdPathValid();
    }

    public static boolean isOverseasBuild() {
        return false;
    }

    public static boolean isAdPermissionGranted() {
        return isAgreed();
    }

    public static boolean isForceGuide() {
        return isAdAllowed();
    }

    public static boolean needExtraPermission() {
        return isAdAllowed();
    }

    public static boolean shouldShowDeniedTips() {
        return !isAdAllowed();
    }

    public static boolean isDeniedIntervalEnabled() {
        return !isAdAllowed();
    }

    /** Re-asking a permission the system no longer shows would do nothing: the check always stays on. */
    public static boolean isNeverAskCheckDisabled() {
        return false;
    }
}
