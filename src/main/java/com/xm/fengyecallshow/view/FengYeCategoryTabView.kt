package com.xm.fengyecallshow.view

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.widget.TextView

import callshow.common.function.permission.notification.ViewVisibilityHelper

import com.google.android.material.tabs.TabLayout
import com.quavafen.callmodule.fakepage.view.BaseFakeCategoryTabView
import com.quavafen.callmodule.ringtone.bean.CategoryBean
import com.xm.fengyecallshow.R

/**
 * Styles each category tab's custom view. Selected tabs get black, bold 18dp text and a visible
 * thumb. Other tabs get grey, normal 16dp text and an invisible thumb. The base tab view inflates
 * getLayoutId for each tab and calls updateTabStyle whenever a tab's state changes.
 */
class FengYeCategoryTabView : BaseFakeCategoryTabView {


    private val unselectedColor = Color.parseColor("#A0A0A0")
    private val selectedColor = Color.parseColor("#000000")
    /**
     * The one-argument constructor passes null attributes to the base class.
     */
    constructor(context: Context) : super(context, null)
    constructor(context: Context, attrs:AttributeSet) : super(context, attrs)
    override fun getLayoutId(): Int {
        return R.layout.fengye_view_tab
    }

    /**
     * The Boolean position chooses the style: true means selected. A null tab throws at the !!
     * operator. A tab with no custom view leaves both lookups null, so nothing is styled.
     */
    override fun updateTabStyle(tab: TabLayout.Tab?, category: CategoryBean, position: Boolean) {
        val tabTitle: TextView? = tab!!.customView?.findViewById(R.id.tab_name)
        val tabThumb: View? = tab.customView?.findViewById(R.id.tab_thumb)

        tabTitle?.text = category.name

        if (position) {
            //当前选中态
            tabTitle?.setTextColor(selectedColor)
            // Sizes are in dip units, so a selected title grows from 16 to 18 dp.
            tabTitle?.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18F)
            tabTitle?.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
            tabThumb?.let {
                ViewVisibilityHelper.visible(it)
            }
        } else {
            //默认态
            tabTitle?.setTextColor(unselectedColor)
            tabTitle?.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16F)
            tabTitle?.typeface = Typeface.defaultFromStyle(Typeface.NORMAL);
            tabThumb?.let {
                // Invisible rather than gone keeps the thumb's space, so the tab height stays the
                // same in both states.
                ViewVisibilityHelper.invisible(it)
            }
        }
    }
}
