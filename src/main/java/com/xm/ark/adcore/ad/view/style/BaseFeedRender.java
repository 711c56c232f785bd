package com.xm.ark.adcore.ad.view.style;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.xm.ark.adcore.ad.data.result.NativeAd;
import com.xm.ark.adcore.ad.view.banner_render.AdRender;
import com.xm.ark.base.net.imageLoader.ImageOptionUtils;

/**
 * A native (feed) ad render over a layout of the caller's: the subclass names the layout and its views; the ad's
 * title, description, button text, icon and tag go into them, its image or video through the banner render, the
 * close button closes the ad and a click on the click view is the ad's click.
 */
public abstract class BaseFeedRender extends BaseNativeAdRender {

    private AdRender bannerRender;

    public BaseFeedRender(Context context, ViewGroup bannerContainer) {
        super(context, bannerContainer);
        mAdContainer = (ViewGroup) LayoutInflater.from(context).inflate(getAdContainerLayout(), bannerContainer, false);
        initBannerRender();
    }

    protected abstract int getAdContainerLayout();

    public abstract ImageView getIconIV();

    public abstract ImageView getBannerIV();

    public abstract TextView getDesTV();

    public abstract TextView getBtnTV();

    public abstract TextView getAdTitleTV();

    public abstract ImageView getAdTagIV();

    public abstract View getCloseBtn();

    public abstract View getClickView();

    protected abstract void initBannerRender();

    public AdRender getBannerRender() {
        return bannerRender;
    }

    public void setBannerRender(AdRender bannerRender) {
        this.bannerRender = bannerRender;
    }

    @Override
    public void setNativeDate(NativeAd<?> nativeAd) {
        if (nativeAd == null) {
            return;
        }
        nativeAd.setRender(this);
        setText(getAdTitleTV(), nativeAd.getTitle());
        setText(getDesTV(), nativeAd.getDescription());
        setText(getBtnTV(), nativeAd.getBtnText());
        ImageView iconView = getIconIV();
        if (iconView != null && !TextUtils.isEmpty(nativeAd.getIconUrl())) {
            ImageLoader.getInstance().displayImage(nativeAd.getIconUrl(), iconView, ImageOptionUtils.getDefaultOption());
        }
        ImageView tagView = getAdTagIV();
        if (tagView != null && nativeAd.getAdTag() != 0) {
            tagView.setImageResource(nativeAd.getAdTag());
        }
        if (bannerRender != null) {
            bannerRender.render(nativeAd);
        }
        View closeButton = getCloseBtn();
        if (closeButton != null) {
            closeButton.setOnClickListener(new CloseClickListener(this, nativeAd));
        }
        nativeAd.registerView(mAdContainer, getClickView());
    }

    private static void setText(TextView view, String text) {
        if (view != null) {
            view.setText(text);
        }
    }
}
