package com.xm.sijicallshow.activity

import com.quavafen.callmodule.fakepage.activity.BaseFakeVideoListActivity
import com.xm.sijicallshow.fragment.BeiXiangVideoListFragment

/** The BeiXiang video pages of a category, opened from its theme grid. */
class BeiXiangVideoListActivity : BaseFakeVideoListActivity() {
    override fun createListFragment() = BeiXiangVideoListFragment()
}
