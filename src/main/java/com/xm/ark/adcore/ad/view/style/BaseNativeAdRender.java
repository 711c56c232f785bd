/*
 * Builds a vertical layout of three text views and fills them from a NativeAd in setNativeDate,
 * which also binds the ad to this render and makes the whole container its click area. Subclasses
 * may replace mAdContainer, but the three text views stay those of the built layout.
 */
package com.xm.ark.adcore.ad.view.style;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.xm.ark.adcore.ad.data.result.NativeAd;

import java.util.Map;

/**
 * The plain native-ad render: the ad's title, description and button text in a vertical layout; a click on it
 * is the ad's click ({@link NativeAd#registerView}).
 */
public class BaseNativeAdRender implements INativeAdRender {

    protected final Context context;
    protected ViewGroup mAdContainer;
    /**
     * Stored and returned by getBannerContainer; this class never adds its views to it.
     */
    protected final ViewGroup mBannerContainer;
    private final TextView titleView;
    private final TextView descriptionView;
    private final TextView buttonView;
    /**
     * These three are only stored here, protected so subclasses can read them.
     */
    protected int adStyle;
    protected boolean shakeEnable;
    protected Map<String, String> extraInfos;

    public BaseNativeAdRender(Context context, ViewGroup bannerContainer) {
        this.context = context;
        this.mBannerContainer = bannerContainer;
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        titleView = new TextView(context);
        descriptionView = new TextView(context);
        buttonView = new TextView(context);
        layout.addView(titleView);
        layout.addView(descriptionView);
        layout.addView(buttonView);
        mAdContainer = layout;
    }

    public void setAdStyle(int adStyle) {
        this.adStyle = adStyle;
    }

    public void setShakeEnable(boolean shakeEnable) {
        this.shakeEnable = shakeEnable;
    }

    public void setExtraInfos(Map<String, String> extraInfos) {
        this.extraInfos = extraInfos;
    }

    @Override
    public ViewGroup getAdContainer() {
        return mAdContainer;
    }

    @Override
    public ViewGroup getBannerContainer() {
        return mBannerContainer;
    }

    @Override
    public void setEnableDownloadGuide(boolean enable) {
    }

    @Override
    public void setWrapHeight(boolean wrapHeight) {
    }

    @Override
    public void setDisplayMarquee(boolean displayMarquee) {
        // Only the title follows this switch, as single-line or not.
        titleView.setSingleLine(displayMarquee);
    }

    @Override
    public void setNativeDate(NativeAd<?> nativeAd) {
        // A null ad leaves the views and the ad binding untouched.
        if (nativeAd == null) {
            return;
        }
        nativeAd.setRender(this);
        titleView.setText(nativeAd.getTitle());
        descriptionView.setText(nativeAd.getDescription());
        buttonView.setText(nativeAd.getBtnText());
        // The container is passed as both the registered view and the click view, so a tap
        // anywhere on it counts as the ad's click.
        nativeAd.registerView(mAdContainer, mAdContainer);
    }
}
