/*
 * Feed render for a video-draw ad layout. It looks up the icon, title, description, tag, button
 * and click views in its inflated container, and styles the call-to-action button with a gradient
 * and text color that callers can change through the setters. It has no banner image view or close
 * button, since both getters return null. Its banner area is driven by an AdvancedBannerRender set
 * to image style 2.
 */
package com.xm.ark.adcore.ad.view.style;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.R;
import com.xm.ark.adcore.ad.view.banner_render.AdvancedBannerRender;
import com.xm.ark.adcore.utils.graphics.PxUtils;

public class VideoDrawStyle extends BaseFeedRender {

    /**
     * These are the default gradient stops for the button background; getBtnTV builds a gradient
     * only when there are at least two entries.
     */
    private int[] colors = new int[]{0xFFF5454D, 0xFFC835F4};

    /**
     * Parsed from a decoded string when the object is constructed. A value of zero makes getBtnTV
     * keep the layout's own text color.
     */
    private int btnTextColor = Color.parseColor(StringDecoder.decode(""));

    public VideoDrawStyle(Context context, ViewGroup adContainer) {
        super(context, adContainer);
    }

    @Override
    public int getAdContainerLayout() {
        return R.layout.scenesdk_video_draw_style_layout;
    }

    @AdvancedBannerRender.ImageStyle
    protected int getDrawStyle() {
        return 2;
    }


    @Override
    public ViewGroup getBannerContainer() {
        ViewGroup viewGroup = (ViewGroup) mAdContainer.findViewById(R.id.ad_view_container);
        return viewGroup;
    }

    @Override
    public ImageView getBannerIV() {
        return null;
    }

    @Override
    public ImageView getIconIV() {
        ImageView iconIv = (ImageView) mAdContainer.findViewById(R.id.ad_icon);
        return iconIv;
    }

    @Override
    public TextView getAdTitleTV() {
        TextView adTitleTV = (TextView) mAdContainer.findViewById(R.id.ad_title);
        return adTitleTV;
    }

    @Override
    public TextView getDesTV() {
        TextView descTV = (TextView) mAdContainer.findViewById(R.id.ad_des);
        return descTV;
    }

    @Override
    public TextView getBtnTV() {
        TextView btnTV = (TextView) mAdContainer.findViewById(R.id.ad_btn);
        // The gradient runs bottom-left to top-right, with corners rounded by 22dp converted to
        // pixels. It is rebuilt on every call, so colors set through the setters take effect the
        // next time the button is fetched.
        if (colors != null && colors.length > 1) {
            GradientDrawable bean = new GradientDrawable(GradientDrawable.Orientation.BL_TR, colors);
            bean.setCornerRadius(PxUtils.dip2px(22.0F));
            bean.setShape(GradientDrawable.RECTANGLE);
            btnTV.setBackground(bean);
        }
        if (btnTextColor != 0) {
            btnTV.setTextColor(btnTextColor);
        }
        return btnTV;
    }

    @Override
    public ImageView getAdTagIV() {
        ImageView adTagIV = (ImageView) mAdContainer.findViewById(R.id.ad_tag);
        return adTagIV;
    }

    @Override
    public View getCloseBtn() {
        return null;
    }

    @Override
    protected void initBannerRender() {
        // Wraps the container returned by getBannerContainer, so the layout must contain
        // ad_view_container.
        AdvancedBannerRender bannerRender = new AdvancedBannerRender(getBannerContainer());
        bannerRender.setImageStyle(getDrawStyle());
        setBannerRender(bannerRender);
    }

    @NonNull
    @Override
    public View getClickView() {
        View clickView = mAdContainer.findViewById(R.id.click_view);
        return clickView;
    }

    /**
     * A single color is doubled into a two-stop gradient, so {red} becomes {red, red} and gives a
     * solid fill. A null or empty array leaves the current colors unchanged.
     */
    public void setBtnBackgroundColors(int[] colors) {
        if (colors != null && colors.length > 1) {
            this.colors = colors;
        } else if (colors != null && colors.length == 1) {
            this.colors = new int[]{colors[0], colors[0]};
        }
    }

    public void setBtnTextColor(int color) {
        this.btnTextColor = color;
    }
}
