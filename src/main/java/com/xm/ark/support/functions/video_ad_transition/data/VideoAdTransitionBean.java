package com.xm.ark.support.functions.video_ad_transition.data;

import com.xm.ark.base.common.ad.SceneAdRequest;

/**
 * What the transition before a rewarded video shows (the coins to win, a tip) and the video's ad.
 */
public class VideoAdTransitionBean {

    private int coin;
    private String tips;
    private String adId;
    private SceneAdRequest adRequest;

    public int getCoin() {
        return coin;
    }

    public void setCoin(int coin) {
        this.coin = coin;
    }

    public String getTips() {
        return tips;
    }

    public void setTips(String tips) {
        this.tips = tips;
    }

    public String getAdId() {
        return adId;
    }

    public SceneAdRequest getAdRequest() {
        return adRequest;
    }
}
