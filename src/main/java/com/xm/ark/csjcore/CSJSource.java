/*
 * Plugs one ad network's SDK into the shared ad core as an AdSource. init picks an app id, either
 * the explicit one or the first key registered for this source type, builds a TTAdConfig and
 * starts TTAdSdk asynchronously; only the success callback calls initSucceed. A
 * DeviceInfoController attached to that config supplies the IMEI and OAID itself and tells the SDK
 * not to use phone state. On the first activity start handled while the inherited flag is set,
 * missing runtime permissions are requested on API 23 and up. personalEnable pushes a one-entry
 * JSON setting to the running SDK, while canCache and isVideoAd classify the ad type numbers.
 */
package com.xm.ark.csjcore;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;

import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTCustomController;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.AdCoreManager;
import com.xm.ark.adcore.core.SceneAdParams;
import com.xm.ark.base.utils.device.Machine;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

public class CSJSource extends AdSource {


    /**
     * checkSelfPermission and requestPermissions exist only from API 23, which is why the only
     * caller guards on Build.VERSION_CODES.M. The user's answer comes back to the activity's
     * onRequestPermissionsResult with request code 1025.
     */
    @TargetApi(Build.VERSION_CODES.M)

    private void checkAndRequestPermission(final Activity activity){

        List lackedPermission =  new ArrayList<String>();
        if( activity.checkSelfPermission(StringDecoder.decode(""))!= PackageManager.PERMISSION_GRANTED){
            lackedPermission.add(StringDecoder.decode(""));
        }
        if( activity.checkSelfPermission(StringDecoder.decode(""))!= PackageManager.PERMISSION_GRANTED){
            lackedPermission.add(StringDecoder.decode(""));
        }
        if( activity.checkSelfPermission(StringDecoder.decode(""))!= PackageManager.PERMISSION_GRANTED){
            lackedPermission.add(StringDecoder.decode(""));
        }
        if( activity.checkSelfPermission(StringDecoder.decode(""))!= PackageManager.PERMISSION_GRANTED){
            lackedPermission.add(StringDecoder.decode(""));
        }

        // Missing permissions are requested together in one dialog, and nothing is requested when
        // none are missing.
        if(lackedPermission.size()>0){
            String[] permissions = new String[lackedPermission.size()];
            lackedPermission.toArray(permissions);
            activity.requestPermissions(permissions,1025);
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }

    }


    /**
     * Builds a JSON array holding one object with two keys; only the second value depends on
     * enable. If a put throws, the array stays empty and "[]" is returned.
     */
    private String configData(boolean enable) {
        JSONArray dataArr = new JSONArray();
        try {
            JSONObject object = new JSONObject();
            object.put(StringDecoder.decode(""), StringDecoder.decode(""));
            object.put(StringDecoder.decode(""), StringDecoder.decode(enable ? "" : ""));
            dataArr.put(object);
        } catch (Exception e) {
            e.printStackTrace();
        }
        String data = dataArr.toString();
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return data;
    }

    @Override
    public boolean canCache(int adType) {
        // Only types 2, 4, 6, 8 and 12 are cacheable. Type 5 is reported as video by isVideoAd but
        // is not cacheable.
        boolean cacheable = adType == 2 || adType == 4 || adType == 6 || adType == 8 || adType == 12;
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return cacheable;
    }

    @Override
    public String getSourceType() {
        String sourceType = StringDecoder.decode("");
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return sourceType;
    }

    @Override
    public void init(Context context, SceneAdParams sceneAdParams) {
        String sourceType = StringDecoder.decode("");
        // An explicit app id wins; otherwise the first key registered for this source type is
        // used.
        String mCsjAppId = sceneAdParams.getCsjAppId();
        if (TextUtils.isEmpty(mCsjAppId)) {
            List<String> idsList = sceneAdParams.getKeysByAdSource(sourceType);
            if (idsList != null && idsList.size() > 0) {
                mCsjAppId = idsList.get(0);
            }
        }
        // With no id, TTAdSdk.init is never called, so initSucceed never runs and the source stays
        // uninitialized.
        if (TextUtils.isEmpty(mCsjAppId)) {
            StringDecoder.decode("");
            return;
        }
        // Multi-process support is on, and debug logging follows the scene parameters.
        TTAdConfig.Builder builder = new TTAdConfig.Builder()
                .appId(mCsjAppId)
                .useTextureView(true)
                .appName(sceneAdParams.getAppName())
                .titleBarTheme(1)
                .allowShowNotify(true)
                .allowShowPageWhenScreenLock(true)
                .debug(sceneAdParams.isDebug())
                .directDownloadNetworkType(4, 3, 5, 2)
                .supportMultiProcess(true);

        // The controller keeps the application context, so the SDK never holds on to the passed
        // context.
        builder.customController(new DeviceInfoController(context));
        // Initialization is asynchronous: init returns before either callback runs.
        TTAdSdk.init(context, builder.build(), new TTAdSdk.InitCallback() {
            @Override
            public void success() {
                // Only this path marks the source ready in the base class.
                initSucceed();
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            }

            // A failed start never calls initSucceed, so the source stays uninitialized.
            @Override
            public void fail(int i, String s) {
                String.format(Locale.CHINA, StringDecoder.decode(""), i, s);
                if (Math.floorDiv(12, 10) < 0) {
                    System.out.println("no, I am going to eat launch");
                }
            }
        });
    }

    @Override
    public void initWhenActivityStart(Activity activity) {
        super.initWhenActivityStart(activity);
        // needHandleActivityStart comes from AdSource. It is cleared after this call whether or
        // not the check ran, so later starts skip it.
        if (needHandleActivityStart) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                checkAndRequestPermission(activity);
            }
        }
        needHandleActivityStart = false;
    }

    /**
     * The config passed to updateAdConfig holds only the data string from configData.
     */
    @Override
    public void personalEnable(boolean enable) {
        String config = configData(enable);
        TTAdConfig customConfig = new TTAdConfig.Builder()
                .data(config)
                .build();
        TTAdSdk.updateAdConfig(customConfig);
        getSourceType();
        StringDecoder.decode("");
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    @Override
    public boolean isVideoAd(int adType) {
        // Only types 2 and 5 count as video.
        boolean video = adType == 2 || adType == 5;
        for (int i = 0; i < 10; i++) {
        }
        return video;
    }

    /**
     * Answers the SDK's device-info questions from this app's own utilities instead of letting the
     * SDK read them.
     */
    private static final class DeviceInfoController extends TTCustomController {
        private Context appContext;

        DeviceInfoController(Context context) {
            this.appContext = context.getApplicationContext();
        }

        @Override
        public boolean isCanUsePhoneState() {
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            // Returning false means the SDK may not read phone state itself; the IMEI comes from
            // getDevImei instead.
            return false;
        }

        @Override
        public String getDevImei() {
            // The IMEI is read through Machine with the application context on every call, not
            // cached.
            String imei = Machine.getIMEI(appContext);
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return imei;
        }

        @Override
        public String getDevOaid() {
            // The OAID comes from the ad core's shared device-id info on each call.
            String oaid = AdCoreManager.getMdidInfo().getOaid();
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            return oaid;
        }

        @Override
        public boolean alist() {
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            return false;
        }
    }
}
