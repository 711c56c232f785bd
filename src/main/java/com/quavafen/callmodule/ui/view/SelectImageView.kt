/*
 * A grid cell that shows an image loaded from a URL, plus an overlay view that is toggled to mark
 * the cell as selected. The layout is attached to this view in init, so both image fields are
 * bound before setData or setSelect can run.
 */
package com.quavafen.callmodule.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.RelativeLayout
import callshow.common.util.PlaceholderResolver
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.BitmapTransitionOptions
import com.quavafen.base.ext.hide
import com.quavafen.base.ext.show
import com.quavafen.callmodule.R
import com.obraren.tool.image.glide.GlideApp

class SelectImageView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : RelativeLayout(context, attrs, defStyle) {
    private var iv: ImageView? = null
    private var ivAfter: ImageView? = null

    init {
        LayoutInflater.from(context).inflate(R.layout.layout_select_image, this, true).apply {
            ivAfter = findViewById(R.id.select_iv_before_img)
            iv = findViewById(R.id.select_iv)
        }
    }

    fun setData(url: String) {
        iv?.run {
            // Loads the URL as a bitmap, with a placeholder and a cross-fade.
            // DiskCacheStrategy.ALL caches both the source data and the resized result, so loading
            // the same URL again can skip the network. If iv was not found, nothing is loaded.
            GlideApp.with(this@SelectImageView.context).asBitmap().load(url)
                .placeholder(PlaceholderResolver.getPlaceholder())
                .transition(BitmapTransitionOptions.withCrossFade())
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(this)
        }
    }

    fun setSelect(select: Boolean) {
        if (select) {
            ivAfter.show()
        } else {
            ivAfter.hide()
        }
    }
}
