// Stand-in for the Baidu ad SDK (com.baidu.mobads), which no registry serves. The parameters of an ad request.
package com.baidu.mobads.sdk.api;

import java.util.HashMap;
import java.util.Map;

/**
 * Holds the builder's extras, width and height; addCustExt and addExtra write into one map, so a
 * repeated key overwrites the earlier value.
 */
public class RequestParameters {
    final Map<String, String> extras;
    final int width;
    final int height;

    RequestParameters(Builder builder) {
        extras = builder.extras;
        width = builder.width;
        height = builder.height;
    }

    public static class Builder {
        private final Map<String, String> extras = new HashMap<>();
        private int width;
        private int height;

        public Builder addCustExt(String key, String value) {
            extras.put(key, value);
            return this;
        }

        public Builder addExtra(String key, String value) {
            extras.put(key, value);
            return this;
        }

        public Builder setWidth(int value) {
            width = value;
            return this;
        }

        public Builder setHeight(int value) {
            height = value;
            return this;
        }

        public RequestParameters build() {
            return new RequestParameters(this);
        }
    }
}
