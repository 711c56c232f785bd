/*
 * Builds its layout through ActivityFakeWebThemeDetailBinding. In initView it sets a
 * FakeWebThemeDetailCloseListener on ivClose and places a FakeWebThemeDetailFragment into
 * R.id.container.
 */
package com.quavafen.callmodule.fakepage.activity

import android.view.LayoutInflater
import com.quavafen.callmodule.R
import com.quavafen.callmodule.databinding.ActivityFakeWebThemeDetailBinding
import com.quavafen.callmodule.fakepage.fragment.FakeWebThemeDetailFragment
import com.obraren.tool.base.activity.AbstractActivity

/** Hosts the web theme detail page; its extras are the page's arguments, its back button closes it. */
class FakeWebThemeDetailActivity : AbstractActivity<ActivityFakeWebThemeDetailBinding>() {

    override fun getBinding(inflater: LayoutInflater): ActivityFakeWebThemeDetailBinding =
        ActivityFakeWebThemeDetailBinding.inflate(inflater)

    override fun initView() {
        binding.ivClose.setOnClickListener(FakeWebThemeDetailCloseListener(this))
        // After recreation, the fragment manager restores the fragment already in the container.
        // Adding only when none is present keeps a second copy from stacking on top.
        if (supportFragmentManager.findFragmentById(R.id.container) == null) {
            supportFragmentManager.beginTransaction()
                .add(R.id.container, FakeWebThemeDetailFragment().apply { arguments = intent.extras })
                .commit()
        }
    }
}
