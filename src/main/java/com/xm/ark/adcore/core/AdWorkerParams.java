package com.xm.ark.adcore.core;

import android.view.ViewGroup;

import com.xm.ark.adcore.ad.view.style.INativeAdRenderFactory;

import org.json.JSONObject;

/**
 * What one ad request shows with: the container, the scene and the extra event data of its statistics.
 */
public class AdWorkerParams {

    private ViewGroup bannerContainer;
    private String adScene;
    private boolean disPlayMarquee;
    private JSONObject eventDataJsonObject;
    private INativeAdRenderFactory cusStyleRenderFactory;
    /** The tip shown while a video ad plays. */
    private String videoTips;
    /** The button colours of a draw (video feed) ad's render. */
    private int[] drawVideoBtnColors;
    private int drawVideoBtnTextColor;
    /** Whether a CSJ splash plays its shrink into the small window (click-eye). */
    private boolean shouldShowTTSplashAnim;

    public boolean isShouldShowTTSplashAnim() {
        return shouldShowTTSplashAnim;
    }

    public int[] getDrawVideoBtnColors() {
        return drawVideoBtnColors;
    }

    public int getDrawVideoBtnTextColor() {
        return drawVideoBtnTextColor;
    }

    public String getVideoTips() {
        return videoTips;
    }

    public void setVideoTips(String videoTips) {
        this.videoTips = videoTips;
    }

    public ViewGroup getBannerContainer() {
        return bannerContainer;
    }

    public void setBannerContainer(ViewGroup bannerContainer) {
        this.bannerContainer = bannerContainer;
    }

    public String getAdScene() {
        return adScene;
    }

    public boolean isDisPlayMarquee() {
        return disPlayMarquee;
    }

    public JSONObject getEventDataJsonObject() {
        return eventDataJsonObject;
    }

    /** A reused params object starts the next request without the last one's event data. */
    public void resetEventDataJsonObject() {
        eventDataJsonObject = null;
    }

    public INativeAdRenderFactory getCusStyleRenderFactory() {
        return cusStyleRenderFactory;
    }

    public void setCusStyleRenderFactory(INativeAdRenderFactory cusStyleRenderFactory) {
        this.cusStyleRenderFactory = cusStyleRenderFactory;
    }
}
