/*
 * Pairs an ad source type, fixed at construction, with a mutable ecpm and a chain loader; loading
 * the class runs one ErrorMessageBuilder.build call.
 */
package com.xm.ark.adcore.ad.loader;

import unnamed.ErrorMessageBuilder;

public class PriceInfo {
    public AbstractChainAdLoader info;
    public double ecpm;
    public final String sourceType;

    static {
        ErrorMessageBuilder.build("eGN9fXh9bXZ8Z3h9eGZma3dmbX1+Z253b3x8Y2dsdGN0", "bnx8Ynhrd2h6cWl3eHx+ZnVld219bHRxaXRtY2FoaA==",
                "bnx8Ynhrd2h/amJmYW11dnNzZ3Zoa2U=");
    }

    public PriceInfo(String str) {
        this.sourceType = str;
    }
}
