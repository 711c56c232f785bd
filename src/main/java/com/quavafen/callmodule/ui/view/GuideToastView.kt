package com.quavafen.callmodule.ui.view

import android.content.Context
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.text.HtmlCompat

/** The guide toast's view: one line of HTML text. */
class GuideToastView(context: Context) : FrameLayout(context) {

    private val textView = TextView(context).also { addView(it) }

    fun setHtmlContent(content: String) {
        textView.text = HtmlCompat.fromHtml(content, HtmlCompat.FROM_HTML_MODE_LEGACY)
    }
}
