/*
 * Lists liked themes, each with a cover image and a delete button. setData replaces the rows and
 * redraws the list. A delete tap runs a coroutine on the IO dispatcher: it cancels the like
 * through ThemeDao, removes the theme from StoragePaths2.getThemeList(), then switches to the main
 * thread to drop the row. A row tap opens ThemeDetailAct with the row's bound position as an
 * extra, then calls ThemeListViewModel.release.
 */
package com.quavafen.callmodule.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import callshow.common.util.PlaceholderResolver
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.BitmapTransitionOptions
import com.quavafen.callmodule.R
import com.quavafen.callmodule.data.local.dao.ThemeDao
import com.quavafen.callmodule.data.model.ThemeData
import com.quavafen.callmodule.ui.activity.ThemeDetailAct
import com.quavafen.callmodule.vm.ThemeListViewModel
import com.quavafen.callshow.StringDecoder
import com.obraren.tool.image.glide.GlideApp
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import unnamed.ActivityNavigator
import unnamed.StoragePaths2

/**
 * 喜欢用户界面的列表适配器
 */
class MineLikeAdapter(val context: Context) : RecyclerView.Adapter<MineLikeAdapter.ThemeViewHolder>() {
    /**
     * Runs on the IO dispatcher, so the database and storage work in the delete handler stays off
     * the main thread; anything touching views must switch back to Main.
     */
    private val scope = CoroutineScope(Dispatchers.IO)

    /**
     * The adapter's own row list; it is changed only in setData and in the Main block of the
     * delete handler.
     */
    private var mData: MutableList<ThemeData> = mutableListOf()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ThemeViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.mine_like_item, parent, false)
        return ThemeViewHolder(view)
    }

    override fun getItemCount(): Int {
        return mData.size
    }

    override fun onBindViewHolder(holder: ThemeViewHolder, position: Int) {
        val themeData = mData[position]
        if (themeData != null) {
            // The detail cover loads as a fit-centered bitmap with a cross-fade; only the
            // transformed resource is cached on disk.
            GlideApp.with(holder.itemView.context)
                .asBitmap()
                .load(themeData.detailCoverUrl)
                .fitCenter()
                .placeholder(PlaceholderResolver.getPlaceholder())
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .transition(BitmapTransitionOptions.withCrossFade())
                .into(holder.mIvTheme)

            holder.mIvDelete.setOnClickListener {
                // Storage is updated before the UI, so the row disappears only after the like is
                // cancelled and the theme is removed from the stored list.
                scope.launch {
                    // 删除数据库中的收藏
                    ThemeDao.cancelLike(themeData)
                    //删除喜欢列表中的数据
                    StoragePaths2.getThemeList().remove(themeData)

                    // notifyDataSetChanged and the list change must run on the main thread, hence
                    // the switch back from IO.
                    withContext(Dispatchers.Main) {
                        // Removes by equality rather than by index, so the right theme goes even
                        // if positions have shifted since binding.
                        mData.remove(themeData)
                        notifyDataSetChanged()
                    }
                }
            }

            holder.mItemView.setOnClickListener {

                // The extra carries the position this row was bound with, not the theme object
                // itself.
                ActivityNavigator.startActivity(
                    context,
                    ThemeDetailAct::class.java,
                    arrayOf(
                        StringDecoder.decode("") to StringDecoder.decode(""),
                        StringDecoder.decode("") to position
                    )
                )

                ThemeListViewModel.release(StringDecoder.decode(""))
            }
        }
    }

    /**
     * Clears and refills the existing list, so later changes to dataList do not alter the
     * adapter's rows.
     */
    fun setData(dataList: MutableList<ThemeData>) {
        mData.clear()
        mData.addAll(dataList)
        notifyDataSetChanged()
    }

    /**
     * Looks up the image views once per inflated row, so rebinding does not search the view tree
     * again.
     */
    class ThemeViewHolder(var mItemView: View) : RecyclerView.ViewHolder(mItemView) {
        var mIvTheme: ImageView
        var mIvDelete: ImageView

        init {
            mIvTheme = itemView.findViewById(R.id.iv_theme)
            mIvDelete = itemView.findViewById(R.id.iv_delete)
        }
    }
}
