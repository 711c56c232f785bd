/*
 * Binds home banners: each row loads its background image, shows or hides the badge from the
 * item's flag, and on tap opens a routed page and records the click. The banner type picks both
 * the int extra passed to the route and the event label that is logged.
 */
package com.quavafen.callmodule.ui.adapter

import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import callshow.common.util.ClickTracker
import com.alibaba.android.arouter.launcher.ARouter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.quavafen.base.ext.setVisible
import com.quavafen.callmodule.R
import com.quavafen.callmodule.data.model.Banner
import com.quavafen.callshow.StringDecoder
import com.obraren.tool.image.api.load

/**
 * 首页 Banner
 */
class MainBannerAdapter(list: List<Banner>) :
    BaseQuickAdapter<Banner, BaseViewHolder>(R.layout.item_main_banner, list) {

    /**
     * Both parameters are nullable here, so a row is bound only when the holder and the item are
     * both present.
     */
    override fun convert(helper: BaseViewHolder?, item: Banner?) {
        if (helper != null && item != null) {
            helper.getView<ImageView>(R.id.item_iv_banner).load {
                source(item.bg)
            }
            // 赋值角标
            helper.getView<View>(R.id.item_iv_badge).setVisible(item.badge)
            // The safe call skips wiring the tap when the layout has no root_container view. A
            // type of 0 sends the extra as 1; any other type sends 2.
            helper.getView<ConstraintLayout>(R.id.root_container)?.setOnClickListener {
                // 页面跳转
                ARouter.getInstance()
                    .build(StringDecoder.decode(""))
                    .withInt(StringDecoder.decode(""), if (item.type == 0) 1 else 2)
                    .navigation()
                // 埋点
                ClickTracker.trackEvent(
                    StringDecoder.decode(""),
                    StringDecoder.decode(if (item.type == 0) "" else "")
                )
                // Runs after the navigation call and the custom event, so all three happen on each
                // tap.
                SensorsDataAutoTrackHelper.trackViewOnClick(it)
            }
        }
    }

}
