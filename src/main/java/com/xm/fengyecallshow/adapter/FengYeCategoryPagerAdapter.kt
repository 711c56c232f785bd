/*
 * Supplies the base pager adapter with one FengYe category detail fragment per category tab.
 */
package com.xm.fengyecallshow.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import com.quavafen.callmodule.fakepage.adapter.BaseFakeCategoryPagerAdapter
import com.quavafen.callmodule.fakepage.fragment.BaseFakeCategoryDetailFragment
import com.quavafen.callmodule.ringtone.bean.CategoryBean
import com.xm.fengyecallshow.fragment.FengYeCategoryDetailFragment

/** One page of the category's themes for each category tab. */
class FengYeCategoryPagerAdapter(fragmentManager: FragmentManager, lifecycle: Lifecycle) :
    BaseFakeCategoryPagerAdapter(fragmentManager, lifecycle) {

    /**
     * Each page is a new fragment that is given its category through the base detail fragment's
     * launch before the pager shows it. The position is not used.
     */
    override fun createCategoryFragment(position: Int, categoryBean: CategoryBean): Fragment =
        FengYeCategoryDetailFragment().also { BaseFakeCategoryDetailFragment.launch(it, categoryBean) }
}
