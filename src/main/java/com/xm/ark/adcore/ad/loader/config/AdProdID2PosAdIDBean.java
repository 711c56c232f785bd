package com.xm.ark.adcore.ad.loader.config;

/** One entry of the product-id to position-id map (server or asset JSON). */
public class AdProdID2PosAdIDBean {
    public String productID;
    public String positionId;
}
