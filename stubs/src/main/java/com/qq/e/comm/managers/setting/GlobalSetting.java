// Stand-in for the GDT (Tencent) ad SDK (com.qq.e), which no registry serves. The SDK's global switches.
package com.qq.e.comm.managers.setting;

public class GlobalSetting {
    private static boolean collectAppInstallStatus = true;
    private static boolean agreePrivacyStrategy = true;

    public static void setEnableCollectAppInstallStatus(boolean enable) {
        collectAppInstallStatus = enable;
    }

    public static void setAgreePrivacyStrategy(boolean agree) {
        agreePrivacyStrategy = agree;
    }
}
