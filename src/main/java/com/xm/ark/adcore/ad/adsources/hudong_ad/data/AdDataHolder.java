package com.xm.ark.adcore.ad.adsources.hudong_ad.data;

/** Ad data that a web page holds while it is open; the page releases it when it closes. */
public interface AdDataHolder {
    void release();
}
