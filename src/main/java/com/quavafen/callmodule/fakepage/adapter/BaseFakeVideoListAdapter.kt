/*
 * Base ViewPager2 adapter that builds one fragment per ThemeData through the subclass. Pages are
 * keyed by each item's id so that kept fragments can be matched back to their data.
 */
package com.quavafen.callmodule.fakepage.adapter

import android.annotation.SuppressLint
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.quavafen.callmodule.data.model.ThemeData

abstract class BaseFakeVideoListAdapter(fragmentManager: FragmentManager, lifecycle: Lifecycle) : FragmentStateAdapter(fragmentManager, lifecycle) {

    private val themeDataList = ArrayList<ThemeData>()
    private val itemIdList = ArrayList<Long>()

    /**
     * 添加数据
     */
    @SuppressLint("NotifyDataSetChanged")
    fun addData(list: List<ThemeData>) {
        themeDataList.addAll(list)
        notifyDataSetChanged()
    }

    /**
     * 设置列表数据
     */
    @SuppressLint("NotifyDataSetChanged")
    fun setData(list: List<ThemeData>) {
        themeDataList.clear()
        themeDataList.addAll(list)
        notifyDataSetChanged()
    }

    /**
     * 创建 Fragment
     */
    abstract fun createVideoFragment(position: Int, themeData: ThemeData): Fragment

    override fun createFragment(position: Int): Fragment {
        return createVideoFragment(position, themeDataList[position])
    }

    /**
     * FragmentStateAdapter calls this to decide whether a kept fragment's id still belongs to the
     * data. Ids enter itemIdList only through getItemId and are never removed from it.
     */
    override fun containsItem(itemId: Long): Boolean {
        return itemIdList.contains(itemId)
    }

    /**
     * Converts the item's id to a Long, so an id of 42 gives 42L, and records it for containsItem;
     * a repeated call adds the same id again. If the lookup or the conversion throws, the id falls
     * back to 0.
     */
    override fun getItemId(position: Int): Long {
        var id = 0L
        try {
            id = themeDataList[position].id.toLong()
            itemIdList.add(id)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return id
    }

    override fun getItemCount(): Int = themeDataList.size

}
