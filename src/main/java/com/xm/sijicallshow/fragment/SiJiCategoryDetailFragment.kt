package com.xm.sijicallshow.fragment

import com.quavafen.callmodule.fakepage.fragment.FakeCategoryDetailFragment
import com.xm.sijicallshow.activity.SiJiVideoListActivity

/** A category's themes; a tap opens them as SiJi video pages. */
class SiJiCategoryDetailFragment : FakeCategoryDetailFragment() {
    override fun getVideoListActivity() = SiJiVideoListActivity::class.java
}
