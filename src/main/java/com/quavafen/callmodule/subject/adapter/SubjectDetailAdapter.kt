/*
 * Reuses the fake category base adapter. The click passed to the constructor becomes its item
 * listener, each holder keeps its view binding, and binding sets the title and loads the cover
 * with Glide.
 */
package com.quavafen.callmodule.subject.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.quavafen.callmodule.data.model.ThemeData
import com.quavafen.callmodule.databinding.RecycleItemSubjectListBinding
import com.quavafen.callmodule.fakepage.adapter.BaseFakeCategoryDetailListAdapter

/** The 2-column grid of a subject's themes: cover and title; a tap hands the position and theme to click. */
class SubjectDetailAdapter(click: (Int, ThemeData) -> Unit) : BaseFakeCategoryDetailListAdapter() {
    init {
        setItemClickListener(click)
    }

    override fun onCreateItemViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = RecycleItemSubjectListBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ThemeViewHolder(binding)
    }

    override fun onBindItem(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because every holder this adapter creates is a ThemeViewHolder.
        val binding = (holder as ThemeViewHolder).binding
        val theme = getDataList()[position]
        binding.tvTitle.text = theme.title
        // Unlike the fake category grid, no placeholder is given here.
        Glide.with(holder.itemView).load(theme.coverUrl).into(binding.ivPicture)
    }

    class ThemeViewHolder(val binding: RecycleItemSubjectListBinding) : RecyclerView.ViewHolder(binding.root)
}
