// Stand-in for the Kuaishou ad SDK (com.kwad.sdk), which no registry serves. How a video ad plays.
package com.kwad.sdk.api;

public class KsVideoPlayConfig {
    private boolean landscape;
    private boolean videoSoundEnable = true;

    public void setVideoSoundEnable(boolean videoSoundEnable) {
        this.videoSoundEnable = videoSoundEnable;
    }

    public boolean isVideoSoundEnable() {
        return videoSoundEnable;
    }

    public static class Builder {
        private boolean landscape;

        public Builder showLandscape(boolean landscape) {
            this.landscape = landscape;
            return this;
        }

        public KsVideoPlayConfig build() {
            KsVideoPlayConfig config = new KsVideoPlayConfig();
            config.landscape = landscape;
            return config;
        }
    }
}
