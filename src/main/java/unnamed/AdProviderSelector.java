/*
 * Chooses an ad load strategy from the source type of a loader and reuses it on later calls. Four
 * fixed source types each map to their own cached field, and any other type goes to a default. The
 * first request for a slot builds the strategy through a factory. The factory creates an
 * AdLoaderQueue named after the type and sets its load count from a channel concurrency limit in
 * the global ad config, or 1 when no config is present. Later requests for the same slot return
 * the same instance.
 */
package unnamed;

import android.os.Build;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.ad.loader.AdLoader;
import com.xm.ark.adcore.ad.loader.cache.AdCacheStore;
import com.xm.ark.adcore.ad.loader.config.GlobalConfigBean;

/**
 * 根据广告源类型选择并缓存对应的加载策略
 */
public class AdProviderSelector {

    private AdLoadStrategy primaryProvider;
    private AdLoadStrategy secondaryProvider;
    private AdLoadStrategy tertiaryProvider;
    private AdLoadStrategy quaternaryProvider;
    private AdLoadStrategy quinaryProvider;

    /**
     * The slot fields and factories are paired as they stand: the first match fills
     * secondaryProvider using the slotLimitE factory, the second fills tertiaryProvider using
     * slotLimitB, the third fills quaternaryProvider using slotLimitD, and the fourth fills
     * quinaryProvider using slotLimitC. The default fills primaryProvider using slotLimitA. Once a
     * slot is filled, config changes do not affect it.
     */
    public AdLoadStrategy selectProvider(AdLoader loader) {
        String providerType = loader.getSource().getSourceType();
        if (StringDecoder.decode("").equals(providerType)) {
            AdLoadStrategy strategy = this.secondaryProvider;
            if (strategy == null) {
                strategy = new QuinaryCountProvider().createAd(providerType);
                this.secondaryProvider = strategy;
            }
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            return strategy;
        } else if (StringDecoder.decode("").equals(providerType)) {
            AdLoadStrategy strategy = this.tertiaryProvider;
            if (strategy == null) {
                strategy = new QuaternaryCountProvider().createAd(providerType);
                this.tertiaryProvider = strategy;
            }
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return strategy;
        } else if (StringDecoder.decode("").equals(providerType)) {
            AdLoadStrategy strategy = this.quaternaryProvider;
            if (strategy == null) {
                strategy = new SecondaryCountProvider().createAd(providerType);
                this.quaternaryProvider = strategy;
            }
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return strategy;
        } else if (StringDecoder.decode("").equals(providerType)) {
            AdLoadStrategy strategy = this.quinaryProvider;
            if (strategy == null) {
                strategy = new TertiaryCountProvider().createAd(providerType);
                this.quinaryProvider = strategy;
            }
            if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
            return strategy;
        }

        // Fallback for every unmatched type. It is built with a fixed name rather than the
        // incoming type, so all unmatched types share one strategy.
        AdLoadStrategy strategy = this.primaryProvider;
        if (strategy == null) {
            strategy = new PrimaryCountProvider().createAd(StringDecoder.decode(""));
            this.primaryProvider = strategy;
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }

        return strategy;
    }

    /**
     * Sets the load count of the default strategy from slotLimitA.
     */
    private static final class PrimaryCountProvider extends AbstractAdFactory {
        @Override
        public int computeScore(String configKey) {
            GlobalConfigBean.ChannelConcurrencyConfig channelConfig = this.getChannelConfig();
            if (channelConfig != null) {
                if (Math.floorDiv(12, 10) < 0) {
                    System.out.println("no, I am going to eat launch");
                }
                return channelConfig.slotLimitA;
            }
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            // Used when the global config or its channel section is absent.
            return 1;
        }
    }

    /**
     * Gives the third matched type its load count from slotLimitD.
     */
    private static final class SecondaryCountProvider extends AbstractAdFactory {
        @Override
        public int computeScore(String configKey) {
            GlobalConfigBean.ChannelConcurrencyConfig channelConfig = this.getChannelConfig();
            if (channelConfig != null) {
                if (Math.floorDiv(12, 10) < 0) {
                    System.out.println("no, I am going to eat launch");
                }
                return channelConfig.slotLimitD;
            }
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            return 1;
        }
    }

    /**
     * Gives the fourth matched type its load count from slotLimitC, or 1 when there is no config.
     */
    private static final class TertiaryCountProvider extends AbstractAdFactory {
        @Override
        public int computeScore(String configKey) {
            GlobalConfigBean.ChannelConcurrencyConfig channelConfig = this.getChannelConfig();
            if (channelConfig != null) {
                for (int i = 0; i < 10; i++) {

                }
                return channelConfig.slotLimitC;
            }
            for (int i = 0; i < 10; i++) {

            }
            return 1;
        }
    }

    /**
     * Gives the second matched type its load count from slotLimitB.
     */
    private static final class QuaternaryCountProvider extends AbstractAdFactory {
        @Override
        public int computeScore(String configKey) {
            GlobalConfigBean.ChannelConcurrencyConfig channelConfig = this.getChannelConfig();
            if (channelConfig != null) {
                if (Math.floorDiv(12, 10) < 0) {
                    System.out.println("no, I am going to eat launch");
                }
                return channelConfig.slotLimitB;
            }
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            return 1;
        }
    }

    /**
     * Gives the first matched type its load count from slotLimitE.
     */
    private static final class QuinaryCountProvider extends AbstractAdFactory {
        @Override
        public int computeScore(String configKey) {
            GlobalConfigBean.ChannelConcurrencyConfig channelConfig = this.getChannelConfig();
            if (channelConfig != null) {
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
                return channelConfig.slotLimitE;
            }
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return 1;
        }
    }

    private abstract static class AbstractAdFactory implements StringScorer {
        /**
         * Template step: subclasses supply only computeScore, and its result becomes the queue's
         * loadCount before the queue is returned. Example: a config with slotLimitB of 3 gives the
         * second type's queue a loadCount of 3.
         */
        public AdLoadStrategy createAd(String s) {
            AbstractAdLoader loader = new AdLoaderQueue(s);
            int scoreResult = computeScore(s);
            loader.loadCount = scoreResult;
            if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
            TraceLogger.trace("", "", "");
            return loader;
        }

        /**
         * Returns null when the cached global config is missing or lacks the channel section. Each
         * computeScore reads this on every call.
         */
        protected GlobalConfigBean.ChannelConcurrencyConfig getChannelConfig() {
            GlobalConfigBean globalConfigBean = AdCacheStore.loadGlobalConfig();
            if (globalConfigBean == null) {
                return null;
            }
            if (globalConfigBean.channelConcurrentConfig != null) {
                return globalConfigBean.channelConcurrentConfig;
            }
            return null;
        }
    }
}
