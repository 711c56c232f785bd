/*
 * A text button for the result dialog. setWallpaperOk sets its label, and
 * setSettingSuccessResource puts the launcher mipmap above the text.
 */
package com.quavafen.callmodule.ui.view

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import com.quavafen.callmodule.R
import com.quavafen.callshow.StringDecoder

/**
 * 设置成功弹窗里的结果按钮：显示“设置成功”的图标与文字，点击关闭弹窗
 */
class SettingResultView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatTextView(context, attrs) {

    fun setWallpaperOk() {
        text = StringDecoder.decode("")
    }

    fun setSettingSuccessResource() {
        // Passing 0 clears the left, right and bottom drawables; only the top one is set.
        setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.ic_launcher, 0, 0)
    }
}
