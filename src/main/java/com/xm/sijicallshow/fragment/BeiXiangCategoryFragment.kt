/*
 * 北向 category page: a tab view above a pager whose pages come from BeiXiangCategoryPagerAdapter.
 * createAdapter builds that adapter on the child fragment manager and this fragment's lifecycle,
 * and initView attaches the base class's adapter to the pager. When the category list arrives,
 * onCategoriesLoaded links the tabs to the pager using that list.
 */
package com.xm.sijicallshow.fragment

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.viewbinding.ViewBinding

import com.alibaba.android.arouter.facade.annotation.Route
import com.quavafen.callmodule.fakepage.adapter.BaseFakeCategoryPagerAdapter
import com.quavafen.callmodule.fakepage.fragment.BaseFakeCategoryFragment
import com.quavafen.callmodule.ringtone.bean.CategoryBean
import com.xm.sijicallshow.adapter.BeiXiangCategoryPagerAdapter
import com.xm.sijicallshow.databinding.BeixiangFragmentCategoryBinding

/**
 * 北向分类页 fragment
 */
@Route(path = "/beixiang/BeiXiangThemeFragment")
class BeiXiangCategoryFragment : BaseFakeCategoryFragment<ViewBinding, BaseFakeCategoryPagerAdapter>() {
    override fun getBinding(inflater: LayoutInflater, group: ViewGroup?): ViewBinding {
        return BeixiangFragmentCategoryBinding.inflate(inflater)
    }

    override fun initData() {

    }

    override fun initView() {
        // viewPager不可以滑动
        (binding as BeixiangFragmentCategoryBinding).vpContent.isUserInputEnabled = false
        (binding as BeixiangFragmentCategoryBinding).vpContent.adapter = adapter
    }

    override fun createAdapter(): BaseFakeCategoryPagerAdapter {
        // childFragmentManager and this fragment's lifecycle tie the page fragments to this
        // fragment rather than to the host activity.
        return BeiXiangCategoryPagerAdapter(childFragmentManager, lifecycle)
    }

    override fun onCategoriesLoaded(list: List<CategoryBean>) {
        (binding as BeixiangFragmentCategoryBinding).tabView.bindViewPager(
            (binding as BeixiangFragmentCategoryBinding).vpContent, list, 0
        )
    }
}
