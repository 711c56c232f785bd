/*
 * Decides, from the detected ROM type and device model, which permission ids the permission
 * screens list, and keeps them in two static lists. loadPermissionConfig runs the loader on the
 * AsyncTask thread pool. applyPermissionConfig fills displayedPermissions and allPermissions from
 * the loaded id lists or from local defaults, passes allPermissions to RomPermissionManager2 and
 * then sets the initialized flag. The grant checks and the open methods read those same static
 * lists, so both lists are empty until a config has been applied. Every open method starts
 * PermissionListActivity for a result and differs only in the list or request type it puts in the
 * Intent.
 */
package com.test.rommatch.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Build;

import androidx.core.content.PermissionChecker;
import androidx.fragment.app.Fragment;

import com.imusic.ringshow.accessibilitysuper.permissionfix.AccessibilityPermissionChecker;
import com.quavafen.callshow.StringDecoder;
import com.test.rommatch.R;
import com.test.rommatch.activity.PermissionListActivity;
import com.test.rommatch.entity.AutoPermission;
import com.test.rommatch.entity.IntentExtraKeys;
import com.test.rommatch.entity.RomDeviceInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.ApiResponse;
import unnamed.ResultConsumer;
import unnamed.RomPermissionLoader;

/**
 * ROM 权限管理器
 * <p>
 * 提供 ROM 权限配置的初始化、状态检查、权限列表 Activity 跳转等功能。
 */
public class RomPermissionManager {

    public static final int defaultCode = 0;
    /** Intent 中权限列表的键名 */
    private static final String permissionsExtraKey = StringDecoder.decode("");
    /** Intent 中请求类型的键名 */
    private static final String requestTypeExtraKey = StringDecoder.decode("");

    private static final String TAG = RomPermissionManager.class.getSimpleName();

    /** 已配置的权限列表（用于展示） */
    private static ArrayList<AutoPermission> displayedPermissions = new ArrayList<>();
    /** 所有权限列表 */
    private static ArrayList<AutoPermission> allPermissions = new ArrayList<>();
    /** 键到权限名列表的映射 */
    private static Map<String, List<String>> romPermissionMap = new HashMap<>();
    /** 标记是否已初始化 */
    private static boolean initialized = false;

    static {
        new ArrayList<>();

        // Runs once at class load and fills romPermissionMap with one list of decoded names per
        // decoded key. The second list gains two more entries on API 26 and up, and the fourth key
        // is added only on API 29 and up.
        List<String> firstRomPermissions = new ArrayList<>();
        firstRomPermissions.add(StringDecoder.decode(""));
        firstRomPermissions.add(StringDecoder.decode(""));
        romPermissionMap.put(StringDecoder.decode(""), firstRomPermissions);

        List<String> secondRomPermissions = new ArrayList<>();
        secondRomPermissions.add(StringDecoder.decode(""));
        secondRomPermissions.add(StringDecoder.decode(""));
        secondRomPermissions.add(StringDecoder.decode(""));
        secondRomPermissions.add(StringDecoder.decode(""));
        secondRomPermissions.add(StringDecoder.decode(""));
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            secondRomPermissions.add(StringDecoder.decode(""));
            secondRomPermissions.add(StringDecoder.decode(""));
        }
        romPermissionMap.put(StringDecoder.decode(""), secondRomPermissions);

