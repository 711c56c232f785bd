// Stand-in for the Kuaishou ad SDK (com.kwad.sdk), which no registry serves. One ad request: the position id and its extras.
package com.kwad.sdk.api;

import java.util.Map;

public class KsScene {
    public final long posId;
    public final String bidResponse;

    private KsScene(Builder builder) {
        posId = builder.posId;
        bidResponse = builder.bidResponse;
    }

    public static class Builder {
        private final long posId;
        private String bidResponse;

        public Builder(long posId) {
            this.posId = posId;
        }

        public Builder rewardCallbackExtraData(Map<String, String> extraData) {
            return this;
        }

        public Builder setBidResponse(String bidResponse) {
            this.bidResponse = bidResponse;
            return this;
        }

        public KsScene build() {
            return new KsScene(this);
        }
    }
}
