/*
 * Styles each category tab from the siji_view_tab layout. The base view calls updateTabStyle with
 * the tab, its category and whether it is selected.
 */
package com.xm.sijicallshow.view

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.widget.TextView
import com.google.android.material.tabs.TabLayout
import com.quavafen.callmodule.fakepage.view.BaseFakeCategoryTabView
import com.quavafen.callmodule.ringtone.bean.CategoryBean
import com.xm.sijicallshow.R

/** The SiJi and BeiXiang category tabs: the category's name, white when selected. */
class SiJiCategoryTabView(context: Context, attrs: AttributeSet?) : BaseFakeCategoryTabView(context, attrs) {

    override fun getLayoutId(): Int = R.layout.siji_view_tab

    override fun updateTabStyle(tab: TabLayout.Tab?, category: CategoryBean, selected: Boolean) {
        // Either tab or its customView may be null. The safe calls then yield a null name, and the
        // two lines below do nothing.
        val name: TextView? = tab?.customView?.findViewById(R.id.tab_name)
        name?.text = category.name
        // A selected tab shows white text. Every other tab is gray, so reselection repaints it
        // back.
        name?.setTextColor(if (selected) Color.WHITE else Color.GRAY)
    }
}
