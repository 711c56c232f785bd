package com.xm.ark.adcore.core;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.ad.loader.PreloadManager2;
import com.xm.ark.adcore.ad.loader.config.AdPositionConfig;
import com.xm.ark.adcore.core.launch.LaunchDispatcher;
import com.xm.ark.adcore.core.managers.AppForegroundManager;
import com.xm.ark.adcore.core.managers.CacheConfigSubscriber;
import com.xm.ark.base.logout.LogoutUiStyle;
import com.xm.ark.deviceActivate.DeviceActivator;
import com.xm.ark.encode.EncodeUtils;

import com.xm.ark.base.beans.ali.IAliCallback;
import com.xm.ark.base.beans.wx.IWxCallback;
import com.xm.ark.base.services.IAliSdkService;
import com.xm.ark.base.utils.device.Machine;
import com.xm.ark.base.services.IInnerBuyService;
import com.xm.ark.base.services.IWeChatService;
import com.xm.ark.base.services.ModuleService;
import com.xm.ark.base.utils.thread.ThreadUtils;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AdPathResolver;

/**
 * Holds the application and the SDK's settings for the SDK's parts.
 */
public class AdCoreManager {

    private static Application sApplication;
    private static SceneAdParams sSceneAdParams;
    private static final MdidInfo sMdidInfo = new MdidInfo();
    private static volatile boolean sPrivacyFlag;

    public static void init(Application application, SceneAdParams params) {
        sApplication = application;
        sSceneAdParams = params;
        ThreadUtils.runInUIThread(AppForegroundManager::initialize);
        if (!sCacheConfigSubscribed) {
            sCacheConfigSubscribed = true;
            EventBus.getDefault().register(new CacheConfigSubscriber());
        }
    }

    /** The global config's cache-notice switch starts and stops the cache monitor; it listens from the first init. */
    private static boolean sCacheConfigSubscribed;

    /** How far the app has started the SDK: 1 before the user's attribution is known, 2 after it. */
    public static volatile int initState;

    /** Starts the SDK with the application before its settings arrive: before or after the user's attribution. */
    public static void init(Application application, boolean beforeAttribution) {
        sApplication = application;
        initState = beforeAttribution ? 1 : 2;
    }

    public static Application getAppContext() {
        return sApplication;
    }

    public static SceneAdParams getSceneAdParams() {
        return sSceneAdParams;
    }

    public static String getChannel() {
        return sSceneAdParams != null ? sSceneAdParams.getChannel() : null;
    }

    public static String getActivityChannel() {
        return sSceneAdParams != null ? sSceneAdParams.getActivityChannel() : null;
    }

    public static boolean isDebugMode() {
        return sSceneAdParams != null && sSceneAdParams.isDebug();
    }

    /** Whether the app has started the SDK. */
    public static boolean isInitialized() {
        return sApplication != null;
    }

    public static Application getApplication() {
        return sApplication;
    }

    public static String getProductId() {
        return sSceneAdParams != null ? sSceneAdParams.getPrdId() : null;
    }

    public static IInnerBuyService getInnerBuyService() {
        return ModuleService.getService(IInnerBuyService.class);
    }

    /** The device ids (OAID, CDID) that the OAID SDK reported. */
    public static MdidInfo getMdidInfo() {
        return sMdidInfo;
    }

    public static void setOaid(String oaid) {
        if (sPrivacyFlag) return;
        sMdidInfo.setOaid(oaid);
    }

    public static void setCdid(String cdid) {
        if (sPrivacyFlag) return;
        sMdidInfo.setCdid(cdid);
    }

    /** Set when the user asked to cancel the account: the SDK then stops collecting. */
    public static void setPrivacyFlag(boolean privacyFlag) {
        sPrivacyFlag = privacyFlag;
    }

    /** The cancellation page's wording: the default one (no setting for another is given). */
    public static LogoutUiStyle getLogoutUiStyle() {
        return LogoutUiStyle.Default;
    }

    public static boolean isDeviceActivated() {
        return DeviceActivator.getInstance().hasActivatedFlag();
    }

    /** After the activation of a bought (non-nature) user: the global config, which the ad positions follow. */
    public static void legacyInit() {
        AdPositionConfig.getInstance().fetchGlobalConfig();
    }

    /** Creates the ad sources (networks) for the app's settings; they init their SDKs when the user may be served ads. */
    public static void initWithApplication(Application application) {
        if (sSceneAdParams != null) {
            AdSourceManager.getOrCreate(sSceneAdParams);
        }
    }

    /** Fills the ad pools with the positions of the server's pre-load config. */
    public static void startPreload() {
        PreloadManager2.getInstance().initialize();
    }

    private static String sGlobalDeviceId;

    /** Starts the SDK again with new settings (after the user's privacy answer or channel changed). */
    public static void reInit(Application application, SceneAdParams params) {
        init(application, params);
        initWithApplication(application);
    }

    /** The device id that the app's own requests use; the SDK's requests carry the same. */
    public static void setGlobalDeviceId(String deviceId) {
        sGlobalDeviceId = deviceId;
    }

    /** The SDK's part of a request's header: the product, the channel, the app's device id and the OAID. */
    public static JSONObject buildRequestHeader() {
        JSONObject header = new JSONObject();
        try {
            header.put(StringDecoder.decode(""), getProductId());
            header.put(StringDecoder.decode(""), getChannel());
            if (!sPrivacyFlag) {
                header.put(StringDecoder.decode(""), sGlobalDeviceId);
                header.put(StringDecoder.decode(""), sMdidInfo.getOaid());
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return header;
    }

    /** The id that identifies this user to the SDK's servers: the global device id. */
    public static String getUserIdentify() {
        return sGlobalDeviceId;
    }

    /** Encrypts a request payload with the SDK's key, as the SDK's own requests carry it. */
    public static String signRequest(String payload) {
        return EncodeUtils.encrypt(payload);
    }

    private static volatile String sSessionKey;

    /** The session that a launch parameter names; the SDK's later requests belong to it. */
    public static void setSessionKey(String sessionKey) {
        sSessionKey = sessionKey;
    }

    /** Opens what a launch parameter (JSON) names, e.g. the SDK's web page, through the launch dispatcher. */
    public static void openWebPage(Context context, String launchParams) {
        LaunchDispatcher.dispatchLaunch(context, launchParams);
    }

    /** Signs in with WeChat through the WeChat service; the result goes to the callback. */
    public static void loginWithWechat(Application application, IWxCallback callback) {
        ModuleService.getService(IWeChatService.class).callWxLoginAuthorize(application, 1, callback);
    }

    /** Signs in with Alipay through the Alipay service (not an automatic sign-in); the result goes to the callback. */
    public static void loginWithAlipay(Activity activity, IAliCallback callback) {
        ModuleService.getService(IAliSdkService.class).callAliLoginAuthorize(activity, false, callback);
    }

    /** Whether the device's active network is connected. */
    public static boolean isNetworkAvailable() {
        return Machine.isNetworkOK(sApplication);
    }

    /** The text in the SDK's request encoding (as its debug page shows the product id). */
    public static String encodeString(String text) {
        return EncodeUtils.encode(text);
    }

    /** Records an event with its value in the SDK's analytics. */
    public static void postEvent(String event, String value) {
        AdPathResolver.recordEvent(event, value);
    }

    /** Opens the privacy policy page (the SDK's policy page). */
    public static void showPrivacyPolicy(Context context) {
        com.xm.ark.support.functions.FunctionEntrance.launchPolicyPage(context);
    }
}
