package com.quavafen.base.ext

import android.view.View
import android.widget.ImageView
import com.bumptech.glide.Glide

/** A click listener that lets one click through per half second. */
fun View.setDebouncedClickListener(block: (View) -> Unit) {
    var lastClick = 0L
    setOnClickListener {
        val now = android.os.SystemClock.elapsedRealtime()
        if (now - lastClick >= 500) {
            lastClick = now
            block(it)
        }
    }
}

fun View?.hide() {
    this?.visibility = View.GONE
}

fun View?.gone() {
    this?.visibility = View.GONE
}

fun View?.show() {
    this?.visibility = View.VISIBLE
}

fun View?.visible() {
    this?.visibility = View.VISIBLE
}

fun View.setVisible(visible: Boolean) {
    visibility = if (visible) View.VISIBLE else View.GONE
}

/** Drops the picture the view shows and any load still on its way to it. */
fun ImageView.clear() {
    Glide.with(this).clear(this)
}
