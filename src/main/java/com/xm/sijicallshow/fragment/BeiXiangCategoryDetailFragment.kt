package com.xm.sijicallshow.fragment

import com.quavafen.callmodule.fakepage.fragment.FakeCategoryDetailFragment
import com.xm.sijicallshow.activity.BeiXiangVideoListActivity

/** A category's themes; a tap opens them as BeiXiang video pages. */
class BeiXiangCategoryDetailFragment : FakeCategoryDetailFragment() {
    override fun getVideoListActivity() = BeiXiangVideoListActivity::class.java
}
