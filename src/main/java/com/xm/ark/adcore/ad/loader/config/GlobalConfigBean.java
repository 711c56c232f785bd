/*
 * Holds the global ad configuration as fastjson binds it. Each @JSONField gives the JSON key,
 * which often differs from the Java field name (faPrice fills lossPrice, uploadRate fills
 * sourceRequestRate), while unannotated public fields are bound under their own names. Nested
 * static classes carry impression limits, per-position-type timing, pool lists and request
 * frequency settings. Missing keys leave primitives at 0 or false and objects, boxed numbers and
 * lists at null. Apart from a default PositionAdTypeConfig and a list-to-string helper, the class
 * has no behaviour.
 */
package com.xm.ark.adcore.ad.loader.config;

import com.alibaba.fastjson.annotation.JSONField;
import com.quavafen.callshow.StringDecoder;

import java.util.ArrayList;
import java.util.List;

import unnamed.ErrorMessageBuilder;

public class GlobalConfigBean {

    @JSONField(name = "bidCacheLimit")
    public int bidCacheLimit;
    @JSONField(name = "ip")
    public String ip;
    /**
     * Read from JSON key bidCacheTime.
     */
    @JSONField(name = "bidCacheTime")
    public int bidCacheTimeMinute;

    /**
     * Prices arrive under faPrice and wiPrice and are kept as strings; nothing here parses them.
     */
    @JSONField(name = "faPrice")
    public String lossPrice;
    @JSONField(name = "wiPrice")
    public String winPrice;

    @JSONField(name = "adReqFreqConfigDto")
    public FrequencyConfig adFrequencyConfig;


    @JSONField(name = "ksMediaId")
    public String ksMediaId;
    @JSONField(name = "isUserMustang")
    public boolean isUserMustang;


    @JSONField(name = "appSourceConfig")
    public String appSourceConfig;
    @JSONField(name = "projectId")
    public String projectId;

    /**
     * Named values 0 and 1; the int status just below is read from JSON key uploadMarkStatus.
     */
    public static final int STATUS_DISABLE = 0;
    public static final int STATUS_ENABLE = 1;
    @JSONField(name = "uploadMarkStatus")
    public int onlySpecialGroupUploadStatistics;
    /**
     * Boxed Integer, so it stays null when uploadRate is absent instead of becoming 0.
     */
    @JSONField(name = "uploadRate")
    public Integer sourceRequestRate;
    @JSONField(name = "uploadMissPosition")
    public List<String> sourceRequestUploadMissPosition;
    @JSONField(name = "closePositionList")
    public List<String> closePositionList;

    /**
     * JSON key positionAdTypeConfigs fills configs.
     */
    @JSONField(name = "positionAdTypeConfigs")
    public List<PositionAdTypeConfig> configs;

    @JSONField(name = "impressionLimits")
    public List<ImpressionLimit> impressionLimits;

    /**
     * JSON key filterEventList fills this list.
     */
    @JSONField(name = "filterEventList")
    public List<String> filterUploadEventList;

    public ChannelConcurrencyConfig channelConcurrentConfig;

    public int waterfallDropNum;

    @JSONField(name = "basePoolConfigList")
    public List<PoolConfig> basePoolConfigList;
    @JSONField(name = "highPoolConfigList")
    public List<PoolConfig> highPoolConfigList;

    /**
     * One entry per ad position type, holding a list of per-platform limits.
     */
    public static final class ImpressionLimit {
        @JSONField(name = "adPositionType")
        public String adPositionType;

        @JSONField(name = "platformLimits")
        public List<PlatformLimit> platformLimits;
    }

    public static final class PlatformLimit {
        @JSONField(name = "limitedPlatform")
        public String limitedPlatform;

        @JSONField(name = "limitedTime")
        public int limitedTime;

        @JSONField(name = "limitedBidding")
        public boolean limitedBidding;
    }


