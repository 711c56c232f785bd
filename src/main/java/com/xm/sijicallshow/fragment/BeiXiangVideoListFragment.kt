/*
 * Gives the base video list its BeiXiang pages. The adapter builds one BeiXiangVideoDetailFragment
 * per theme, each carrying its ThemeData.
 */
package com.xm.sijicallshow.fragment

import com.quavafen.callmodule.data.model.ThemeData
import com.quavafen.callmodule.fakepage.adapter.BaseFakeVideoListAdapter
import com.quavafen.callmodule.fakepage.fragment.BaseFakeVideoDetailFragment
import com.quavafen.callmodule.fakepage.fragment.BaseFakeVideoListFragment

/** The themes as vertical BeiXiang video detail pages. */
class BeiXiangVideoListFragment : BaseFakeVideoListFragment<BaseFakeVideoListAdapter>() {

    /**
     * Returns 0 on every call, whatever category opened the list.
     */
    override fun getCategoryId(): Int = 0

    /**
     * The adapter uses the child fragment manager and this fragment's lifecycle. launch attaches
     * each ThemeData before the page is returned.
     */
    override fun createAdapter(): BaseFakeVideoListAdapter = object : BaseFakeVideoListAdapter(childFragmentManager, lifecycle) {
        override fun createVideoFragment(position: Int, themeData: ThemeData) =
            BeiXiangVideoDetailFragment().also { BaseFakeVideoDetailFragment.launch(it, themeData) }
    }
}
