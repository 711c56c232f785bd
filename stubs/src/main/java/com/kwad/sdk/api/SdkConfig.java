// Stand-in for the Kuaishou ad SDK (com.kwad.sdk), which no registry serves. The SDK's start settings.
package com.kwad.sdk.api;

/**
 * Keeps only the app id, the app name and the custom controller; showNotification, debug, appKey
 * and appWebKey ignore their argument here, unlike the SDK's builder, which keeps them.
 */
public class SdkConfig {
    public final String appId;
    public final String appName;
    public final KsCustomController customController;

    private SdkConfig(Builder builder) {
        appId = builder.appId;
        appName = builder.appName;
        customController = builder.customController;
    }

    public static class Builder {
        private String appId;
        private String appName;
        private KsCustomController customController;

        public Builder appId(String appId) {
            this.appId = appId;
            return this;
        }

        public Builder appName(String appName) {
            this.appName = appName;
            return this;
        }

        public Builder showNotification(boolean show) {
            return this;
        }

        public Builder debug(boolean debug) {
            return this;
        }

        public Builder appKey(String appKey) {
            return this;
        }

        public Builder appWebKey(String appWebKey) {
            return this;
        }

        public Builder customController(KsCustomController customController) {
            this.customController = customController;
            return this;
        }

        public SdkConfig build() {
            return new SdkConfig(this);
        }
    }
}
