/*
 * Base ViewPager2 adapter that turns each CategoryBean into a page fragment built by the subclass;
 * setData replaces the whole list and refreshes every page.
 */
package com.quavafen.callmodule.fakepage.adapter

import android.annotation.SuppressLint
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.quavafen.callmodule.ringtone.bean.CategoryBean

abstract class BaseFakeCategoryPagerAdapter(fragmentManager: FragmentManager, lifecycle: Lifecycle) : FragmentStateAdapter(fragmentManager, lifecycle) {

    private val categoryList = ArrayList<CategoryBean>()

    /**
     * 创建 Fragment
     */
    abstract fun createCategoryFragment(position: Int, categoryBean: CategoryBean): Fragment

    override fun getItemCount(): Int = categoryList.size

    override fun createFragment(position: Int): Fragment {
        // FragmentStateAdapter asks for a new fragment for each page, and the subclass receives
        // both the position and the CategoryBean at that position.
        return createCategoryFragment(position, categoryList[position])
    }

    /**
     * 设置Fragment列表
     */
    @SuppressLint("NotifyDataSetChanged")
    fun setData(fragmentList: List<CategoryBean>) {
        categoryList.clear()
        categoryList.addAll(fragmentList)
        notifyDataSetChanged()
    }

}
