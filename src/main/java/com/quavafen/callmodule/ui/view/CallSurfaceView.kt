/*
 * Scales the video surface to cover its whole parent, like center-crop. The size given to
 * onVideoSizeChanged drives the next measure, which takes the larger of the two fit scales, so
 * both sides reach at least the view's size and the overflow is cut off.
 */
package com.quavafen.callmodule.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.SurfaceView

/** The call screen's video surface: it fills the screen and keeps the video's proportions, cutting off what overflows. */
class CallSurfaceView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : SurfaceView(context, attrs) {

    private var videoWidth = 0
    private var videoHeight = 0

    fun onVideoSizeChanged(width: Int, height: Int) {
        videoWidth = width
        videoHeight = height
        // Calls requestLayout so onMeasure runs again with the new video size.
        requestLayout()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val width = getDefaultSize(0, widthMeasureSpec)
        val height = getDefaultSize(0, heightMeasureSpec)
        // With no known video size or no space, the view takes the size it was given.
        if (videoWidth <= 0 || videoHeight <= 0 || width <= 0 || height <= 0) {
            setMeasuredDimension(width, height)
            return
        }
        // Example: a 1080x1920 view with a 640x480 video gives scales 1.6875 and 4. It takes 4 and
        // measures 2560x1920, so the width overflows.
        val scale = maxOf(width.toFloat() / videoWidth, height.toFloat() / videoHeight)
        setMeasuredDimension((videoWidth * scale).toInt(), (videoHeight * scale).toInt())
    }
}
