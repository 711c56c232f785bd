/*
 * Plugs the GDT ad SDK into the shared ad-source framework. `init` resolves an app id, taking the
 * explicit value from the scene params first and otherwise the first key listed for this source.
 * It stores that id and starts the SDK only when the id is non-empty, then reports success. When
 * an activity starts on API 23 or later, it requests any of three runtime permissions that are not
 * yet granted. It also tells the framework which ad types are video (6 and 12) and which can be
 * cached (6 only), and passes the privacy-consent flag to the SDK's global settings.
 */
package com.xm.ark.gdtcore;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;

import com.qq.e.ads.cfg.MultiProcessFlag;
import com.qq.e.comm.managers.GDTAdSdk;
import com.qq.e.comm.managers.setting.GlobalSetting;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.SceneAdParams;

import java.util.ArrayList;
import java.util.List;

public class GDTSource extends AdSource {
    /**
     * Null until `init` runs; `init` sets it even when no id was found, so it can then be null or
     * empty.
     */
    private String appId;

    @Override
    public String getSourceType() {
        String sourceType = StringDecoder.decode("");
        for (int i = 0; i < 10; i++) {}
        return sourceType;
    }

    @Override
    public int getVersionCode() {
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return 23145;
    }

    @Override
    public String getVersionName() {
        String versionName = StringDecoder.decode("");
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return versionName;
    }

    @Override
    public void init(Context context, SceneAdParams sceneAdParams) {
        //声明adSource
        String sDefaultAdSource = StringDecoder.decode("");
        // An explicit GDT app id wins, and the key list is consulted only when it is null or
        // empty.
        String sourceAppId = sceneAdParams.getGdtAppId();
        if (TextUtils.isEmpty(sourceAppId)) {
            List<String> keys = sceneAdParams.getKeysByAdSource(sDefaultAdSource);
            // 设置 AppId
            if (keys != null && keys.size() > 0) {
                // Only the first key is used and the rest are ignored; an empty or null list
                // leaves the id empty.
                sourceAppId = keys.get(0);
            }
        }
        // The id is stored before the emptiness check, so a failed `init` still replaces any
        // earlier id.
        this.appId = sourceAppId;
        if (TextUtils.isEmpty(sourceAppId)) {
            StringDecoder.decode("");
            // Returning here skips `initSucceed`, so the source is not marked as initialized.
            return;
        }

        // This is set before `GDTAdSdk.init`, so it is already in place when the SDK starts.
        GlobalSetting.setEnableCollectAppInstallStatus(false);
        //初始化
        GDTAdSdk.init(context, this.appId);
        MultiProcessFlag.setMultiProcess(true);
        // This is reached only after both SDK calls above have returned without throwing.
        initSucceed();

    }

    @Override
    public void initWhenActivityStart(Activity activityContext) {
        super.initWhenActivityStart(activityContext);
        // `checkSelfPermission` and `requestPermissions` exist on Activity only from API 23 (M),
        // and below that level permissions are granted at install time.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return;
        }
        checkAndRequestPermission(activityContext);
    }

    @TargetApi(Build.VERSION_CODES.M)
    private void checkAndRequestPermission(Activity activityContext) {
        Activity context = activityContext;
        List<String> lackedPermission = new ArrayList<>();

        // Each of the three checks adds its permission only when it is not granted; for example,
        // with two already granted, only one is requested.
        if (!(context.checkSelfPermission(StringDecoder.decode("")) == PackageManager.PERMISSION_GRANTED)) {
            lackedPermission.add(StringDecoder.decode(""));
        }

        if (!(context.checkSelfPermission(StringDecoder.decode("")) == PackageManager.PERMISSION_GRANTED)) {
            lackedPermission.add(StringDecoder.decode(""));
        }

        if (!(context.checkSelfPermission(StringDecoder.decode("")) == PackageManager.PERMISSION_GRANTED)) {
            lackedPermission.add(StringDecoder.decode(""));
        }

        // ask only for the permissions not yet granted
        if (lackedPermission.size() > 0) {
            String[] requestPermissions = new String[lackedPermission.size()];
            lackedPermission.toArray(requestPermissions);
            // The activity's `onRequestPermissionsResult` receives request code 1024 for this
            // request; this class does not handle the result.
            context.requestPermissions(requestPermissions, 1024);
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    @Override
    public boolean isVideoAd(int adType) {
        // Ad types are plain numbers, and here 6 and 12 count as video.
        boolean isVideo = adType == 6
                || adType == 12;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return isVideo;
    }

    @Override
    public boolean canCache(int adType) {
        // Only type 6 is cacheable, so type 12 is video but not cacheable.
        boolean cacheable = adType == 6;
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return cacheable;
    }

    public String getAppId() {
        getSourceType();
        StringDecoder.decode("");
        // Returns whatever `init` stored, which is null if it has not run yet.
        String appId = this.appId;
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return appId;
    }

    @Override
    public void personalEnable(boolean enable) {
        // The consent flag goes straight to the SDK's global setting; unlike the Kuaishou source,
        // this does not call `super.personalEnable`.
        GlobalSetting.setAgreePrivacyStrategy(enable);
        getSourceType();
        StringDecoder.decode("");
        for (int i = 0; i < 10; i++) {}
    }
}
