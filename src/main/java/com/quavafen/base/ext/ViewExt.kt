package com.quavafen.base.ext

import android.view.View

fun View?.hide() {
    this?.visibility = View.GONE
}
