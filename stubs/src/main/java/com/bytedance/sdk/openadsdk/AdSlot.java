// Stand-in for the CSJ (Pangle) ad SDK (com.bytedance.sdk.openadsdk), which no registry serves. An ad request: the position's code id and the request's settings.
package com.bytedance.sdk.openadsdk;

/**
 * Keeps the code id, user id, media extra and the withBid string; the builder drops every other
 * setting, and only getCodeId reads anything back, while the SDK's AdSlot keeps these settings for
 * its request.
 */
public class AdSlot {
    private final String codeId;
    private final String userId;
    private final String mediaExtra;
    private final String adm;

    AdSlot(Builder builder) {
        codeId = builder.codeId;
        userId = builder.userId;
        mediaExtra = builder.mediaExtra;
        adm = builder.adm;
    }

    public String getCodeId() {
        return codeId;
    }

    public static class Builder {
        private String codeId;
        private String userId;
        private String mediaExtra;
        private String adm;

        public Builder setCodeId(String value) {
            codeId = value;
            return this;
        }

        public Builder setUserID(String value) {
            userId = value;
            return this;
        }

        public Builder setMediaExtra(String value) {
            mediaExtra = value;
            return this;
        }

        public Builder setOrientation(int value) {
            return this;
        }

        public Builder setSupportDeepLink(boolean value) {
            return this;
        }

        public Builder setAdCount(int value) {
            return this;
        }

        public Builder setImageAcceptedSize(int width, int height) {
            return this;
        }

        public Builder setExpressViewAcceptedSize(float width, float height) {
            return this;
        }

        public Builder setPrimeRit(String value) {
            return this;
        }

        public Builder setNativeAdType(int value) {
            return this;
        }

        public Builder supportRenderControl() {
            return this;
        }

        public Builder withBid(String value) {
            adm = value;
            return this;
        }

        public AdSlot build() {
            return new AdSlot(this);
        }
    }
}
