// Stand-in for the GDT (Tencent) ad SDK (com.qq.e), which no registry serves. Video sound options of an ad.
package com.qq.e.ads.cfg;

public class VideoOption {
    final boolean autoPlayMuted;
    final boolean detailPageMuted;

    VideoOption(Builder builder) {
        autoPlayMuted = builder.autoPlayMuted;
        detailPageMuted = builder.detailPageMuted;
    }

    public static class Builder {
        private boolean autoPlayMuted = true;
        private boolean detailPageMuted;

        public Builder setAutoPlayMuted(boolean muted) {
            autoPlayMuted = muted;
            return this;
        }

        public Builder setDetailPageMuted(boolean muted) {
            detailPageMuted = muted;
            return this;
        }

        public VideoOption build() {
            return new VideoOption(this);
        }
    }
}
