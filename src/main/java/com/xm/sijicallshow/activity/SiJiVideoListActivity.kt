package com.xm.sijicallshow.activity

import com.quavafen.callmodule.fakepage.activity.BaseFakeVideoListActivity
import com.xm.sijicallshow.fragment.SiJiVideoListFragment

/** The SiJi video pages of a category, opened from its theme grid. */
class SiJiVideoListActivity : BaseFakeVideoListActivity() {
    override fun createListFragment() = SiJiVideoListFragment()
}
