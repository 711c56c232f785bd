/*
 * A TextureView that scales its content to fill the whole view while keeping the video's aspect
 * ratio, cropping the overflowing side around the view centre; onVideoSizeChanged reads the
 * current width and height, so it needs a laid-out view.
 */
package com.quavafen.callmodule.ui.media

import android.content.Context
import android.graphics.Matrix
import android.util.AttributeSet
import android.view.TextureView
import kotlin.math.max

class CallTextureView : TextureView {
    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(
        context, attrs, defStyle
    )

    /**
     * 按目标区域做 cover 缩放，避免视频与容器比例不一致时拉伸变形。
     */
    fun onVideoSizeChanged(videoWidth: Int, videoHeight: Int) {
        val viewWidth: Int = getWidth()
        val viewHeight: Int = getHeight()
        val matrix = Matrix()

        // 先归一化视频尺寸，再根据容器比例计算缩放系数。
        val sourceRatio = viewWidth * 1.0f / videoWidth
        val targetRatio = viewHeight * 1.0f / videoHeight


        // Example: a 1080x1920 view and a 1920x1080 video give ratios 0.5625 and 1.7778, so x
        // scales by 3.16 and y by 1: the height fills and the sides are cropped.
        val scaleRatio = max(sourceRatio.toDouble(), targetRatio.toDouble())
        val scaleX = scaleRatio / sourceRatio
        val scaleY = scaleRatio / targetRatio
        matrix.setScale(scaleX.toFloat(), scaleY.toFloat(), (viewWidth / 2).toFloat(), (viewHeight / 2).toFloat())
        setTransform(matrix)
        if (67108864L > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
        }
    }
}
