/*
 * Hosts the category screen: a pager of category pages with a tab strip above it, filled in
 * through overrides of the base category fragment. The base class asks this class for the binding,
 * the page size and the pager adapter, then calls initView and onCategoriesLoaded. initView reads
 * the base class's adapter property, so createAdapter must already have supplied it. The tabs are
 * bound only when the category list arrives.
 */
package com.xm.fengyecallshow.fragment

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.viewbinding.ViewBinding

import com.alibaba.android.arouter.facade.annotation.Route
import com.quavafen.callmodule.fakepage.adapter.BaseFakeCategoryPagerAdapter
import com.quavafen.callmodule.fakepage.fragment.BaseFakeCategoryFragment
import com.quavafen.callmodule.ringtone.bean.CategoryBean
import com.xm.fengyecallshow.adapter.FengYeCategoryPagerAdapter
import com.xm.fengyecallshow.databinding.FengyeFragmentCategoryBinding

@Route(path = "/fengye/FengYeThemeFragment")
class FengYeCategoryFragment : BaseFakeCategoryFragment<ViewBinding, BaseFakeCategoryPagerAdapter>() {
    /**
     * The layout is inflated without the container, so its root gets no layout params from the
     * parent.
     */
    override fun getBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding {
        return FengyeFragmentCategoryBinding.inflate(inflater)
    }

    /**
     * Turning off user input stops swiping, so pages change only through the tabs or from code.
     */
    override fun initView() {
        (binding as FengyeFragmentCategoryBinding).vpContent.isUserInputEnabled = false
        (binding as FengyeFragmentCategoryBinding).vpContent.adapter = adapter
    }

    override fun initData() {
    }

    /**
     * Binding happens here because the tab titles come from the loaded categories.
     */
    override fun onCategoriesLoaded(categories: List<CategoryBean>) {
        (binding as FengyeFragmentCategoryBinding).tabView.bindViewPager((binding as FengyeFragmentCategoryBinding).vpContent, categories, 0)
    }

    /**
     * This is a fixed value handed to the base class, and every call returns 3.
     */
    override fun getPageSize(): Int {
        return 3
    }

    override fun createAdapter(): BaseFakeCategoryPagerAdapter {
        // Passing childFragmentManager and this fragment's lifecycle makes the page fragments
        // children of this fragment instead of the activity.
        return FengYeCategoryPagerAdapter(childFragmentManager, lifecycle)
    }

}
