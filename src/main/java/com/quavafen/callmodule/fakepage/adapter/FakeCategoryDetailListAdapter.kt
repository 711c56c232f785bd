/*
 * Binds each theme of the base adapter's data list into a plain holder. The item layout is
 * inflated once per holder, and each bind looks up the title and cover views and hands the cover
 * URL to Glide with the shared placeholder.
 */
package com.quavafen.callmodule.fakepage.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import callshow.common.util.PlaceholderResolver
import com.bumptech.glide.Glide
import com.quavafen.callmodule.R

/** The fake category page's grid: each theme's cover and title. */
class FakeCategoryDetailListAdapter : BaseFakeCategoryDetailListAdapter() {

    override fun onCreateItemViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        object : RecyclerView.ViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.item_fake_category_detail, parent, false)
        ) {}

    /**
     * Views are looked up on every bind, since the anonymous holder keeps no references to them.
     */
    override fun onBindItem(holder: RecyclerView.ViewHolder, position: Int) {
        val theme = getDataList()[position]
        holder.itemView.findViewById<TextView>(R.id.tv_title).text = theme.title
        Glide.with(holder.itemView).load(theme.coverUrl).placeholder(PlaceholderResolver.getPlaceholder())
            .into(holder.itemView.findViewById<ImageView>(R.id.iv_cover))
    }
}
