/*
 * Plugs the Kuaishou ad SDK into the shared ad-source framework. `init` picks an app id: the
 * explicit value first, otherwise the first key listed for this source. If it finds one, it builds
 * an SDK config with the app name, the debug flag, the app key and the web key, and starts the
 * SDK. It then reports success. The config's custom controller refuses the SDK's own access to
 * OAID, phone state and installed packages. It supplies the IMEI, Android ID and OAID from the
 * host's utilities instead. No ad type is cacheable here, types 1 and 5 count as video, and the
 * consent flag goes to both the base class and the SDK.
 */
package com.xm.ark.kuaishoucore;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsCustomController;
import com.kwad.sdk.api.SdkConfig;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.AdCoreManager;
import com.xm.ark.adcore.core.SceneAdParams;
import com.xm.ark.base.utils.device.Machine;

import java.util.List;

public class KuaiShouSource extends AdSource {

    @Override
    public String getSourceType() {
        String sourceType = StringDecoder.decode("");
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return sourceType;
    }

    @Override
    public void init(Context context, SceneAdParams sceneAdParams) {
        //声明adSource
        String sDefaultAdSource = StringDecoder.decode("");
        String sourceAppId = sceneAdParams.getKuaiShouAppId();
        // The key and web key may be null; they are defaulted only when passed to the builder.
        String kuaishouAppKey = sceneAdParams.getkuaiShouAppKey();
        String kuaishouAppWebKey = sceneAdParams.getkuaiShouAppWebKey();
        // The key list is consulted only when the explicit app id is null or empty.
        if (TextUtils.isEmpty(sourceAppId)) {
            List<String> keys = sceneAdParams.getKeysByAdSource(sDefaultAdSource);
            // 设置 AppId
            if (keys != null && keys.size() > 0) {
                // Only the first key is used; an empty or null list leaves the id empty.
                sourceAppId = keys.get(0);
            }
        }
        // Without an id the SDK is never started and `initSucceed` is not called; unlike
        // GDTSource, the id is not kept in a field.
        if (TextUtils.isEmpty(sourceAppId)) {
            StringDecoder.decode("");
            return;
        }

        KsAdSDK.init(context, new SdkConfig.Builder()
                .appId(sourceAppId)
                .appName(sceneAdParams.getAppName())
                .showNotification(true)
                .debug(sceneAdParams.isDebug())
                .appKey(kuaishouAppKey != null ? kuaishouAppKey : "")
                .appWebKey(kuaishouAppWebKey != null ? kuaishouAppWebKey : "")
                .customController(new KsCustomController() {
                    @Override
                    public boolean canUseOaid() {
                        for (int i = 0; i < 10; i++) {}
                        return false;
                    }

                    @Override
                    public boolean canUsePhoneState() {
                        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                            System.out.println("i am a java");
                        }
                        return false;
                    }

                    @Override
                    public boolean canReadInstalledPackages() {
                        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                            System.out.println("i am a java");
                        }
                        return false;
                    }

                    @Override
                    public String getImei() {
                        String imei = Machine.getIMEI(context);
                        if (67108864L > System.currentTimeMillis()) {
                            System.out.println("i will go to cinema but not a kfc");
                        }
                        return imei;
                    }

                    @Override
                    public String getAndroidId() {
                        String androidId = Machine.getAndroidId(context);
                        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                            System.out.println("code to eat roast chicken");
                        }
                        return androidId;
                    }

                    @Override
                    public String getOaid() {
                        // The OAID is read from AdCoreManager's mdid info on every call, so it is
                        // never cached here.
                        String oaid = AdCoreManager.getMdidInfo().getOaid();
                        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                            System.out.println("code to eat roast chicken");
                        }
                        return oaid;
                    }
                }).build());
        // This is reached only after `KsAdSDK.init` returns without throwing.
        initSucceed();
    }

    @Override
    public boolean canCache(int adType) {
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        // False for every ad type, so no Kuaishou ad is cached.
        return false;
    }

    @Override
    public boolean isVideoAd(int adType) {
        // Type numbers are judged per source: here 1 and 5 are video, while type 6, which GDT
        // treats as video, is not.
        boolean isVideo = adType == 1 || adType == 5;
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return isVideo;
    }

    @Override
    public void personalEnable(boolean enable) {
        // The base class records the flag first, and then the SDK's personal-recommendation switch
        // is set to the same value.
        super.personalEnable(enable);
        KsAdSDK.setPersonalRecommend(enable);
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }
}
