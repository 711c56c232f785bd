/*
 * Supplies the pages of the SiJi category pager. The base adapter asks for one fragment per
 * category, and each page is a SiJiCategoryDetailFragment that is handed its own CategoryBean.
 */
package com.xm.sijicallshow.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import com.quavafen.callmodule.fakepage.adapter.BaseFakeCategoryPagerAdapter
import com.quavafen.callmodule.fakepage.fragment.BaseFakeCategoryDetailFragment
import com.quavafen.callmodule.ringtone.bean.CategoryBean
import com.xm.sijicallshow.fragment.SiJiCategoryDetailFragment

/** One page of the category's themes for each category tab. */
class SiJiCategoryPagerAdapter(fragmentManager: FragmentManager, lifecycle: Lifecycle) :
    BaseFakeCategoryPagerAdapter(fragmentManager, lifecycle) {

    /**
     * Only categoryBean shapes the page, and position goes unused. launch attaches the bean to the
     * new fragment before the pager receives it.
     */
    override fun createCategoryFragment(position: Int, categoryBean: CategoryBean): Fragment =
        SiJiCategoryDetailFragment().also { BaseFakeCategoryDetailFragment.launch(it, categoryBean) }
}
