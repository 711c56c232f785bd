package com.xm.ark.adcore.ad.adsources.hudong_ad.data;

import com.xm.ark.common.HdAdBean;

import unnamed.HdAdListener;

/** A loaded interactive ad: the server's bean and the listener that hears its click and close. */
public class HdAdData {
    private final HdAdBean bean;
    private final HdAdListener listener;

    public HdAdData(HdAdBean bean, HdAdListener listener) {
        this.bean = bean;
        this.listener = listener;
    }
}
