/*
 * Answers the SDK configuration queries from two sources: the settings from
 * AdCoreManager.getSceneAdParams(), read again on every call, and the host app's PackageInfo,
 * looked up each time it is needed. Many methods return a fixed null, false or 0.
 * getSDKVersionName and getSDKVersionCode return the same values as the app version methods.
 * mApplication is set by init(), so every method that uses the application has to run after
 * init().
 */
package com.xm.ark.base.services;

import android.app.Application;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.xm.ark.adcore.core.AdCoreManager;
import com.xm.ark.adcore.core.SceneAdParams;
import com.xm.ark.base.common.statistics.IThirdPartyStatistics;
import com.xm.ark.base.services.base.BaseModuleService;
import com.xm.ark.sensorsdata.SensorsDataTracker;

import org.json.JSONObject;

import java.util.List;

/**
 * IModuleSceneAdService over the SDK's settings (AdCoreManager.getSceneAdParams()) and the app's package.
 */
public class ModuleSceneAdService extends BaseModuleService implements IModuleSceneAdService {

    /**
     * Because the settings are read on every call, later changes are seen. When none are set, a
     * new SceneAdParams with its defaults answers, so the getters below never call through null.
     */
    private SceneAdParams params() {
        SceneAdParams params = AdCoreManager.getSceneAdParams();
        return params != null ? params : new SceneAdParams();
    }

    /**
     * Null when the package manager cannot find the app's own package; the callers turn that into
     * 0 or null.
     */
    private PackageInfo packageInfo() {
        try {
            return mApplication.getPackageManager().getPackageInfo(mApplication.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    @Override
    public String getPrdId() {
        return params().getPrdId();
    }

    @Override
    public String getCurChannel() {
        return params().getChannel();
    }

    @Override
    public String getActivityChannel() {
        return params().getActivityChannel();
    }

    @Override
    public String getStartFrom() {
        return null;
    }

    @Override
    public String getCdId() {
        return null;
    }

    @Override
    public String getOaId() {
        return null;
    }

    @Override
    public String getMidInfoDeviceId() {
        return null;
    }

    @Override
    public String getShumeiDeviceId() {
        return null;
    }

    @Override
    public int getAppVersionCode() {
        PackageInfo info = packageInfo();
        // 0 when the package info is missing.
        return info != null ? info.versionCode : 0;
    }

    @Override
    public String getAppPversionCode() {
        PackageInfo info = packageInfo();
        // Null when the package info is missing.
        return info != null ? info.versionName : null;
    }

    @Override
    public String getSDKVersionName() {
        return getAppPversionCode();
    }

    @Override
    public int getSDKVersionCode() {
        return getAppVersionCode();
    }

    @Override
    public int getNetMode() {
        return params().getNetMode();
    }

    @Override
    public String getAk() {
        return params().getAk();
    }

    @Override
    public String getSk() {
        return params().getSk();
    }

    @Override
    public JSONObject getRequestHeader() {
        // Each call builds the header through NetSeverUtils from the application.
        return com.xm.ark.base.net.NetSeverUtils.getPheadJson(mApplication);
    }

    @Override
    public boolean isDisableAndroidId() {
        return false;
    }

    @Override
    public boolean isDebug() {
        return params().isDebug();
    }

    /** The SDK starts fully at once; it has no pre-init-only mode here. */
    @Override
    public boolean isOnlyPreInit() {
        return false;
    }

    @Override
    public boolean isTest() {
        return params().isTest();
    }

    @Override
    public boolean isSceneAdParamEmpty() {
        // Unlike params(), this checks the raw setting, so it is true before settings are given
        // even though the getters still answer with defaults.
        return AdCoreManager.getSceneAdParams() == null;
    }

    @Override
    public boolean hasCsjUroiSdkInit() {
        return false;
    }

    @Override
    public String getAgreementPageUrl() {
        return null;
    }

    @Override
    public String getPolicyPageUrl() {
        return null;
    }

    @Override
    public Class<? extends IThirdPartyStatistics> getThirdPartyStatisticsClass() {
        return null;
    }

    @Override
    public Application getApplication() {
        // getApplication and getApplicationContext return the same object.
        return mApplication;
    }

    @Override
    public Context getApplicationContext() {
        return mApplication;
    }

    @Override
    public List<String> getFilterUploadEventList() {
        return null;
    }

    @Override
    public void trackEvent(String event, JSONObject properties) {
        // Forwards the event and its properties to the SensorsDataTracker singleton.
        SensorsDataTracker.getInstance().track(event, properties);
    }

    /** The SDK's settings hold no WeChat login callback, so a WeChat login is not bound to an account. */
    @Override
    public com.xm.ark.base.wx.IWxLoginResultCallback getWxLoginCallback() {
        return null;
    }
}