        List<String> thirdRomPermissions = new ArrayList<>();
        thirdRomPermissions.add(StringDecoder.decode(""));
        thirdRomPermissions.add(StringDecoder.decode(""));
        thirdRomPermissions.add(StringDecoder.decode(""));
        romPermissionMap.put(StringDecoder.decode(""), thirdRomPermissions);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            List<String> fourthRomPermissions = new ArrayList<>();
            fourthRomPermissions.add(StringDecoder.decode(""));
            romPermissionMap.put(StringDecoder.decode(""), fourthRomPermissions);
        }
    }

    /**
     * 判断当前机型是否加入 3 号权限项
     *
     * @return 是否加入
     */
    public static boolean isTargetModel() {
        // On a tertiary ROM this is true unless Build.MODEL equals the one decoded name, and a
        // null model also counts as true. On any other ROM it is true only for the secondary type.
        // RomDetector caches a single type, so at most one of these branches can match.
        if (RomDetector.isTertiaryRom()) {
            String model = Build.MODEL;
            return model == null || !model.equals(StringDecoder.decode(""));
        }
        return RomDetector.isSecondaryRom();
    }

    /**
     * 判断是否已完成初始化
     *
     * @return 是否已初始化
     */
    public static boolean isInitialized() {
        // Only applyPermissionConfig sets this flag, and nothing here clears it, so it stays true
        // through later reloads.
        return initialized;
    }

    /**
     * 获取已配置的权限列表（用于展示）
     *
     * @return 展示用的权限列表
     */
    public static ArrayList<AutoPermission> getDisplayedPermissions() {
        // Returns the live static list, not a copy. applyPermissionConfig either clears it in
        // place or swaps in a new list, so a reference held from before a reload may no longer be
        // the current list.
        return displayedPermissions;
    }

    /**
     * 应用权限配置数据
     *
     * @param context  应用上下文
     * @param response 加载结果
     */
    static void applyPermissionConfig(Context context, ApiResponse response) {
        // The loaded data is treated as a map from a key to permission ids. An empty map sends
        // control to the local default branch below.
        Map<String, List<Integer>> configData = (Map<String, List<Integer>>) response.getDataOrDefault(new HashMap<>());

        if (!configData.isEmpty()) {
            // 使用已加载的配置数据
            displayedPermissions.clear();
            allPermissions.clear();
            StringBuilder sb = new StringBuilder();

            // Loaded ids are resolved through RomPermissionManager2's map, and any id it does not
            // contain is skipped without notice.
            Map<Integer, AutoPermission> sourcePermissions = RomPermissionManager2.getInstance().getPermissionMap();

            // On a supported device the displayed list comes from the first key's id list, in the
            // order given. A duplicated id is added twice. The key must be present, because the
            // loop iterates the value that get returns.
            if (RomPermissionManager2.getInstance().isSupported()) {
                for (Integer id : configData.get(StringDecoder.decode(""))) {
                    if (sourcePermissions.containsKey(id)) {
                        AutoPermission perm = sourcePermissions.get(id);
                        sb.append(perm.getName()).append(" ");
                        displayedPermissions.add(perm);
                    }
                }
                StringDecoder.decode("");
                sb.toString();
            }

            sb = new StringBuilder();
            // The second key's id list feeds allPermissions in the same order, and again only ids
            // found in the source map are kept.
            for (Integer id : configData.get(StringDecoder.decode(""))) {
                if (sourcePermissions.containsKey(id)) {
                    AutoPermission perm = sourcePermissions.get(id);
                    allPermissions.add(perm);

                    // On an unsupported device the displayed list mirrors allPermissions entry for
                    // entry.
                    if (!RomPermissionManager2.getInstance().isSupported()) {
                        displayedPermissions.add(perm);
                    }
                    sb.append(perm.getName()).append(" ");
                }
            }
            StringDecoder.decode("");
            sb.toString();
        } else {
            // 使用本地默认配置
            if (RomPermissionManager2.getInstance().isSupported()) {
                // Builds the default displayed list from the source map's own objects in this
                // order: 1, 31, 32, 100, 3, 2. Each entry is added only when its condition holds
                // and the map has the id. For example, a primary ROM on API 29 passes the checks
                // for 32 and 100, fails isTargetModel and is not below API 26, so the list is 1,
                // 31, 32, 100.
                ArrayList<AutoPermission> defaultPermissions = new ArrayList<>();
                Map<Integer, AutoPermission> sourcePermissions = RomPermissionManager2.getInstance().getPermissionMap();

                if (sourcePermissions.containsKey(1)) {
                    defaultPermissions.add(sourcePermissions.get(1));
                }
                if (sourcePermissions.containsKey(31)) {
                    defaultPermissions.add(sourcePermissions.get(31));
                }
                if (isExemptModel() && sourcePermissions.containsKey(32)) {
                    defaultPermissions.add(sourcePermissions.get(32));
                }
                if (supportsBackgroundJump() && sourcePermissions.containsKey(100)) {
                    defaultPermissions.add(sourcePermissions.get(100));
                }
                if (isTargetModel() && sourcePermissions.containsKey(3)) {
                    defaultPermissions.add(sourcePermissions.get(3));
                }
                // Id 2 is added below API 26 on any ROM, or on the secondary ROM at any API level.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O || RomDetector.isSecondaryRom()) {
                    if (sourcePermissions.containsKey(2)) {
                        defaultPermissions.add(sourcePermissions.get(2));
                    }
                }
                // This replaces the list reference instead of filling the old list, so earlier
                // getDisplayedPermissions results keep the old contents.
                displayedPermissions = defaultPermissions;
            } else {
                displayedPermissions = buildDefaultPermissions();
            }
            // In both default branches allPermissions gets freshly built AutoPermission objects,
            // not entries from RomPermissionManager2's map.
            allPermissions = buildDefaultPermissions();
        }

        // allPermissions is handed over before the flag is set, so a true isInitialized means the
        // list has already been passed to RomPermissionManager2.
        RomPermissionManager2.getInstance().init(context, allPermissions);
        initialized = true;
    }

    /**
     * 获取所有权限列表
     *
     * @return 全部权限列表
     */
    public static ArrayList<AutoPermission> getAllPermissions() {
        return allPermissions;
    }

    /**
     * 判断 ROM 是否支持后台跳转权限
     *
     * @return 是否支持
     */
    public static boolean supportsBackgroundJump() {
        // True on the primary ROM at any API level, and on the quaternary ROM only above API 23.
        // For example, a quaternary ROM on API 23 gets false.
        if (RomDetector.isPrimaryRom()) {
            return true;
        }
        if (RomDetector.isQuaternaryRom() && Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
            return true;
        }
        return false;
    }

    /**
     * 检查各项权限的授权状态
     *
     * @param context 上下文
     * @return 权限 ID 到授权状态的映射（true 表示已授权）
     */
    public static Map<Integer, Boolean> checkPermissionStates(Context context) {
        // The result is keyed by id, so duplicate ids in allPermissions collapse into one entry
        // and the last check wins. An empty list gives an empty map.
        Map<Integer, Boolean> statusMap = new HashMap<>();
        for (AutoPermission perm : allPermissions) {
            // A permission counts as granted only when checkOpMode returns 3 for mode argument 2.
            // Any other return value counts as not granted.
            statusMap.put(perm.getId(),
                    AccessibilityPermissionChecker.checkOpMode(context, perm.getId(), 2) == 3);
        }
        return statusMap;
    }

    /**
     * 通过 Fragment 打开权限列表页面
     *
     * @param fragment 来源 Fragment
     * @param fromSetting 传给权限列表页的标志
     * @param requestCode 请求码
     */
    static void openPermissionListFragment(Fragment fragment, boolean fromSetting, int requestCode) {
        // The Intent uses the host activity as its context, but it is started through the
        // fragment, so the result comes back to the fragment's onActivityResult. The displayed
        // list is sent as the parcelable list extra.
        Intent intent = new Intent(fragment.getActivity(), PermissionListActivity.class);
        intent.putParcelableArrayListExtra(permissionsExtraKey, displayedPermissions);
        intent.putExtra(IntentExtraKeys.EXTRA_FROM_SETTINGS, fromSetting);
        fragment.startActivityForResult(intent, requestCode);
    }

    /**
     * 通过 Fragment 打开完整权限列表页面（包含所有已配置权限）
     *
     * @param fragment 来源 Fragment
     * @param requestCode 请求码
     * @param fromSetting 传给权限列表页的标志
     */
    static void openFullPermissionListFragment(Fragment fragment, int requestCode, boolean fromSetting) {
        Intent intent = new Intent(fragment.getActivity(), PermissionListActivity.class);
        // The full variant sends allPermissions and also sets an extra decoded boolean key to
        // true, which the displayed-list variant does not send.
        intent.putParcelableArrayListExtra(permissionsExtraKey, allPermissions);
        intent.putExtra(IntentExtraKeys.EXTRA_FROM_SETTINGS, fromSetting);
        intent.putExtra(StringDecoder.decode(""), true);
        fragment.startActivityForResult(intent, requestCode);
    }

    /**
     * 异步加载权限配置数据
     *
     * @param context 应用上下文
     */
    public static void loadPermissionConfig(Context context) {
        // The callback captures the caller's context and runs applyPermissionConfig on whatever
        // thread the loader invokes it from.
        ResultConsumer<ApiResponse> callback = (ApiResponse response) -> applyPermissionConfig(context, response);
        // The loader runs off the calling thread, so the static lists stay unchanged when this
        // method returns.
        AsyncTask.THREAD_POOL_EXECUTOR.execute(() -> {
            RomPermissionLoader.loadPermissions(context, callback);
        });
    }

    /**
     * 检查所有已配置权限是否已授权
     *
     * @return 是否全部授权
     */
    public static boolean areAllPermissionsGranted() {
        // Checks use RomPermissionManager2's stored context. An empty allPermissions makes this
        // return true.
        Map<Integer, Boolean> states = checkPermissionStates(RomPermissionManager2.getInstance().getContext());
        for (Map.Entry<Integer, Boolean> entry : states.entrySet()) {
            if (!entry.getValue()) return false;
        }
        return true;
    }

    /**
     * 通过 Fragment 打开指定类型的权限请求页面
     *
     * @param fragment 来源 Fragment
     * @param requestType 权限请求类型
     * @param requestCode 请求码
     */
    static void openPermissionListWithType(Fragment fragment, int requestType, int requestCode) {
        Intent intent = new Intent(fragment.getActivity(), PermissionListActivity.class);
        // The type variant sends no permission list, only the request type, and it always passes
        // true as the from-settings flag.
        intent.putExtra(requestTypeExtraKey, requestType);
        intent.putExtra(IntentExtraKeys.EXTRA_FROM_SETTINGS, true);
        fragment.startActivityForResult(intent, requestCode);
    }

    /**
     * 检查特定权限是否已授权
     *
     * @param permission 权限名称
     * @param context    应用上下文
     * @return 是否已授权
     */
    public static boolean isPermissionGranted(String permission, Context context) {
        int checkResult = PermissionChecker.checkSelfPermission(context, permission);
        // Below API 23 this returns true for any permission. From API 23 it returns true only when
        // PermissionChecker reports PERMISSION_GRANTED.
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.M ||
                PermissionChecker.checkSelfPermission(context, permission) == PermissionChecker.PERMISSION_GRANTED;
    }

    /**
     * 判断当前机型是否加入 32 号权限项
     *
     * @return 是否加入
     */
    public static boolean isExemptModel() {
        // On a quaternary ROM this is true unless Build.MODEL equals one of the listed decoded
        // names, and a null model counts as true. On the primary ROM it is always true, and on
        // every other ROM it is false.
        if (RomDetector.isQuaternaryRom()) {
            String model = Build.MODEL;
            return model == null || !(
                    model.equals(StringDecoder.decode("")) ||
                    model.equals(StringDecoder.decode("")) ||
                    model.equals(StringDecoder.decode("")) ||
                    model.equals(StringDecoder.decode("")) ||
                    model.equals(StringDecoder.decode("")) ||
                    model.equals(StringDecoder.decode("")) ||
                    model.equals(StringDecoder.decode("")) ||
                    model.equals(StringDecoder.decode("")) ||
                    model.equals(StringDecoder.decode("")) ||
                    model.equals(StringDecoder.decode("")) ||
                    model.equals(StringDecoder.decode("")) ||
                    model.equals(StringDecoder.decode("")) ||
                    model.equals(StringDecoder.decode("")) ||
                    model.equals(StringDecoder.decode("")) ||
                    model.equals(StringDecoder.decode(""))
            );
        } else if (RomDetector.isPrimaryRom()) {
            return true;
        }
        return false;
    }

    /**
     * 通过 Activity 打开权限列表页面
     *
     * @param activity     来源 Activity
     * @param fromSetting  传给权限列表页的标志
     * @param requestCode  请求码
     */
    static void openPermissionListActivity(Activity activity, boolean fromSetting, int requestCode) {
        Intent intent = new Intent(activity, PermissionListActivity.class);
        // Same as the fragment variant, except that the result comes back to this activity.
        intent.putParcelableArrayListExtra(permissionsExtraKey, displayedPermissions);
        intent.putExtra(IntentExtraKeys.EXTRA_FROM_SETTINGS, fromSetting);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * 检查已展示的权限是否全部授权
     *
     * @return 是否全部授权
     */
    /** Back from the permission page: go on to ask for the default dialer only when every shown permission is on. */
    public static boolean shouldSetDefaultDialer() {
        // Delegates directly, so an empty displayed list also lets this return true.
        return areAllDisplayedGranted();
    }

    public static boolean areAllDisplayedGranted() {
        Context ctx = RomPermissionManager2.getInstance().getContext();
        Map<Integer, Boolean> statusMap = new HashMap<>();

        // Uses the same grant test as checkPermissionStates, but over displayedPermissions instead
        // of allPermissions. Duplicate ids collapse in the map.
        for (AutoPermission perm : displayedPermissions) {
            Integer permId = perm.getId();
            boolean granted = AccessibilityPermissionChecker.checkOpMode(ctx, perm.getId(), 2) == 3;
            statusMap.put(permId, granted);
        }

        for (Map.Entry<Integer, Boolean> entry : statusMap.entrySet()) {
            if (!entry.getValue()) return false;
        }
        return true;
    }

    /**
     * 构建默认的权限列表
     *
     * @return 默认权限列表
     */
    public static ArrayList<AutoPermission> buildDefaultPermissions() {
        // Always contains ids 1, 31 and 2. Id 32, id 100 and id 3 are each added only when their
        // check passes, in that order. A primary ROM, for example, gets 1, 31, 32, 100, 3, 2.
        ArrayList<AutoPermission> defaults = new ArrayList<>();

        AutoPermission floatWindow = new AutoPermission(1);
        floatWindow.setName(StringDecoder.decode(""));
        floatWindow.setIconRes(R.mipmap.ic_permission_list_float);
        defaults.add(floatWindow);

        AutoPermission audioPerm = new AutoPermission(31);
        audioPerm.setName(StringDecoder.decode(""));
        audioPerm.setIconRes(R.mipmap.ic_permission_list_audio);
        defaults.add(audioPerm);

        if (isExemptModel()) {
            AutoPermission lockscreenDisplay = new AutoPermission(32);
            lockscreenDisplay.setName(StringDecoder.decode(""));
            lockscreenDisplay.setIconRes(R.mipmap.ic_lockscreen);
            defaults.add(lockscreenDisplay);
        }

        if (supportsBackgroundJump()) {
            AutoPermission backgroundJump = new AutoPermission(100);
            backgroundJump.setName(StringDecoder.decode(""));
            backgroundJump.setIconRes(R.mipmap.ic_permission_list_background_jump);
            defaults.add(backgroundJump);
        }

        // This condition leaves id 3 out only on a tertiary ROM whose model equals isTargetModel's
        // decoded name. Every non-tertiary ROM gets id 3, unlike in the supported default branch
        // of applyPermissionConfig.
        if ((RomDetector.isTertiaryRom() && isTargetModel()) || !RomDetector.isTertiaryRom()) {
            AutoPermission launchPermission = new AutoPermission(3);
            launchPermission.setName(StringDecoder.decode(""));
            launchPermission.setIconRes(R.mipmap.ic_permission_list_launch);
            defaults.add(launchPermission);
        }

        // Id 2 is added here on every ROM and API level, unlike in the supported default branch,
        // where it is conditional.
        AutoPermission notifyPerm = new AutoPermission(2);
        notifyPerm.setName(StringDecoder.decode(""));
        notifyPerm.setIconRes(R.mipmap.ic_permission_list_notification);
        defaults.add(notifyPerm);

        return defaults;
    }

    /**
     * 通过 Activity 打开完整权限列表页面
     *
     * @param activity    来源 Activity
     * @param requestCode 请求码
     * @param fromSetting 传给权限列表页的标志
     */
    static void openFullPermissionListActivity(Activity activity, int requestCode, boolean fromSetting) {
        Intent intent = new Intent(activity, PermissionListActivity.class);
        // Activity form of the full variant: it sends allPermissions plus the extra boolean set to
        // true.
        intent.putParcelableArrayListExtra(permissionsExtraKey, allPermissions);
        intent.putExtra(IntentExtraKeys.EXTRA_FROM_SETTINGS, fromSetting);
        intent.putExtra(StringDecoder.decode(""), true);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * 通过 Activity 打开指定类型的权限页面
     *
     * @param activity   来源 Activity
     * @param requestType 权限请求类型
     * @param requestCode 请求码
     */
    static void openPermissionListActivityWithType(Activity activity, int requestType, int requestCode) {
        // Activity form of the type variant: no list is sent and the from-settings flag is always
        // true.
        Intent intent = new Intent(activity, PermissionListActivity.class);
        intent.putExtra(requestTypeExtraKey, requestType);
        intent.putExtra(IntentExtraKeys.EXTRA_FROM_SETTINGS, true);
        activity.startActivityForResult(intent, requestCode);
    }

    /** Loads this ROM's permission list (asynchronously; the list screen reads it afterwards). */
    public static void init(Context context) {
        // Returns before the config is applied, so callers should check isInitialized before
        // relying on the lists.
        loadPermissionConfig(context);
    }

    /** The permissions the progress screen follows: the ones the list shows. */
    public static List<AutoPermission> getPermissions() {
        // Returns the same live list as getDisplayedPermissions.
        return displayedPermissions;
    }

    /** Full permission list screen, for a result. */
    public static void startPermission(Activity activity, int requestCode, boolean fromSetting) {
        // Note the parameter order: requestCode comes before fromSetting here, while
        // startPermissionCompat takes fromSetting first.
        openFullPermissionListActivity(activity, requestCode, fromSetting);
    }

    /** Displayed (shorter) permission list screen, for a result. */
    public static void startPermissionCompat(Activity activity, boolean fromSetting, int requestCode) {
        openPermissionListActivity(activity, fromSetting, requestCode);
    }

    /**
     * Fragment form of startPermission, which opens the full list and keeps the
     * requestCode-then-fromSetting order.
     */
    public static void startPermissionFromFragment(Fragment fragment, int requestCode, boolean fromSetting) {
        openFullPermissionListFragment(fragment, requestCode, fromSetting);
    }

    /**
     * Fragment form of startPermissionCompat, which opens the displayed list and keeps the
     * fromSetting-then-requestCode order.
     */
    public static void startPermissionCompatFromFragment(Fragment fragment, boolean fromSetting, int requestCode) {
        openPermissionListFragment(fragment, fromSetting, requestCode);
    }

    /** The list screen for one permission type: it opens that type's settings page with its guide. */
    public static void startSettingPage(Activity activity, int type, int requestCode) {
        openPermissionListActivityWithType(activity, type, requestCode);
    }

    /**
     * Fragment form of startSettingPage, so the result is delivered to the fragment.
     */
    public static void startSettingPageFromFragment(Fragment fragment, int type, int requestCode) {
        openPermissionListWithType(fragment, type, requestCode);
    }

    /**
     * Eagerly created single instance. Only the two-argument init needs it, and every other member
     * is static.
     */
    private static final RomPermissionManager INSTANCE = new RomPermissionManager();

    public static RomPermissionManager getInstance() {
        return INSTANCE;
    }

    /** Hands the launch screen's device description to the matcher, which then loads the permission list. */
    public void init(Context context, RomDeviceInfo deviceInfo) {
        // Unlike the static init(Context), this overload does not call loadPermissionConfig
        // itself. It only forwards the device info to RomPermissionManager2.
        RomPermissionManager2.getInstance().initDeviceInfo(context, deviceInfo);
    }
}
