package com.xm.ark.adcore.core;

import android.app.Application;

import com.xm.ark.base.services.IInnerBuyService;
import com.xm.ark.base.services.ModuleService;

/**
 * Holds the application and the SDK's settings for the SDK's parts.
 */
public class AdCoreManager {

    private static Application sApplication;
    private static SceneAdParams sSceneAdParams;

    public static void init(Application application, SceneAdParams params) {
        sApplication = application;
        sSceneAdParams = params;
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
}
