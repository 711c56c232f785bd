/*
 * A vertical, centered button with an icon above a label. setThemeResource sets the launcher icon
 * and one of two labels, chosen by whether the page's theme is the current call show.
 */
package com.quavafen.callmodule.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.quavafen.callmodule.R
import com.quavafen.callshow.StringDecoder

/**
 * 图标在上、文字在下的按钮；详情页用它作“设为来电秀”按钮
 */
class ImageTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    /**
     * Public, so callers can style the icon and label directly; they are added in order, icon
     * first.
     */
    val imageView = ImageView(context)
    val textView = TextView(context)

    init {
        orientation = VERTICAL
        gravity = Gravity.CENTER
        addView(imageView)
        addView(textView)
    }

    /** 当前主题已设为来电秀时显示“已设置”，否则显示“设为来电秀” */
    fun setThemeResource(isCurrentTheme: Boolean) {
        // The icon is the same in both states; only the text follows the flag.
        imageView.setImageResource(R.mipmap.ic_launcher)
        textView.text = if (isCurrentTheme) StringDecoder.decode("") else StringDecoder.decode("")
    }
}