    /**
     * Five slot limits bound by field name, slotLimitA to slotLimitE; an absent key leaves that
     * slot at 0.
     */
    public static class ChannelConcurrencyConfig {
        public int slotLimitA;
        public int slotLimitB;
        public int slotLimitC;
        public int slotLimitD;
        public int slotLimitE;
    }

    public static class PositionAdTypeConfig {
        // 过期时间
        @JSONField(name = "expireTime")
        public int expireTime;
        // 广告位Id
        @JSONField(name = "id")
        @Deprecated
        public int id;
        @JSONField(name = "adType")
        public int adType;
        // 超时时间
        @JSONField(name = "overTime")
        public int overTime;

        /**
         * Builds a config with expireTime 30 and overTime 5000; adType and the deprecated id stay
         * 0.
         */
        public static PositionAdTypeConfig defaultConfig() {
            PositionAdTypeConfig config = new PositionAdTypeConfig();
            config.expireTime = 30;
            config.overTime = 5000;
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return config;
        }
    }

    public static class PoolConfig {
        @JSONField(name = "poolId")
        public String poolId;
        /**
         * JSON key positionId holds a list of position IDs.
         */
        @JSONField(name = "positionId")
        public List<String> positionIds;
        @JSONField(name = "adType")
        public int adType;
    }

    /**
     * Writes a decoded opening piece, then each item's toString followed by a decoded separator,
     * so the separator also follows the last item. The builder and one more encoded piece go to
     * ErrorMessageBuilder.appendDecoded, whose result is returned. A null or empty list passes
     * just the opening piece on, and a null item throws NullPointerException.
     */
    public static String listToString(List<?> list) {

        StringBuilder builder = new StringBuilder();

        builder.append(StringDecoder.decode("dg=="));
        if (list != null && list.size() > 0) {
            for (Object item : list) {
                builder.append(item.toString()).append(StringDecoder.decode("ARM="));
            }
        }
        String decoded = ErrorMessageBuilder.appendDecoded("cA==", builder);

        long current = 64L << 20;
        if (current > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }

        return decoded;
    }

    /**
     * 广告请求频控配置
     */
    public static class FrequencyConfig {
        @JSONField(name = "freqTime")
        public int freqTime;
        @JSONField(name = "firstUnshowRecycleStatus")
        public int firstUnshowRecycleStatus;
        @JSONField(name = "freqAdIdCeil")
        public int freqAdIdCeil;
        @JSONField(name = "fillSkipRate")
        public int fillSkipRate;

        @JSONField(name = "fillAudience")
        public ArrayList<String> fillAudiences;

        @JSONField(name = "filterPositions")
        public List<String> filterPositions;
        @JSONField(name = "frequencyEnable")
        public boolean frequencyEnable;

        @JSONField(name = "unusedSharePoolPositionList")
        public List<String> unusedSharePoolPositionList;

        /**
         * Boxed Double, so an absent shareEcpm is null rather than 0.0.
         */
        @JSONField(name = "shareEcpm")
        public Double shareEcpm;
        @JSONField(name = "mergeStatus")
        public boolean mergeStatus;

        @JSONField(name = "shareStatus")
        public boolean shareStatus;

        @JSONField(name = "highPriceUnshowRecycleStatus")
        public int highPriceUnshowRecycleStatus;
        /**
         * Each EcpmConfig pairs a position type with a boxed ECPM that may be null.
         */
        @JSONField(name = "highPriceUnShowRecycleFields")
        public List<EcpmConfig> highPriceUnShowRecycleFields;


        @JSONField(name = "highPriceCacheTime")
        public int highPriceCacheTime;

        @JSONField(name = "highPriceBackendNotify")
        public int highPriceBackendNotify;


        @JSONField(name = "bidCacheStatus")
        public boolean bidCacheStatus;
        @JSONField(name = "clientBid")
        public boolean clientBid;
    }

    /**
     * Pairs an int position type with a boxed ecpm, which is null when the JSON omits it.
     */
    public static class EcpmConfig {
        @JSONField(name = "positionType")
        public int positionType;

        @JSONField(name = "ecpm")
        public Double ecpm;
    }

}
