package com.quavafen.callmodule.fakepage.fragment

import android.app.Activity
import android.content.Intent
import androidx.recyclerview.widget.GridLayoutManager
import com.quavafen.callmodule.databinding.FragmentFakeCategoryDetailStyle1Binding
import com.quavafen.callmodule.fakepage.adapter.FakeCategoryDetailListAdapter

/**
 * A category's page of the skins' category pager: its themes as a two-column grid; a tap opens the skin's
 * video list on that theme.
 */
abstract class FakeCategoryDetailFragment : FakeCategoryDetailStyle1Fragment<FakeCategoryDetailListAdapter>() {

    abstract fun getVideoListActivity(): Class<out Activity>

    override fun getSortOrder(): Int = 0

    override fun createAdapter(): FakeCategoryDetailListAdapter = FakeCategoryDetailListAdapter()

    override fun initView() {
        val recyclerView = (binding as FragmentFakeCategoryDetailStyle1Binding).recyclerView
        recyclerView.layoutManager = GridLayoutManager(requireContext(), 2)
        recyclerView.adapter = adapter
        adapter.setItemClickListener { position, _ ->
            BaseFakeVideoListFragment.updateThemeList(adapter.getData(), position, getCategoryId(), 0)
            startActivity(Intent(requireContext(), getVideoListActivity()))
        }
    }
}
