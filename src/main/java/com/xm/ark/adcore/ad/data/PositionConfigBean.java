/*
 * Holds one ad position's config as the server sent it. It has the PositionInfo fields,
 * position-level settings such as the show limit, predicted eCPM per key, pool id and name, limit
 * lists and strategy and cache flags, and two item lists: waterfall and bidding. Each
 * PositionConfigItem also extends PositionInfo, so it carries its own copy of the position fields
 * next to its ad id, network, type, priority, weight, eCPM values and show settings. Only isEmpty
 * and isAutoStrategy compute anything; every other member reads or writes one field, and lists are
 * handed out as they are, with no copy.
 */
package com.xm.ark.adcore.ad.data;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * One position's ad config from the server: the position's own data and its waterfall
 * ({@link #getAdConfig()}) and bidding ({@link #getBidConfigs()}) items.
 */
public class PositionConfigBean extends PositionInfo {

    /**
     * Starts at 0 until set, so a reader cannot tell "not set" from a limit of zero.
     */
    private int showLimit;
    /**
     * May be null until set. Values are boxed Double, so a missing key and a null value both read
     * back as null.
     */
    private Map<String, Double> predictEcpmMap;
    private String predictId;
    private String limitStg;
    private String useLocalStgReason;
    private String adPoolId;
    private String adPoolName;
    /**
     * Both limit lists are null until set. Their getters return the stored list itself, so changes
     * a caller makes show in the bean.
     */
    private List<String> limitAdId;
    private List<String> limitPlatform;
    private boolean bidStrategy;
    private boolean algStrategy;
    private boolean enableCache;
    private boolean usePreStg;
    /**
     * Two separate flags that both start false. Setting one never changes the other.
     */
    private boolean configFromCache;
    private boolean localCacheConfig;
    /**
     * Declared as ArrayList rather than List, so the setters accept only ArrayList. Both lists
     * start null, which isEmpty treats the same as empty.
     */
    private ArrayList<PositionConfigItem> adConfig;
    private ArrayList<PositionConfigItem> bidConfigs;

    /** No item to load, neither waterfall nor bidding. */
    public boolean isEmpty() {
        // For example, adConfig null with a bidConfigs of one item gives false, while both null,
        // or one null and one empty, gives true.
        return (adConfig == null || adConfig.isEmpty()) && (bidConfigs == null || bidConfigs.isEmpty());
    }

    /** The same rule the loader applies to its item: auto-strategy type 2. */
    public boolean isAutoStrategy() {
        // Reads the position's inherited autoStrategyType, not any item's own copy. A bean whose
        // type was never set has 0 and gives false.
        return getAutoStrategyType() == 2;
    }

    public int getShowLimit() {
        return showLimit;
    }

    public void setShowLimit(int showLimit) {
        this.showLimit = showLimit;
    }

    public Map<String, Double> getPredictEcpmMap() {
        return predictEcpmMap;
    }

    public void setPredictEcpmMap(Map<String, Double> predictEcpmMap) {
        this.predictEcpmMap = predictEcpmMap;
    }

    public String getPredictId() {
        return predictId;
    }

    public void setPredictId(String predictId) {
        this.predictId = predictId;
    }

    public String getLimitStg() {
        return limitStg;
    }

    public void setLimitStg(String limitStg) {
        this.limitStg = limitStg;
    }

    public String getUseLocalStgReason() {
        return useLocalStgReason;
    }

    public void setUseLocalStgReason(String useLocalStgReason) {
        this.useLocalStgReason = useLocalStgReason;
    }

    public String getAdPoolId() {
        return adPoolId;
    }

    public void setAdPoolId(String adPoolId) {
        this.adPoolId = adPoolId;
    }

    public String getAdPoolName() {
        return adPoolName;
    }

    public void setAdPoolName(String adPoolName) {
        this.adPoolName = adPoolName;
    }

    public boolean isBidStrategy() {
        return bidStrategy;
    }

    public void setBidStrategy(boolean bidStrategy) {
        this.bidStrategy = bidStrategy;
    }

    public boolean isAlgStrategy() {
        return algStrategy;
    }

    public void setAlgStrategy(boolean algStrategy) {
        this.algStrategy = algStrategy;
    }

    public boolean isEnableCache() {
        return enableCache;
    }

    public void setEnableCache(boolean enableCache) {
        this.enableCache = enableCache;
    }

    public boolean isUsePreStg() {
        return usePreStg;
    }

    public void setUsePreStg(boolean usePreStg) {
        this.usePreStg = usePreStg;
    }

    public boolean isConfigFromCache() {
        return configFromCache;
    }

    public void setConfigFromCache(boolean configFromCache) {
        this.configFromCache = configFromCache;
    }

    public boolean isLocalCacheConfig() {
        return localCacheConfig;
    }

    public void setLocalCacheConfig(boolean localCacheConfig) {
        this.localCacheConfig = localCacheConfig;
    }

    /**
     * Returns the live list. Adding or removing items through it changes this bean and anything
     * else that holds the same list.
     */
    public ArrayList<PositionConfigItem> getAdConfig() {
        return adConfig;
    }

    public void setAdConfig(ArrayList<PositionConfigItem> adConfig) {
        this.adConfig = adConfig;
    }

    public ArrayList<PositionConfigItem> getBidConfigs() {
        return bidConfigs;
    }

    public void setBidConfigs(ArrayList<PositionConfigItem> bidConfigs) {
        this.bidConfigs = bidConfigs;
    }

    /** One ad unit of the position: its network, id, type and place in the waterfall. */
    public List<String> getLimitAdId() {
        return limitAdId;
    }

    public void setLimitAdId(List<String> limitAdId) {
        this.limitAdId = limitAdId;
    }

    public List<String> getLimitPlatform() {
        return limitPlatform;
    }

    public void setLimitPlatform(List<String> limitPlatform) {
        this.limitPlatform = limitPlatform;
    }

    /**
     * Each item extends PositionInfo, so it has its own copy of every position field. Setting one
     * on the item never changes the enclosing PositionConfigBean, and the reverse holds too.
     */
    public static class PositionConfigItem extends PositionInfo {

        private String adId;
        private String adPlatform;
        private int adType;
        private String adTypeName;
        private int adStyle;
        private int priorityS;
        private int weightL;
        /**
         * Boxed, so null means no value, unlike 0. Unboxing a null here into a double throws
         * NullPointerException.
         */
        private Double thirdEcpm;
        private Double revealEcpm;
        private int property;
        /**
         * A long, unlike the other numeric settings. It starts at 0 until set.
         */
        private long bestWaiting;
        private int errorClickRate;
        private int screenAdCountDown;
        private String recordShowCountKey;
        /**
         * Starts at 0 until set. Nothing in this class enforces it or links it to
         * recordShowCountKey.
         */
        private int maxShowCount;
        private boolean openShare;
        private boolean shakeStatus;
        /** Whether a splash asks for the full-screen size and may shrink into a small window (click-eye) after it. */
        private boolean useIcon;
        private String adProductID;
        private String adPositionID;

        public String getAdId() {
            return adId;
        }

        public void setAdId(String adId) {
            this.adId = adId;
        }

        public String getAdPlatform() {
            return adPlatform;
        }

        public void setAdPlatform(String adPlatform) {
            this.adPlatform = adPlatform;
        }

        public int getAdType() {
            return adType;
        }

        public void setAdType(int adType) {
            this.adType = adType;
        }

        public String getAdTypeName() {
            return adTypeName;
        }

        public void setAdTypeName(String adTypeName) {
            this.adTypeName = adTypeName;
        }

        public int getAdStyle() {
            return adStyle;
        }

        public void setAdStyle(int adStyle) {
            this.adStyle = adStyle;
        }

        public int getPriorityS() {
            return priorityS;
        }

        public void setPriorityS(int priorityS) {
            this.priorityS = priorityS;
        }

        public int getWeightL() {
            return weightL;
        }

        public void setWeightL(int weightL) {
            this.weightL = weightL;
        }

        public Double getThirdEcpm() {
            return thirdEcpm;
        }

        public void setThirdEcpm(Double thirdEcpm) {
            this.thirdEcpm = thirdEcpm;
        }

        public Double getRevealEcpm() {
            return revealEcpm;
        }

        public void setRevealEcpm(Double revealEcpm) {
            this.revealEcpm = revealEcpm;
        }

        public int getProperty() {
            return property;
        }

        public void setProperty(int property) {
            this.property = property;
        }

        public long getBestWaiting() {
            return bestWaiting;
        }

        public void setBestWaiting(long bestWaiting) {
            this.bestWaiting = bestWaiting;
        }

        public int getErrorClickRate() {
            return errorClickRate;
        }

        public void setErrorClickRate(int errorClickRate) {
            this.errorClickRate = errorClickRate;
        }

        public int getScreenAdCountDown() {
            return screenAdCountDown;
        }

        public void setScreenAdCountDown(int screenAdCountDown) {
            this.screenAdCountDown = screenAdCountDown;
        }

        public String getRecordShowCountKey() {
            return recordShowCountKey;
        }

        public void setRecordShowCountKey(String recordShowCountKey) {
            this.recordShowCountKey = recordShowCountKey;
        }

        public int getMaxShowCount() {
            return maxShowCount;
        }

        public void setMaxShowCount(int maxShowCount) {
            this.maxShowCount = maxShowCount;
        }

        public boolean isOpenShare() {
            return openShare;
        }

        public void setOpenShare(boolean openShare) {
            this.openShare = openShare;
        }

        /**
         * No setter for useIcon appears in this class, so through the members shown it keeps its
         * default of false.
         */
        public boolean isUseIcon() {
            return useIcon;
        }

        public boolean isShakeStatus() {
            return shakeStatus;
        }

        public void setShakeStatus(boolean shakeStatus) {
            this.shakeStatus = shakeStatus;
        }

        public String getAdProductID() {
            return adProductID;
        }

        public void setAdProductID(String adProductID) {
            this.adProductID = adProductID;
        }

        public String getAdPositionID() {
            return adPositionID;
        }

        public void setAdPositionID(String adPositionID) {
            this.adPositionID = adPositionID;
        }
    }
}
