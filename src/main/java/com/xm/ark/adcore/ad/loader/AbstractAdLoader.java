/*
 * Abstract loader base that keeps a position config, a bidding flag and the stratify config given
 * to its constructor as context.
 */
package com.xm.ark.adcore.ad.loader;

import com.xm.ark.adcore.ad.data.PositionConfigBean;

/**
 * 抽象加载器
 */
public abstract class AbstractAdLoader extends AbstractChainAdLoader {

    /** 广告源配置 */
    protected PositionConfigBean positionConfig;
    /** 是否启用竞价模式 */
    protected boolean biddingEnabled;
    /** 上下文 */
    protected StratifyConfig adContext;

    public AbstractAdLoader(StratifyConfig loadInfo) {
        super(loadInfo);
        // The same config object is also handed to the superclass.
        adContext = loadInfo;
    }

}
