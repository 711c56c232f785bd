package com.quavafen.callmodule.fakepage.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatTextView

/** The fake pages' status tip over the video: shown with its text, cleared by hiding it. */
class FakeStatusView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatTextView(context, attrs) {

    fun showStatus(status: String) {
        text = status
        visibility = View.VISIBLE
    }

    fun clearStatus() {
        visibility = View.GONE
    }
}
