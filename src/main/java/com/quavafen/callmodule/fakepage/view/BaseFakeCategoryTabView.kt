package com.quavafen.callmodule.fakepage.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.quavafen.callmodule.ringtone.bean.CategoryBean

/** The fake category pages' tab row: one tab of the skin's layout per category, styled as it is selected. */
abstract class BaseFakeCategoryTabView(context: Context, attrs: AttributeSet?) : TabLayout(context, attrs) {

    abstract fun getLayoutId(): Int

    abstract fun updateTabStyle(tab: Tab?, category: CategoryBean, selected: Boolean)

    fun bindViewPager(viewPager: ViewPager2, categories: List<CategoryBean>, position: Int) {
        TabLayoutMediator(this, viewPager) { tab, index ->
            tab.customView = LayoutInflater.from(context).inflate(getLayoutId(), this, false)
            updateTabStyle(tab, categories[index], false)
        }.attach()
        addOnTabSelectedListener(object : OnTabSelectedListener {
            override fun onTabSelected(tab: Tab) = updateTabStyle(tab, categories[tab.position], true)

            override fun onTabUnselected(tab: Tab) = updateTabStyle(tab, categories[tab.position], false)

            override fun onTabReselected(tab: Tab) {}
        })
        viewPager.setCurrentItem(position, false)
        getTabAt(position)?.let { updateTabStyle(it, categories[position], true) }
    }
}
