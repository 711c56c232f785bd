/*
 * Builds the main screen's bottom tabs from a list of beans and keeps them in step with a
 * ViewPager2. Selecting a tab records its name and moves the pager to the page at the same
 * position. Tab positions follow list order, so the pager's pages must come in the same order as
 * the list.
 */
package com.quavafen.callshow.view

import android.content.Context
import android.util.AttributeSet
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.quavafen.callshow.bean.MainTabBean

/** The main screen's bottom tabs: one tab per [MainTabBean] (the bean is the tab's tag), each selecting its page. */
class MainTabView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : TabLayout(context, attrs) {

    @JvmField
    var mCurrentTabName: String? = null

    fun bindTabs(pager: ViewPager2, tabs: List<MainTabBean>, selectedIndex: Int) {
        // This also drops listeners added through setOnTabSelectListener, so that method must be
        // called again after each bindTabs.
        clearOnTabSelectedListeners()
        removeAllTabs()
        for (bean in tabs) {
            addTab(newTab().setText(bean.name).setTag(bean), false)
        }
        addOnTabSelectedListener(object : OnTabSelectedListener {
            override fun onTabSelected(tab: Tab) {
                mCurrentTabName = (tab.tag as MainTabBean).name
                pager.setCurrentItem(tab.position, false)
            }

            override fun onTabUnselected(tab: Tab) {}

            override fun onTabReselected(tab: Tab) {}
        })
        // Tabs are added unselected, so this select() fires the listener for the first time; an
        // index outside 0..size-1 gives null, which leaves no tab selected and mCurrentTabName
        // unchanged.
        getTabAt(selectedIndex)?.select()
    }

    fun setOnTabSelectListener(listener: OnTabSelectedListener) {
        addOnTabSelectedListener(listener)
    }

    /** Shows [title] on the selected tab. */
    fun updateTitle(title: String) {
        // With no tab selected the position is -1, getTabAt returns null, and nothing changes.
        getTabAt(selectedTabPosition)?.text = title
    }
}
