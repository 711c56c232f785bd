/*
 * Shows the home top tabs and keeps at most one of them selected through setSelected. The adapter
 * records the selected index in selectedPosition and flips isSelect on the models. It then rebinds
 * the affected rows, and convert draws each row from that flag: scaled title and playing icon when
 * selected, normal size and hidden icon when not.
 */
package com.quavafen.callmodule.ui.adapter

import android.widget.TextView
import com.airbnb.lottie.LottieAnimationView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.quavafen.callmodule.R
import com.quavafen.callmodule.data.model.TopTab
import unnamed.IconLoader

/**
 * 首页 顶部Tab
 */
class MainTabItemAdapter(data: List<TopTab>) :
    BaseQuickAdapter<TopTab, BaseViewHolder>(R.layout.item_main_tab, data) {

    /**
     * A value of -1 means setSelected has not marked any tab yet.
     */
    private var selectedPosition = -1

    override fun convert(helper: BaseViewHolder, item: TopTab) {
        val tvTitle = helper.itemView.findViewById<TextView>(R.id.tv_coin_tip)
        val icon = helper.itemView.findViewById<LottieAnimationView>(R.id.lv_nav)
        tvTitle.text = item.tabName
        tvTitle.isSelected = item.isSelect
        val scale = if (item.isSelect) 1.25f else 1f
        // Runs on every bind, so a row that stays selected keeps animating toward the same 1.25
        // scale.
        tvTitle.animate().scaleX(scale).scaleY(scale)
        if (item.isSelect) {
            IconLoader.show(icon)
            icon.playAnimation()
        } else {
            icon.cancelAnimation()
            IconLoader.hide(icon)
        }
    }

    /**
     * Example: with tab 0 selected, setSelected(2) clears tab 0 and rebinds it, marks tab 2 and
     * rebinds it, and stores 2. Calling it again with 2 does nothing. Position must lie within the
     * data, or the list index throws.
     */
    fun setSelected(position: Int) {
        val data = getData()
        if (data == null || data.isEmpty()) {
            return
        }
        if (selectedPosition == position) {
            return
        }
        // Skipped on the first selection, since there is no earlier tab to clear.
        if (selectedPosition > -1) {
            getData()[selectedPosition].isSelect = false
            notifyItemChanged(selectedPosition)
        }
        getData()[position].isSelect = true
        notifyItemChanged(position)
        selectedPosition = position
    }
}
