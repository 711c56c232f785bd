/*
 * FragmentStateAdapter builds the pages from the category list, and replacing the list redraws
 * every page.
 */
package com.quavafen.callmodule.ringtone.adapter

import android.annotation.SuppressLint
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.quavafen.callmodule.ringtone.bean.CategoryBean
import com.quavafen.callmodule.ringtone.fragment.RingtoneListFrag

/** One ringtone list page per category. */
class RingtoneListPagerAdapter(fragmentManager: FragmentManager, lifecycle: Lifecycle) :
    FragmentStateAdapter(fragmentManager, lifecycle) {

    var data: List<CategoryBean> = emptyList()
        @SuppressLint("NotifyDataSetChanged")
        set(value) {
            field = value
            // Every assignment, even of an equal list, notifies a full change.
            notifyDataSetChanged()
        }

    override fun getItemCount(): Int = data.size

    /**
     * Each page gets the category at its position, so data must be set before the pager asks for
     * pages.
     */
    override fun createFragment(position: Int): Fragment = RingtoneListFrag.newInstance(data[position])
}
