/*
 * Subclasses supply the tab layout and paint a tab for its category. A TabLayoutMediator ties the
 * tabs to a ViewPager2, and the stored category list lets the selection listener find each tab's
 * category by position, so no tab is styled before the first bind.
 */
package com.quavafen.callmodule.fakepage.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.quavafen.callmodule.ringtone.bean.CategoryBean

/**
 * The fake category pages' tab row: one tab of the skin's layout per category, styled as it is selected.
 * Each load of the categories binds the row again.
 */
abstract class BaseFakeCategoryTabView(context: Context, attrs: AttributeSet?) : TabLayout(context, attrs) {

    private var categories: List<CategoryBean> = emptyList()

    private var mediator: TabLayoutMediator? = null

    init {
        addOnTabSelectedListener(object : OnTabSelectedListener {
            override fun onTabSelected(tab: Tab) = style(tab, true)

            override fun onTabUnselected(tab: Tab) = style(tab, false)

            override fun onTabReselected(tab: Tab) {}
        })
    }

    abstract fun getLayoutId(): Int

    abstract fun updateTabStyle(tab: Tab?, category: CategoryBean, selected: Boolean)

    private fun style(tab: Tab, selected: Boolean) {
        // A tab position past the end of the list, as before any bind, is left unstyled.
        categories.getOrNull(tab.position)?.let { updateTabStyle(tab, it, selected) }
    }

    fun bindViewPager(viewPager: ViewPager2, categories: List<CategoryBean>, position: Int) {
        this.categories = categories
        // Detaching the previous mediator stops two mediators from driving the same tabs when the
        // categories load again.
        mediator?.detach()
        mediator = TabLayoutMediator(this, viewPager) { tab, _ ->
            tab.customView = LayoutInflater.from(context).inflate(getLayoutId(), this, false)
        }.also { it.attach() }
        // The mediator fills the tabs on attach, so this loop marks only the requested position as
        // selected; for example, position 2 of 4 styles tab 2 as selected and tabs 0, 1 and 3 as
        // unselected.
        for (index in 0 until tabCount) {
            getTabAt(index)?.let { style(it, index == position) }
        }
        viewPager.setCurrentItem(position, false)
    }
}
