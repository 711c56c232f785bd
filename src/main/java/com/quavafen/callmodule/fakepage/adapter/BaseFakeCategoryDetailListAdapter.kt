/*
 * Base list adapter for ThemeData items. It owns the data and the item click callback, and
 * subclasses create and bind the rows. addData appends and setData replaces, and each is followed
 * by a full refresh. getData hands out a copy, while getDataList gives subclasses the live list.
 */
package com.quavafen.callmodule.fakepage.adapter

import android.annotation.SuppressLint
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.quavafen.callmodule.data.model.ThemeData

abstract class BaseFakeCategoryDetailListAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val dataList = ArrayList<ThemeData>()

    private var itemClickListener: ((Int, ThemeData) -> Unit)? = null

    abstract fun onBindItem(holder: RecyclerView.ViewHolder, position: Int)

    abstract fun onCreateItemViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder

    override fun getItemCount(): Int = dataList.size

    /**
     * 添加数据
     */
    @SuppressLint("NotifyDataSetChanged")
    fun addData(source: List<ThemeData>) {
        dataList.addAll(source)
        notifyDataSetChanged()
    }

    /**
     * 更新数据
     */
    @SuppressLint("NotifyDataSetChanged")
    fun setData(source: List<ThemeData>) {
        dataList.clear()
        dataList.addAll(source)
        notifyDataSetChanged()
    }

    /**
     * 获取列表数据
     */
    fun getData(): List<ThemeData> {
        // Returns a fresh copy, so callers cannot change the adapter's list without a matching
        // notify.
        return mutableListOf<ThemeData>().apply {
            addAll(dataList)
        }
    }

    /**
     * 设置 Item 点击事件监听
     */
    fun setItemClickListener(listener: ((Int, ThemeData)->Unit)?) {
        itemClickListener = listener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return onCreateItemViewHolder(parent, viewType)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The listener is reattached on every bind and reads itemClickListener when the row is
        // clicked, so a listener set later still works for rows already bound. The position it
        // reports is the one captured at bind time.
        holder.itemView.setOnClickListener {
            itemClickListener?.invoke(position, dataList[position])
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        onBindItem(holder, position)
    }

    protected fun getDataList() = dataList

}
