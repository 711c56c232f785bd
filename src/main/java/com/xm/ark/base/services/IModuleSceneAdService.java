package com.xm.ark.base.services;

import android.app.Application;
import android.content.Context;

import com.xm.ark.base.common.statistics.IThirdPartyStatistics;
import com.xm.ark.base.services.base.IModuleService;
import com.xm.ark.base.wx.IWxLoginResultCallback;

import org.json.JSONObject;

import java.util.List;

/**
 * The SDK's configuration as the base packages read it: ids, channels, versions, signing keys and flags.
 */
public interface IModuleSceneAdService extends IModuleService {

    String getPrdId();

    String getCurChannel();

    String getActivityChannel();

    String getStartFrom();

    String getCdId();

    String getOaId();

    String getMidInfoDeviceId();

    String getShumeiDeviceId();

    int getAppVersionCode();

    String getAppPversionCode();

    String getSDKVersionName();

    int getSDKVersionCode();

    int getNetMode();

    String getAk();

    String getSk();

    JSONObject getRequestHeader();

    boolean isDisableAndroidId();

    boolean isDebug();

    boolean isOnlyPreInit();

    boolean isTest();

    boolean isSceneAdParamEmpty();

    boolean hasCsjUroiSdkInit();

    String getAgreementPageUrl();

    String getPolicyPageUrl();

    Class<? extends IThirdPartyStatistics> getThirdPartyStatisticsClass();

    Application getApplication();

    Context getApplicationContext();

    List<String> getFilterUploadEventList();

    void trackEvent(String event, JSONObject properties);

    /** The app's WeChat login callback; while it is set, a WeChat login is bound to the user's account. */
    IWxLoginResultCallback getWxLoginCallback();
}
