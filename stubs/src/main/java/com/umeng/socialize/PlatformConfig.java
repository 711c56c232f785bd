package com.umeng.socialize;

/** Stand-in for the Umeng share SDK's platform keys (see UMShareAPI): with no share service they are not used. */
public final class PlatformConfig {

    private PlatformConfig() {
    }

    public static void setWeixin(String appId, String secret) {
    }

    public static void setWXFileProvider(String authority) {
    }
}
