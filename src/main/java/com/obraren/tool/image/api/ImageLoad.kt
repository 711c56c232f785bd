package com.obraren.tool.image.api

import android.widget.ImageView
import com.bumptech.glide.Glide

/** What [load] shows in the view: a URL, file, Uri or drawable resource id. */
class ImageRequest {
    internal var model: Any? = null

    fun source(model: Any?) {
        this.model = model
    }
}

/** Loads the picture that the block names into this view. */
fun ImageView.load(block: ImageRequest.() -> Unit) {
    Glide.with(this).load(ImageRequest().apply(block).model).into(this)
}
