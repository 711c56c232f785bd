package com.xm.ark.adcore.ad.adsources.hudong_ad.data;

import android.view.View;

import com.xm.ark.adcore.core.launch.LaunchDispatcher;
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

    public String getLabel() {
        return bean.getLabel();
    }

    public String getImage() {
        return bean.getImage();
    }

    /** A click on the view opens the ad's launch parameter and tells the listener. */
    public void bindView(View clickView) {
        clickView.setOnClickListener(v -> {
            LaunchDispatcher.dispatchLaunch(v.getContext(), bean.getJumpProtocol());
            if (listener != null) {
                listener.onAdClick();
            }
        });
    }
}
