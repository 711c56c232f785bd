/*
 * Turns the server's protobuf auto-strategy response into plain mutable beans three levels deep:
 * strategies, each strategy's tables, and each table's detail rows. parseFromProtoBuf walks the
 * response once and adds every element in the order the response gives it, so list positions match
 * the response at every level. Values are copied as given, with no check that a low bound is at
 * most its high bound. formatIds reads the result back to build a log line.
 */
package com.xm.ark.adcore.ad.data;

import com.xm.ark.adcore.ad.data.pb.AdAutoStrategyProto;

import java.util.ArrayList;
import java.util.List;

/**
 * The auto strategies (price tiers) from the server: per strategy, tables of platforms and bid-price ranges,
 * each with its eCPM-gap rows. Stored by {@code AdCacheStore.saveStrategy} as JSON.
 */
public class AdIdsData {

    /**
     * Null on an instance made with new until setAutoStrategies is called. parseFromProtoBuf
     * always sets it to a list, which may be empty.
     */
    private List<AdAutoStrategy> autoStrategies;

    /**
     * Every list is made fresh even when the response has no elements. For example, a response
     * with no strategies gives an empty list rather than null, and a strategy with no tables gives
     * a strategy with an empty table list.
     */
    public static AdIdsData parseFromProtoBuf(AdAutoStrategyProto.AdAutoStrategyResponse response) {
        AdIdsData data = new AdIdsData();
        data.autoStrategies = new ArrayList<>();
        for (AdAutoStrategyProto.AutoStrategy strategy : response.getAutoStrategiesList()) {
            AdAutoStrategy autoStrategy = new AdAutoStrategy();
            autoStrategy.autoStrategyId = strategy.getAutoStrategyId();
            autoStrategy.adAutoStrategyTables = new ArrayList<>();
            for (AdAutoStrategyProto.AutoStrategyTable table : strategy.getAdAutoStrategyTablesList()) {
                AdAutoStrategyTable strategyTable = new AdAutoStrategyTable();
                // Copies the platform ids into a new ArrayList, so the bean's list can be changed
                // without touching the protobuf message's list.
                strategyTable.adPlatforms = new ArrayList<>(table.getAdPlatformsList());
                strategyTable.abscissa = table.getAbscissa();
                strategyTable.bidPriceLow = table.getBidPriceLow();
                strategyTable.bidPriceHigh = table.getBidPriceHigh();
                strategyTable.autoStrategyDetails = new ArrayList<>();
                for (AdAutoStrategyProto.AutoStrategyDetail detail : table.getAutoStrategyDetailsList()) {
                    AdAutoStrategyDetail strategyDetail = new AdAutoStrategyDetail();
                    strategyDetail.ordinate = detail.getOrdinate();
                    strategyDetail.ecpmGapLow = detail.getEcpmGapLow();
                    strategyDetail.ecpmGapHigh = detail.getEcpmGapHigh();
                    strategyTable.autoStrategyDetails.add(strategyDetail);
                }
                autoStrategy.adAutoStrategyTables.add(strategyTable);
            }
            data.autoStrategies.add(autoStrategy);
        }
        return data;
    }

    public List<AdAutoStrategy> getAutoStrategies() {
        return autoStrategies;
    }

    public void setAutoStrategies(List<AdAutoStrategy> autoStrategies) {
        this.autoStrategies = autoStrategies;
    }

    /** The strategy ids, comma separated (for the log). */
    public String formatIds() {
        // For example, ids "a", "b" and "c" give "a,b,c". A comma goes in only before the second
        // and later ids, so a single id has no comma. A null or empty list gives "". A null id is
        // appended as the text "null".
        StringBuilder ids = new StringBuilder();
        if (autoStrategies != null) {
            for (AdAutoStrategy strategy : autoStrategies) {
                if (ids.length() > 0) {
                    ids.append(',');
                }
                ids.append(strategy.getAutoStrategyId());
            }
        }
        return ids.toString();
    }

    /**
     * One strategy: its id and its tables, in response order. Both fields are null until set.
     */
    public static class AdAutoStrategy {
        private String autoStrategyId;
        private List<AdAutoStrategyTable> adAutoStrategyTables;

        public String getAutoStrategyId() {
            return autoStrategyId;
        }

        public void setAutoStrategyId(String autoStrategyId) {
            this.autoStrategyId = autoStrategyId;
        }

        public List<AdAutoStrategyTable> getAdAutoStrategyTables() {
            return adAutoStrategyTables;
        }

        public void setAdAutoStrategyTables(List<AdAutoStrategyTable> adAutoStrategyTables) {
            this.adAutoStrategyTables = adAutoStrategyTables;
        }
    }

    /** One price tier: the platforms it applies to and its bid-price range. */
    public static class AdAutoStrategyTable {
        /**
         * The platforms the tier applies to, as string ids. Null until set, unless the instance
         * was built by parseFromProtoBuf.
         */
        private List<String> adPlatforms;
        private int abscissa;
        /**
         * Bid-price bounds stored as ints exactly as the protobuf gives them. Nothing here checks
         * that low is at most high.
         */
        private int bidPriceLow;
        private int bidPriceHigh;
        private List<AdAutoStrategyDetail> autoStrategyDetails;

        public List<String> getAdPlatforms() {
            return adPlatforms;
        }

        public void setAdPlatforms(List<String> adPlatforms) {
            this.adPlatforms = adPlatforms;
        }

        public int getAbscissa() {
            return abscissa;
        }

        public void setAbscissa(int abscissa) {
            this.abscissa = abscissa;
        }

        public int getBidPriceLow() {
            return bidPriceLow;
        }

        public void setBidPriceLow(int bidPriceLow) {
            this.bidPriceLow = bidPriceLow;
        }

        public int getBidPriceHigh() {
            return bidPriceHigh;
        }

        public void setBidPriceHigh(int bidPriceHigh) {
            this.bidPriceHigh = bidPriceHigh;
        }

        public List<AdAutoStrategyDetail> getAutoStrategyDetails() {
            return autoStrategyDetails;
        }

        public void setAutoStrategyDetails(List<AdAutoStrategyDetail> autoStrategyDetails) {
            this.autoStrategyDetails = autoStrategyDetails;
        }
    }

    /** One eCPM-gap row of a price tier. */
    public static class AdAutoStrategyDetail {
        /**
         * Like the table's bounds, these are copied unchecked from the protobuf. ordinate pairs
         * with the table's abscissa only by name, and no code here links the two.
         */
        private int ordinate;
        private int ecpmGapLow;
        private int ecpmGapHigh;

        public int getOrdinate() {
            return ordinate;
        }

        public void setOrdinate(int ordinate) {
            this.ordinate = ordinate;
        }

        public int getEcpmGapLow() {
            return ecpmGapLow;
        }

        public void setEcpmGapLow(int ecpmGapLow) {
            this.ecpmGapLow = ecpmGapLow;
        }

        public int getEcpmGapHigh() {
            return ecpmGapHigh;
        }

        public void setEcpmGapHigh(int ecpmGapHigh) {
            this.ecpmGapHigh = ecpmGapHigh;
        }
    }
}
