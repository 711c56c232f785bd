// Stand-in for the CSJ (Pangle) ad SDK (com.bytedance.sdk.openadsdk), which no registry serves. The SDK's start settings.
package com.bytedance.sdk.openadsdk;

/**
 * build keeps only the app id, data and custom controller; app name and debug stay in the builder,
 * and the texture view, notification, lock-screen, download network and multi-process settings are
 * ignored.
 */
public class TTAdConfig {
    final String appId;
    final String data;
    final TTCustomController controller;

    TTAdConfig(Builder builder) {
        appId = builder.appId;
        data = builder.data;
        controller = builder.controller;
    }

    public static class Builder {
        private String appId;
        private String appName;
        private String data;
        private TTCustomController controller;
        private boolean debug;

        public Builder appId(String value) {
            appId = value;
            return this;
        }

        public Builder appName(String value) {
            appName = value;
            return this;
        }

        public Builder useTextureView(boolean value) {
            return this;
        }

        public Builder titleBarTheme(int value) {
            return this;
        }

        public Builder allowShowNotify(boolean value) {
            return this;
        }

        public Builder allowShowPageWhenScreenLock(boolean value) {
            return this;
        }

        public Builder debug(boolean value) {
            debug = value;
            return this;
        }

        public Builder directDownloadNetworkType(int... types) {
            return this;
        }

        public Builder supportMultiProcess(boolean value) {
            return this;
        }

        public Builder customController(TTCustomController value) {
            controller = value;
            return this;
        }

        public Builder data(String value) {
            data = value;
            return this;
        }

        public TTAdConfig build() {
            return new TTAdConfig(this);
        }
    }
}
