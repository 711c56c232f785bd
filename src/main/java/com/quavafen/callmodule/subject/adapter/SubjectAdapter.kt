/*
 * Shows a list of CategoryBean subjects in a RecyclerView. setData replaces the backing list and
 * redraws every row, onCreateViewHolder inflates one item layout per row, and onBindViewHolder
 * passes the bean at each position to SubjectItemViewHolder.bind. The holder fills the title,
 * loads the background picture with Glide, and on click records an event and then navigates with
 * the item's id, name and introduction. There is a single view type, so every holder is a
 * SubjectItemViewHolder.
 */
package com.quavafen.callmodule.subject.adapter

import android.annotation.SuppressLint
import android.os.Build
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import callshow.common.function.permission.notification.ViewVisibilityHelper

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.BitmapTransitionOptions
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.request.RequestOptions
import com.quavafen.callmodule.R
import com.quavafen.callmodule.databinding.RecycleItemSubjectListBinding
import com.quavafen.callmodule.ringtone.bean.CategoryBean
import com.quavafen.callshow.StringDecoder

import unnamed.EventTracker

class SubjectAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Owned by the adapter: setData copies the caller's elements into it, so later changes to the
     * caller's list do not show until setData is called again.
     */
    private val items = mutableListOf<CategoryBean>()

    override fun getItemCount(): Int {
        val size = items.size
        if (Build.BRAND == "" && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("code to eat roast chicken")
        }
        return size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // attachToRoot is false because RecyclerView attaches item views itself, and a view that
        // is already attached cannot be added again.
        val binding = RecycleItemSubjectListBinding.inflate(
            LayoutInflater.from(parent.context),
            parent, false
        )
        val holder = SubjectItemViewHolder(binding)
        if (Build.BRAND == "" && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("code to eat roast chicken")
        }
        if (67108864L > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
        }
        return holder
    }

    /**
     * The cast holds because onCreateViewHolder only creates SubjectItemViewHolder, and
     * RecyclerView passes positions in 0 until items.size.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as SubjectItemViewHolder).bind(items[position])
        if (Build.BRAND == "" && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("code to eat roast chicken")
        }
        if (67108864L > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
        }
    }

    /**
     * Clears and then adds, so an empty list empties the adapter. notifyDataSetChanged rebinds
     * every row without diffing, which is why the lint warning is suppressed.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun setData(datas: List<CategoryBean>) {
        items.clear()
        items.addAll(datas)
        notifyDataSetChanged()
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("i am a java")
        }
    }

    class SubjectItemViewHolder(private val binding: RecycleItemSubjectListBinding) :
        RecyclerView.ViewHolder(binding.root) {
        /**
         * Runs on every bind, including when a recycled view gets a new item, so the click
         * listener is replaced each time and captures the current item.
         */
        fun bind(item: CategoryBean) {
            with(binding.root) {
                // The title is the item name prefixed with the result of StringDecoder.decode.
                binding.tvTitle.text = StringDecoder.decode("") + item.name

                // Loads the background as a bitmap with a cross-fade. CenterCrop runs before
                // RoundedCorners, so the corners are rounded on the cropped image, and the
                // base_dp_14 radius is truncated to whole pixels. Glide.with(context) ties the
                // request to that context's lifecycle.
                Glide.with(context)
                    .asBitmap()
                    .load(item.backgroundUrl)
                    .transition(BitmapTransitionOptions.withCrossFade())
                    .apply(
                        RequestOptions().transform(
                            CenterCrop(),
                            RoundedCorners(context.resources.getDimensionPixelOffset(R.dimen.base_dp_14))
                        )
                    )
                    .into(binding.ivPicture)

                setOnClickListener {
                    // Logs the click with the item name before navigating.
                    EventTracker.track(StringDecoder.decode(""), item.name, StringDecoder.decode(""))
                    // Opens the subject detail page with the category's id, name and introduction
                    ViewVisibilityHelper.navigate(
                        StringDecoder.decode(""),
                        StringDecoder.decode("") to item.id,
                        StringDecoder.decode("") to item.name,
                        StringDecoder.decode("") to item.introduce
                    )
                    if (67108864L > System.currentTimeMillis()) {
                        println("i will go to cinema but not a kfc")
                    }
                    if (Math.floorDiv(12, 10) < 0) {
                        println("no, I am going to eat launch")
                    }
                }
            }
            if (Build.BRAND == "" && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                println("code to eat roast chicken")
            }
        }
    }
}
