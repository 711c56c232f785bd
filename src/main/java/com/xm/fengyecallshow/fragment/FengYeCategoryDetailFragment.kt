package com.xm.fengyecallshow.fragment

import com.quavafen.callmodule.fakepage.fragment.FakeCategoryDetailFragment
import com.xm.fengyecallshow.activity.FengYeVideoListActivity

/** A category's themes; a tap opens them as FengYe video pages. */
class FengYeCategoryDetailFragment : FakeCategoryDetailFragment() {
    override fun getVideoListActivity() = FengYeVideoListActivity::class.java
}
