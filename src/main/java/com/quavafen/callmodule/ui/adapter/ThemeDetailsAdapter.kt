/*
 * Pages the detail screen's themes, with one full-screen VideoItemView for each item. Each bind
 * sets the page's theme, decides whether its back button shows, and routes taps on its seven
 * buttons to one child-click listener together with the current adapter position. The cover
 * listener fires only once, when the start page is first attached, so the host can start playback
 * there; later page changes are not reported by this class. setRecommendStyle affects only pages
 * bound after it is called.
 */
package com.quavafen.callmodule.ui.adapter

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.quavafen.callmodule.R
import com.quavafen.callmodule.data.model.ThemeData
import com.quavafen.callmodule.ui.view.VideoItemView

/**
 * 主题详情页的竖向整页列表，每页一个 VideoItemView
 */
class ThemeDetailsAdapter(
    private val themeList: MutableList<ThemeData>,
    private val activity: Activity,
    private val startPosition: Int,
    private val isWallpaper: Boolean,
    private val isSingleTheme: Boolean,
    private val pageName: String
) : RecyclerView.Adapter<ThemeDetailsAdapter.Holder>() {

    /**
     * Tells the host the page view and position that became visible first.
     */
    interface OnPositionCoverListener {
        fun onCover(itemView: VideoItemView, position: Int)
    }

    class Holder(val page: VideoItemView) : RecyclerView.ViewHolder(page)

    /**
     * The buttons on each page whose taps go to childClickListener. Every id must exist in each
     * page's layout, or setting its listener during binding fails.
     */
    private val childIds = intArrayOf(
        R.id.view_video_item_set_show_preview, R.id.view_video_item_hangup, R.id.view_video_item_answer,
        R.id.view_video_item_wallpaper, R.id.view_video_item_ring, R.id.view_video_item_back,
        R.id.view_video_item_download
    )
    private var coverListener: OnPositionCoverListener? = null
    private var childClickListener: ((ThemeDetailsAdapter, View, Int) -> Unit)? = null
    private var recommendStyle = false
    private var manager: LinearLayoutManager? = null
    /**
     * Makes the start-page notice fire once for this adapter's whole life.
     */
    private var firstCovered = false

    fun setRecommendStyle(recommend: Boolean) {
        recommendStyle = recommend
    }

    fun setOnPositionCoverListener(listener: OnPositionCoverListener) {
        coverListener = listener
    }

    fun setOnItemChildClickListener(listener: (ThemeDetailsAdapter, View, Int) -> Unit) {
        childClickListener = listener
    }

    fun setManager(layoutManager: LinearLayoutManager) {
        manager = layoutManager
    }

    override fun getItemCount(): Int = themeList.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        val page = VideoItemView(activity)
        page.layoutParams = RecyclerView.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT
        )
        return Holder(page)
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        holder.page.data = themeList[position]
        // The back button is hidden only in recommend style with more than one theme; a single
        // theme always shows it.
        holder.page.findViewById<View>(R.id.view_video_item_back).visibility =
            if (isSingleTheme || !recommendStyle) View.VISIBLE else View.GONE
        for (id in childIds) {
            // The position is read when the tap happens, not when the page was bound, so pages
            // that moved since binding report correctly. A page pending removal gives NO_POSITION
            // and its tap is dropped.
            holder.page.findViewById<View>(id).setOnClickListener { view ->
                val adapterPosition = holder.bindingAdapterPosition
                if (adapterPosition != RecyclerView.NO_POSITION) {
                    childClickListener?.invoke(this, view, adapterPosition)
                }
            }
        }
    }

    /** 第一次显示起始页时通知页面开始播放（之后的换页由滚动监听处理） */
    override fun onViewAttachedToWindow(holder: Holder) {
        super.onViewAttachedToWindow(holder)
        val position = holder.bindingAdapterPosition
        // If startPosition is outside the list, no attached page matches it and the notice never
        // fires.
        if (!firstCovered && position == startPosition) {
            firstCovered = true
            coverListener?.onCover(holder.page, position)
        }
    }
}
