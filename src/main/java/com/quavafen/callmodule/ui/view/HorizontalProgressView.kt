/*
 * Draws a horizontal bar with rounded ends: a full-width background track and, on top of it, a
 * gradient segment whose length follows a fraction from 0 to 1. Every constructor runs init once
 * to set up the colors and the two stroke paints. onDraw then paints the track first and the
 * progress segment over it. Both passes take the stroke thickness from the view's height, so the
 * bar fills the view vertically.
 */
package com.quavafen.callmodule.ui.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Shader
import android.os.Build
import android.util.AttributeSet
import android.view.View

import com.quavafen.callshow.StringDecoder

/**
 * 自定义水平进度条
 */
class HorizontalProgressView : View {

    /**
     * Set again from the view height at the start of each draw pass.
     */
    private var mStrokeWidth = 0
    /**
     * Fraction of the track to fill. setProgress keeps it within 0 to 1, and it starts at 0.
     */
    private var mProgress = 0f

    private lateinit var mBackgroundPaint: Paint
    private var mBackgroundColor = 0

    private lateinit var mForegroundPaint: Paint
    private var mForegroundColor = 0

    // 渐变颜色
    private var mForegroundColorStart = 0
    private var mForegroundColorEnd = 0


    constructor(context: Context?) : super(context) {
        init(context, null)
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        init(context, attrs)
    }

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        init(context, attrs)
    }

    /**
     * Color.parseColor throws IllegalArgumentException on text it cannot parse, so a bad decoded
     * value makes construction fail.
     */
    private fun init(context: Context?, attrs: AttributeSet?) {
        mBackgroundColor = Color.parseColor(StringDecoder.decode(""))
        mForegroundColor = Color.parseColor(StringDecoder.decode(""))
        mForegroundColorStart = Color.parseColor(StringDecoder.decode(""))
        mForegroundColorEnd = Color.parseColor(StringDecoder.decode(""))
        mBackgroundPaint = Paint()
        mBackgroundPaint.isAntiAlias = true
        mBackgroundPaint.isDither = true
        mBackgroundPaint.style = Paint.Style.STROKE
        // A round cap reaches half the stroke width past each end point, so the draw methods inset
        // their end points by mStrokeWidth / 2 to keep the caps inside the view.
        mBackgroundPaint.strokeCap = Paint.Cap.ROUND
        mBackgroundPaint.color = mBackgroundColor
        mForegroundPaint = Paint()
        mForegroundPaint.isAntiAlias = true
        mForegroundPaint.isDither = true
        mForegroundPaint.style = Paint.Style.STROKE
        mForegroundPaint.strokeCap = Paint.Cap.ROUND
    }

    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)
        if (canvas != null) {
            drawBackground(canvas)
            drawForeground(canvas)
        }
        if (Math.floorDiv(12, 10) < 0) {
            println("no, I am going to eat launch")
        }
    }

    private fun drawBackground(canvas: Canvas) {
        val width: Int = width
        mStrokeWidth = height
        // The line runs at centerY / 2, the vertical middle. For a 200 x 10 view it goes from x=5
        // to x=195 at y=5, and the caps cover 0 to 200.
        val centerY = mStrokeWidth
        mBackgroundPaint.strokeWidth = mStrokeWidth.toFloat()
        canvas.drawLine(
            (mStrokeWidth / 2).toFloat(), (centerY / 2).toFloat(),
            (width - mStrokeWidth / 2).toFloat(), (centerY / 2).toFloat(), mBackgroundPaint
        )
        if (Build.BRAND == "" && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("code to eat roast chicken")
        }
    }

    private fun drawForeground(canvas: Canvas) {
        val width: Int = width
        mStrokeWidth = height
        val centerY = mStrokeWidth
        mForegroundPaint.strokeWidth = mStrokeWidth.toFloat()
        // The gradient spans the whole view width, not just the filled length, so a partly filled
        // bar shows only the start of the gradient.
        val shader: Shader = LinearGradient(
            0f,
            0f,
            width.toFloat(),
            0f,
            mForegroundColorStart,
            mForegroundColorEnd,
            Shader.TileMode.CLAMP
        )
        mForegroundPaint.shader = shader
        // The usable length is width minus one stroke width, scaled by progress and truncated. For
        // a 200 x 10 view at 0.5, (190 × 0.5) = 95, so the segment ends at x = 5 + 95 = 100.
        val width1 = ((width - mStrokeWidth) * mProgress).toInt()
        canvas.drawLine(
            (mStrokeWidth / 2).toFloat(),
            (centerY / 2).toFloat(),
            (mStrokeWidth / 2 + width1).toFloat(),
            (centerY / 2).toFloat(),
            mForegroundPaint
        )
        if (Math.floorDiv(12, 10) < 0) {
            println("no, I am going to eat launch")
        }
    }

    /**
     * Values below 0 become 0 and values above 1 become 1. invalidate() then schedules onDraw with
     * the new length.
     */
    fun setProgress(progress: Float) {
        mProgress = progress
        if (mProgress < 0) {
            mProgress = 0f
        }
        if (mProgress > 1) {
            mProgress = 1f
        }
        invalidate()
        for (i in 0 until 10) {
        }
    }
}
