/*
 * Lists themes as pages of FengYe video detail fragments through an adapter built on this
 * fragment's child fragment manager and lifecycle.
 */
package com.xm.fengyecallshow.fragment

import com.quavafen.callmodule.data.model.ThemeData
import com.quavafen.callmodule.fakepage.adapter.BaseFakeVideoListAdapter
import com.quavafen.callmodule.fakepage.fragment.BaseFakeVideoDetailFragment
import com.quavafen.callmodule.fakepage.fragment.BaseFakeVideoListFragment

/** The themes as vertical FengYe video detail pages. */
class FengYeVideoListFragment : BaseFakeVideoListFragment<BaseFakeVideoListAdapter>() {

    /**
     * Always reports category 0 to the base list.
     */
    override fun getCategoryId(): Int = 0

    override fun createAdapter(): BaseFakeVideoListAdapter = object : BaseFakeVideoListAdapter(childFragmentManager, lifecycle) {
        // Each page is a new FengYeVideoDetailFragment that receives its theme through the base
        // detail fragment's launch.
        override fun createVideoFragment(position: Int, themeData: ThemeData) =
            FengYeVideoDetailFragment().also { BaseFakeVideoDetailFragment.launch(it, themeData) }
    }
}
