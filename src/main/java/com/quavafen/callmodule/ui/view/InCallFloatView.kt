package com.quavafen.callmodule.ui.view

import android.content.Context
import android.graphics.Color
import android.view.Gravity
import androidx.appcompat.widget.AppCompatTextView

/** The small window over other apps while a call goes on in the background: it shows the call's time; a tap opens the call screen. */
class InCallFloatView(context: Context) : AppCompatTextView(context) {

    init {
        gravity = Gravity.CENTER
        setTextColor(Color.WHITE)
        setBackgroundColor(0xCC43A047.toInt())
        val padding = (12 * resources.displayMetrics.density).toInt()
        setPadding(padding, padding, padding, padding)
    }

    fun updateTime(time: String?) {
        text = time
    }
}
