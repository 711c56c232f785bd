/*
 * Gives the base feed renderer a theme-list ad layout, returning the icon, title, description, ad
 * tag, close button and banner container that are looked up by id in mAdContainer. The whole
 * container is the click target, and initBannerRender builds the renderer that draws into the
 * banner container.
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

class ThemeListAdStyle(context: Context, viewGroup: ViewGroup) : BaseFeedRender(context, viewGroup) {

    override fun getAdContainerLayout(): Int {
        return R.layout.layout_theme_list_ad
    }

    override fun getIconIV(): ImageView? {
        return mAdContainer.findViewById(R.id.iv_icon)
    }

    /**
     * Null means this layout has no separate banner image view, and the same holds for the button
     * text view below.
     */
    override fun getBannerIV(): ImageView? {
        return null
    }

    override fun getBannerContainer(): ViewGroup? {
        return mAdContainer.findViewById(R.id.advence_container)
    }

    override fun getDesTV(): TextView? {
        return mAdContainer.findViewById(R.id.tv_desc)
    }

    override fun getBtnTV(): TextView? {
        return null
    }

    override fun getAdTitleTV(): TextView? {
        return mAdContainer.findViewById(R.id.tv_title)
    }

    override fun getAdTagIV(): ImageView? {
        return mAdContainer.findViewById(R.id.iv_sign)
    }

    override fun getCloseBtn(): View? {
        return mAdContainer.findViewById(R.id.iv_close)
    }

    /**
     * Clicks are taken on the whole container rather than on one child view.
     */
    override fun getClickView(): View {
        return mAdContainer
    }

    override fun initBannerRender() {
        // The banner container is passed with the base_dp_8 dimension resource converted to
        // pixels, then the render is stored as bannerRender.
        val advancedBannerRender = AdvancedBannerRender(bannerContainer, context.resources.getDimensionPixelSize(R.dimen.base_dp_8))
        advancedBannerRender.setImageStyle(2)
        advancedBannerRender.setVideoMode(0)
        bannerRender = advancedBannerRender
    }
}
