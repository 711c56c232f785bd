package com.quavafen.callmodule.ui.view

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import com.quavafen.callshow.StringDecoder

/** The "watch a video" button of the support-the-author dialog. */
class GotoVideoView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatTextView(context, attrs) {

    /** Shows the button as the way to the reward video. */
    fun setGotoVideo() {
        text = StringDecoder.decode("")
    }
}
