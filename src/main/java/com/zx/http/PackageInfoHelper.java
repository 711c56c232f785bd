package com.zx.http;

import android.content.pm.PackageInfo;

public final class PackageInfoHelper {
    /** The installed package's info, or null when it is not installed. */
    public static PackageInfo getPackageInfo(String packageName, int flags) {
        try {
            return DeviceInfo.getPackageManager(SdkConfig2.appContext).getPackageInfo(packageName, flags);
        } catch (Throwable e) {
            return null;
        }
    }
}
