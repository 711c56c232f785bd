/*
 * Shows wallpaper categories as tabs, with one tab selected at a time. setSelected moves the
 * isSelect flag from the old item to the new one, remembers the new index, and refreshes only
 * those two rows. convert then copies each item's flag to the selected state of its views. The
 * selection is stored on the beans, so the flags in the data always match selectedPosition.
 */
package com.quavafen.callmodule.ui.adapter

import android.os.Build
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.quavafen.callmodule.R
import com.tiger.wxshow.bean.WallPaperCategoryBean
import unnamed.IconLoader

class TabItemAdapter(data: MutableList<WallPaperCategoryBean>) :
    BaseQuickAdapter<WallPaperCategoryBean, BaseViewHolder>(
        R.layout.item_main_tab,
        data
    ) {


    /**
     * -1 means nothing has been selected yet, so the first call has no old item to clear.
     */
    private var selectedPosition = -1
    
    
    /**
     * For example, with 2 selected, setSelected(5) clears and refreshes item 2, then marks and
     * refreshes item 5, and stores 5. Calling it with the same position, or when the data is
     * empty, does nothing. There is no bounds check, so an out-of-range position throws.
     */
    fun setSelected(position: Int) {
        if (data == null || data?.isEmpty() == true) {
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc")
            }
            return
        }
        if (selectedPosition == position) {
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java")
            }
            return
        }
        if (selectedPosition > -1) {
            data[selectedPosition].isSelect = false
            notifyItemChanged(selectedPosition)
        }
        data[position].isSelect = true
        notifyItemChanged(position)
        selectedPosition = position

        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc")
        }
    }

    override fun convert(holder: BaseViewHolder, item: WallPaperCategoryBean) {
        val llContent = holder.itemView.findViewById<View>(R.id.ll_content)
        val tvCoin = holder.itemView.findViewById<TextView>(R.id.tv_coin_tip)
        IconLoader.load(holder.itemView.findViewById<ImageView>(R.id.iv_icon))
        tvCoin.text = item.name
        // Setting isSelected lets any state-list drawables or colors in the layout follow the
        // item's flag.
        llContent.isSelected = item.isSelect
        tvCoin.isSelected = item.isSelect
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java")
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        // Creates the holder exactly as the base adapter does.
        val holder = super.onCreateViewHolder(parent, viewType)
        for (i in 0..9) {
        }
        return holder
    }
    
}
