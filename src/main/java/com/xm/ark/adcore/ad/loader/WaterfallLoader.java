package com.xm.ark.adcore.ad.loader;

import com.xm.ark.adcore.ad.controller.AdStrategyManager;
import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.loader.cache.AdCacheStore;
import com.xm.ark.adcore.ad.loader.manager.AutoStrategyMatcher;
import com.xm.ark.base.utils.thread.ThreadUtils;

import unnamed.DelayedResult;
import unnamed.OnceResultCallback;

/**
 * A waterfall group of an auto-strategy position: the chain loader with the position's config, whose
 * loaders' eCPMs the strategy's price tiers adjust ({@link #applyEcpmMap}). With no bidding group to hand it the
 * prices, it first waits for the strategy (as the bidding group does) and takes its platforms' tiers at no price.
 */
public abstract class WaterfallLoader extends AbstractChainAdLoader {

    protected final PositionConfigBean positionConfig;
    protected boolean fallbackEnabled;
    protected AutoStrategyMatcher.StrategyResult unitBean;
    protected boolean configReady;

    public WaterfallLoader(StratifyConfig config, PositionConfigBean positionConfig) {
        super(config);
        this.positionConfig = positionConfig;
    }

    @Override
    public void startLoad() {
        if (configReady || hasObservers()) {
            super.startLoad();
            return;
        }
        DelayedResult<Boolean> result = new DelayedResult<>(new OnceResultCallback<Boolean>(new LoadResultCallback(this, new ConfigResultListener(this))), 60, false);
        if (AdCacheStore.hasCachedStrategy()) {
            result.onResult(true);
            return;
        }
        result.setAfterCallback(new AdTaskRunnable(result));
        AdStrategyManager.getInstance().addCallback(result);
    }

    /** The strategy's tiers are applied: the group loads. */
    void onResultDispatched() {
        ThreadUtils.runInUIThread(this::startLoad);
    }
}
