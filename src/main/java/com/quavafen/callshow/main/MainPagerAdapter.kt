/*
 * Feeds a caller-supplied list of fragments to a ViewPager2. setFragments replaces the list and
 * refreshes the pager, getItemCount and createFragment read the list by position, and getFragments
 * returns a copy.
 */
package com.quavafen.callshow.main

import android.annotation.SuppressLint
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter

/**
 * ViewPager2 的 Fragment 适配器
 */
class MainPagerAdapter(fragmentActivity: FragmentActivity) :
    FragmentStateAdapter(fragmentActivity) {

    /**
     * createFragment returns these same instances rather than building new ones, so each fragment
     * is owned by this list.
     */
    private val fragments: MutableList<Fragment> = mutableListOf()

    override fun getItemCount(): Int {
        val size = fragments.size
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc")
        }
        return size
    }

    override fun createFragment(position: Int): Fragment {
        // The position must be between 0 and size - 1, otherwise the list access throws
        // IndexOutOfBoundsException.
        val fragment = fragments[position]
        for (i in 0..9) {
        }
        return fragment
    }

    fun getFragments(): List<Fragment> {
        // Returns a copy, so changes the caller makes do not alter the pager's list.
        val list = mutableListOf<Fragment>()
        list.addAll(fragments)
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc")
        }
        return list
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setFragments(fragments: List<Fragment>) {
        this.fragments.clear()
        this.fragments.addAll(fragments)
        // The whole list may change, so the pager rebinds every page instead of computing per-item
        // updates.
        notifyDataSetChanged()
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc")
        }
    }
}
