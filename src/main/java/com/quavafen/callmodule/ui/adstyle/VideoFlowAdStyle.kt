/*
 * Gives the base feed renderer a video-flow ad layout: title, description, icon, ad tag and banner
 * container are looked up by id in mAdContainer, and a plain AdvancedBannerRender fills that
 * container. This style returns no close button, no banner image view and no button text view.
 */
package com.quavafen.callmodule.ui.adstyle

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import com.quavafen.callmodule.R
import com.xm.ark.adcore.ad.view.banner_render.AdvancedBannerRender
import com.xm.ark.adcore.ad.view.style.BaseFeedRender

class VideoFlowAdStyle(context: Context?, rootView: ViewGroup?) :BaseFeedRender(context,rootView) {
    override fun getAdContainerLayout(): Int {
        return R.layout.layout_style_video_flow_ad
    }

    override fun getIconIV(): ImageView? {
        return mAdContainer.findViewById(R.id.iv_ad_icon)
    }

    override fun getBannerIV(): ImageView? {
        return null
    }

    override fun getBannerContainer(): ViewGroup? {
        return mAdContainer.findViewById(R.id.advanced_view_container)
    }

    override fun getDesTV(): TextView? {
        return mAdContainer.findViewById(R.id.tv_ad_desc)
    }

    override fun getBtnTV(): TextView? {
        return null
    }

    override fun getAdTitleTV(): TextView? {
        return mAdContainer.findViewById(R.id.tv_ad_title)
    }

    override fun getAdTagIV(): ImageView? {
        return mAdContainer.findViewById(R.id.ad_tag)
    }

    override fun getCloseBtn(): View? {
        return null
    }

    /**
     * The click target is the cl_root view inside the container, not the container itself.
     */
    override fun getClickView(): View {
        return mAdContainer.findViewById(R.id.cl_root)
    }

    override fun initBannerRender() {
        // Only the container is passed, with no dimension argument and no image style or video
        // mode calls.
        bannerRender = AdvancedBannerRender(bannerContainer)
    }

}
