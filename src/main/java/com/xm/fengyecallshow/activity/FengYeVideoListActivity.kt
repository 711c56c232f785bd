package com.xm.fengyecallshow.activity

import com.quavafen.callmodule.fakepage.activity.BaseFakeVideoListActivity
import com.xm.fengyecallshow.fragment.FengYeVideoListFragment

/** The FengYe video pages of a category, opened from its theme grid. */
class FengYeVideoListActivity : BaseFakeVideoListActivity() {
    override fun createListFragment() = FengYeVideoListFragment()
}
