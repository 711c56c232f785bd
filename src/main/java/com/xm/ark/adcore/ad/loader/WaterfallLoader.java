package com.xm.ark.adcore.ad.loader;

import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.loader.manager.AutoStrategyMatcher;

/**
 * A waterfall group of an auto-strategy position: the chain loader with the position's config, whose
 * loaders' eCPMs the strategy's price tiers adjust ({@link #applyEcpmMap}).
 */
public abstract class WaterfallLoader extends AbstractChainAdLoader {

    protected final PositionConfigBean positionConfig;
    protected boolean fallbackEnabled;
    protected AutoStrategyMatcher.StrategyResult unitBean;

    public WaterfallLoader(StratifyConfig config, PositionConfigBean positionConfig) {
        super(config);
        this.positionConfig = positionConfig;
    }
}
