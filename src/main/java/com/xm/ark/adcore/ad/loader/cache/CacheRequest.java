/*
 * Carries the settings of one cache operation: the pool key, label, source id, loader, and flags
 * for preloaded, persistent and shared. Instances come only from Builder: of() takes the pool key,
 * the setters chain, and build() copies the current values into a new request. The getters are
 * package-private, so only code in this cache package reads them.
 */
package com.xm.ark.adcore.ad.loader.cache;

import com.xm.ark.adcore.ad.loader.AdLoader;

public class CacheRequest {

    private String poolKey;
    private String label;
    private String sourceId;
    private AdLoader loader;
    private boolean preloaded;
    private boolean persistent;
    private boolean shared;

    private CacheRequest() {
    }

    String getPoolKey() {
        return poolKey;
    }

    String getLabel() {
        return label;
    }

    String getSourceId() {
        return sourceId;
    }

    AdLoader getLoader() {
        return loader;
    }

    boolean isPreloaded() {
        return preloaded;
    }

    boolean isPersistent() {
        return persistent;
    }

    boolean isShared() {
        return shared;
    }

    public static final class Builder {

        private String poolKey;
        private String label;
        private String sourceId;
        private AdLoader loader;
        private boolean preloaded;
        private boolean persistent;
        private boolean shared;

        /**
         * Private, so of() is the only way in and every builder starts from a pool key; the key is
         * stored as given, null included.
         */
        private Builder(String poolKey) {
            this.poolKey = poolKey;
        }

        public static Builder of(String poolKey) {
            return new Builder(poolKey);
        }

        /**
         * Each setter returns this so calls chain, e.g. of(key).setShared(true).build().
         */
        public Builder setPreloaded(boolean preloaded) {
            this.preloaded = preloaded;
            return this;
        }

        public Builder setPersistent(boolean persistent) {
            this.persistent = persistent;
            return this;
        }

        public Builder setShared(boolean shared) {
            this.shared = shared;
            return this;
        }

        public Builder setSourceId(String sourceId) {
            this.sourceId = sourceId;
            return this;
        }

        public Builder setLabel(String label) {
            this.label = label;
            return this;
        }

        public Builder setLoader(AdLoader loader) {
            this.loader = loader;
            return this;
        }

        /**
         * Unset fields stay null or false. Each call returns a separate request, so later setter
         * calls on the same builder do not change requests already built.
         */
        public CacheRequest build() {
            CacheRequest request = new CacheRequest();
            request.poolKey = poolKey;
            request.label = label;
            request.sourceId = sourceId;
            request.loader = loader;
            request.preloaded = preloaded;
            request.persistent = persistent;
            request.shared = shared;
            return request;
        }
    }
}
