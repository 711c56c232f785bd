/*
 * Shows a category pager screen. The base class gets its pager adapter from createAdapter, which
 * builds it on the child fragment manager and this fragment's lifecycle. initView turns off
 * swiping and attaches that adapter to vpContent. When categories arrive, onCategoriesLoaded binds
 * the tab view to the pager with that list and passes 0.
 */
package com.xm.sijicallshow.fragment

import android.view.LayoutInflater
import android.view.ViewGroup
import com.alibaba.android.arouter.facade.annotation.Route
import com.quavafen.callmodule.ringtone.bean.CategoryBean
import com.quavafen.callmodule.fakepage.adapter.BaseFakeCategoryPagerAdapter
import com.quavafen.callmodule.fakepage.fragment.BaseFakeCategoryFragment
import com.xm.sijicallshow.adapter.SiJiCategoryPagerAdapter
import com.xm.sijicallshow.databinding.SijiFragmentCategoryBinding

@Route(path = "/siji/SiJiThemeFragment")
class SiJiCategoryFragment : BaseFakeCategoryFragment<SijiFragmentCategoryBinding, BaseFakeCategoryPagerAdapter>() {

    override fun getBinding(inflater: LayoutInflater, group: ViewGroup?): SijiFragmentCategoryBinding {
        return SijiFragmentCategoryBinding.inflate(inflater)
    }

    override fun initData() {

    }

    override fun initView() {
        // Swiping between pages is turned off; the pager can still change page from code.
        binding.vpContent.isUserInputEnabled=false
        binding.vpContent.adapter=adapter
    }

    override fun createAdapter(): BaseFakeCategoryPagerAdapter {
        return SiJiCategoryPagerAdapter(childFragmentManager, lifecycle)
    }

    override fun onCategoriesLoaded(list: List<CategoryBean>) {
       binding.tabView.bindViewPager(binding.vpContent,list,0)
    }
}
