// Stand-in for the Baidu ad SDK (com.baidu.mobads), which no registry serves. Which device data the app lets the SDK read.
package com.baidu.mobads.sdk.api;

public class MobadsPermissionSettings {
    private static boolean readDeviceId;
    private static boolean storage;
    private static boolean location;
    private static boolean appList;

    public static void setPermissionReadDeviceID(boolean value) {
        readDeviceId = value;
    }

    public static void setPermissionStorage(boolean value) {
        storage = value;
    }

    public static void setPermissionLocation(boolean value) {
        location = value;
    }

    public static void setPermissionAppList(boolean value) {
        appList = value;
    }
}
