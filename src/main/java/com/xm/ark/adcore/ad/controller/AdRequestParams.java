/*
 * A plain holder that is filled through its Builder and then read through getters. build returns
 * the very instance the setters wrote to, so setting a value after build still changes that
 * object. Fields whose setter is never called keep Java defaults: null for references and 0 for
 * ints. A request with no load type is therefore not in bid mode.
 */
package com.xm.ark.adcore.ad.controller;

import com.xm.ark.adcore.ad.listener.AdLoadListener2;

import java.util.Map;

/**
 * One position-config request: the position asked for, the caller's floor price and strategy type,
 * and, for a bidding re-request (load type 1), each platform's highest eCPM so far.
 */
public class AdRequestParams {

    private String productId;
    private String positionId;
    private String sessionId;
    private String poolKey;
    private String sharePoolKey;
    private Double cachePrice;
    private int stgType;
    private int realTimeBidType;
    private int loadType;
    private Map<String, Double> maxBidEcpmMap;
    private AdLoadListener2 listener;

    /** A real-time-bid strategy: its config is asked for with each bid, so a request answered from the pool does not refresh it. */
    public static boolean isSupportedStrategy(int bidStrategyType) {
        // Any positive type counts. Zero, which is the default when none is set, and negative
        // values do not.
        return bidStrategyType > 0;
    }

    /**
     * newBuilder and builder do the same thing.
     */
    public static Builder newBuilder() {
        return new Builder();
    }

    public static Builder builder() {
        return new Builder();
    }

    public String getProductId() {
        return productId;
    }

    public String getPositionId() {
        return positionId;
    }

    public String getSessionId() {
        return sessionId;
    }

    /**
     * The floor price set through setLowestEcpm, or null if it was never set.
     */
    public Double getCachePrice() {
        return cachePrice;
    }

    public int getStgType() {
        return stgType;
    }

    public int getRealTimeBidType() {
        return realTimeBidType;
    }

    /** The bidding re-request made with the platforms' highest eCPMs. */
    public boolean isBidMode() {
        // Only load type 1 counts. A 0 from a missing setLoadType, or any other value, means a
        // normal request.
        return loadType == 1;
    }

    public Map<String, Double> getMaxBidEcpmMap() {
        return maxBidEcpmMap;
    }

    public AdLoadListener2 getListener() {
        return listener;
    }

    public static class Builder {

        /**
         * Each builder writes into the single instance created here, and build returns that
         * instance.
         */
        private final AdRequestParams params = new AdRequestParams();

        public Builder setAdProductId(String productId) {
            params.productId = productId;
            return this;
        }

        public Builder setAdPositionId(String positionId) {
            params.positionId = positionId;
            return this;
        }

        /**
         * Same as setAdPositionId; whichever of the two is called last wins.
         */
        public Builder setPosition(String positionId) {
            params.positionId = positionId;
            return this;
        }

        public Builder setSessionId(String sessionId) {
            params.sessionId = sessionId;
            return this;
        }

        public Builder setPoolKey(String poolKey) {
            params.poolKey = poolKey;
            return this;
        }

        public Builder setSharePoolKey(String sharePoolKey) {
            params.sharePoolKey = sharePoolKey;
            return this;
        }

        public Builder setLowestEcpm(Double lowestEcpm) {
            params.cachePrice = lowestEcpm;
            return this;
        }

        public Builder setRequestStgType(int stgType) {
            params.stgType = stgType;
            return this;
        }

        public Builder setBidStrategyType(int bidStrategyType) {
            params.realTimeBidType = bidStrategyType;
            return this;
        }

        public Builder setLoadType(int loadType) {
            params.loadType = loadType;
            return this;
        }

        /**
         * The map is stored as given, so later changes the caller makes to it show through
         * getMaxBidEcpmMap.
         */
        public Builder setEcpmMap(Map<String, Double> ecpmMap) {
            params.maxBidEcpmMap = ecpmMap;
            return this;
        }

        public Builder setListener(AdLoadListener2 listener) {
            params.listener = listener;
            return this;
        }

        public AdRequestParams build() {
            return params;
        }
    }
}
