/*
 * Sets up the Baidu ad SDK as one AdSource. The init method needs a Baidu app id. It gives each
 * non-main process its own WebView data directory and starts the SDK only in processes whose name
 * begins with this package name. It then starts the identifier SDK with OaidListener. The
 * initWhenActivityStart method sets the Mobads permission flags only while needHandleActivityStart
 * is set. Ad types 5 and 6 count as video, and every type is cacheable.
 */
package com.xm.ark.baiducore;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;
import android.webkit.WebView;

import com.baidu.mobads.sdk.api.BDAdConfig;
import com.baidu.mobads.sdk.api.MobadsPermissionSettings;
import com.bun.miitmdid.core.MdidSdkHelper;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.AdCoreManager;
import com.xm.ark.adcore.core.SceneAdParams;
import com.xm.ark.base.utils.device.AppUtils;
import com.xm.ark.base.utils.sp.SharePrefenceUtils;

/**
 * 百度sdk配置类
 */
public class baiduSource extends AdSource {

    private static final String APP_LIST_PREF_KEY = StringDecoder.decode("");
    private static final String SOURCE_TYPE = StringDecoder.decode("");
    public static final int DEFAULT_CODE = 0;

    @Override
    public void init(Context context, SceneAdParams homeKeyEventInfo) {
        String appId;
        // Without a Baidu app id the method returns early. Neither the SDK nor the OAID helper
        // starts, and initSucceed is never called.
        if (TextUtils.isEmpty(homeKeyEventInfo.getBaiduAppId())) {
            StringDecoder.decode("");
            return;
        } else {
            appId = homeKeyEventInfo.getBaiduAppId();
        }

        String curProcName = AppUtils.getCurProcessName(context);
        // From Android P, processes of one app may not share a WebView data directory. Each
        // secondary process therefore sets a suffix named after itself. The main process, whose
        // name equals the package name, keeps the default.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            if (!context.getPackageName().equals(curProcName)) {
                String id = curProcName;
                WebView.setDataDirectorySuffix(id);
            }
        }

        // The startsWith test also accepts secondary processes such as "pkg:remote", so the SDK is
        // built and initSucceed runs there too. A null process name skips this setup but not the
        // OAID step below.
        if (curProcName != null && curProcName.startsWith(context.getPackageName())) {
            new BDAdConfig
                    .Builder()
                    .setAppName(homeKeyEventInfo.getAppName())
                    .setAppsid(appId)
                    .build(context.getApplicationContext())
                    .init();
            MobadsPermissionSettings.setPermissionReadDeviceID(true);
            initSucceed();
        }


        // Catching Throwable means a missing or failing identifier library, including errors like
        // NoClassDefFoundError, only prints a stack trace. It does not undo an earlier
        // initSucceed.
        try{
            MdidSdkHelper.InitSdk(AdCoreManager.getAppContext(), true, OaidListener.INSTANCE);
            StringDecoder.decode("");
            StringDecoder.decode("");
        } catch (Throwable e){
            e.printStackTrace();
        }

    }

    @Override
    public String getSourceType() {
        String SOURCE_TYPE = baiduSource.SOURCE_TYPE;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return SOURCE_TYPE;
    }

    @Override
    public void initWhenActivityStart(Activity activity) {

        super.initWhenActivityStart(activity);
        if (needHandleActivityStart) {

            // The checkSelfPermission call exists only from Android M (API 23). On older versions
            // this method sets no Mobads permission flags.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {


                int camera = activity.checkSelfPermission(StringDecoder.decode(""));

                if (camera != PackageManager.PERMISSION_GRANTED) {
                    MobadsPermissionSettings.setPermissionReadDeviceID(true);
                }

                int camera1 = activity.checkSelfPermission(StringDecoder.decode(""));
                if (camera1 != PackageManager.PERMISSION_GRANTED) {
                    MobadsPermissionSettings.setPermissionStorage(true);
                }

                int camera2 = activity.checkSelfPermission(StringDecoder.decode(""));
                int camera3 = activity.checkSelfPermission(StringDecoder.decode(""));
                // The location flag is turned on when either of the two checked permissions is not
                // granted.
                if (camera2 != PackageManager.PERMISSION_GRANTED || camera3 != PackageManager.PERMISSION_GRANTED) {
                    MobadsPermissionSettings.setPermissionLocation(true);
                }


                // 上传当前应用的安装列表，可以通过MobadsPermissionSettings配置
                SharePrefenceUtils sharePrefenceUtils = new SharePrefenceUtils(activity, StringDecoder.decode(""));
                // The stored preference makes the app-list flag a one-time step. The first run
                // stores true and turns the flag on; later runs read true and skip it.
                boolean appList = sharePrefenceUtils.getBoolean(APP_LIST_PREF_KEY, false);
                if (!appList) {
                    sharePrefenceUtils.putBoolean(APP_LIST_PREF_KEY, true);
                    MobadsPermissionSettings.setPermissionAppList(true);
                }

                if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("code to eat roast chicken");
                }
            }

        }
        // The flag is cleared on every path, including when the version check fails. Later
        // activity starts skip this setup until something sets it again.
        needHandleActivityStart = false;
    }

    @Override
    public boolean isVideoAd(int adType) {
        // Types 5 and 6 count as video. Type 6 is also the type the loader generator maps to
        // BaiduRewardVideoSource.
        boolean equal = adType == 6 ||
                adType == 5;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return equal;
    }

    @Override
    public boolean canCache(int adType) {
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        // Every ad type is reported as cacheable, whatever its value.
        return true;
    }

}
