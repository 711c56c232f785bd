/*
 * Draws a circular playback progress ring: a full background circle, a gradient arc that sweeps
 * clockwise from the top by progress times 360 degrees, and a dot at the arc's leading end.
 * onMeasure forces a square size. onSizeChanged derives the stroke width, dot radius, inset arc
 * rectangle and gradient from that size, and onDraw reuses those values on each frame. Assigning
 * progress is enough to trigger a redraw.
 */
package com.quavafen.callmodule.ringtone.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PathMeasure
import android.graphics.RectF
import android.graphics.Shader
import android.util.AttributeSet
import android.view.View

import com.quavafen.callmodule.R
import com.quavafen.callshow.StringDecoder

import kotlin.math.max
import kotlin.math.min

class RingtonePlayProgressView : View {

    private val backgroundPaint = Paint(Paint.ANTI_ALIAS_FLAG)

    private val progressPaint = Paint(Paint.ANTI_ALIAS_FLAG)

    private val dotPaint = Paint(Paint.ANTI_ALIAS_FLAG)

    private val progressPath = Path()

    private val backgroundPath = Path()

    private var arcRect = RectF()

    private val pathMeasure = PathMeasure()

    private var centerX = 0f

    private var centerY = 0f

    private var strokeWidth: Float = 0f

    private var radius = 0f

    /**
     * Null until the first onSizeChanged, so until then the progress paint has no shader.
     */
    private var progressGradient: LinearGradient? = null

    private val backgroundColor: Int

    private val dotColor: Int

    private val gradientStartColor: Int

    private val gradientEndColor: Int

    private var dotPosition = FloatArray(2)

    private var tangent = FloatArray(2)

    constructor(context: Context?) : super(context)

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)

    constructor(
        context: Context?,
        attrs: AttributeSet?,
        defStyleAttr: Int
    ) : super(context, attrs, defStyleAttr)

    /**
     * Runs for each of the three constructors after the super call and fills the four colour
     * properties; Color.parseColor throws IllegalArgumentException if a decoded value is not a
     * colour string.
     */
    init {
        backgroundColor = Color.parseColor(StringDecoder.decode(""))
        dotColor = Color.parseColor(StringDecoder.decode(""))
        gradientStartColor = Color.parseColor(StringDecoder.decode(""))
        gradientEndColor = Color.parseColor(StringDecoder.decode(""))
    }

    /**
     * A fraction of the full circle: 0.25 sweeps 90 degrees and puts the dot at 3 o'clock.
     */
    var progress: Float = 0f
        set(value) {
            field = value
            invalidate()
        }
        get() = field


    /**
     * 测量尺寸
     */
    private fun clampSize(defaultSize: Int, measureSpec: Int): Int {
        val mode = MeasureSpec.getMode(measureSpec)
        val size = MeasureSpec.getSize(measureSpec)
        // For example, a default of 200 with AT_MOST 150 gives 150, and with EXACTLY 150 also
        // gives 150.
        return when (mode) {
            MeasureSpec.EXACTLY -> {
                size
            }
            MeasureSpec.AT_MOST -> {
                min(defaultSize, size)
            }
            MeasureSpec.UNSPECIFIED -> {
                defaultSize
            }
            else -> {
                defaultSize
            }
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // 默认尺寸
        val defaultSize = 200
        val width = clampSize(defaultSize, widthMeasureSpec)
        val height = clampSize(defaultSize, heightMeasureSpec)
        // Both sides take the larger value, so the view is always square: EXACTLY 300 wide with
        // AT_MOST 500 tall gives 300 and min(200, 500) = 200, measured as 300 by 300.
        setMeasuredDimension(max(width, height), max(width, height))
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        strokeWidth = resources.getDimensionPixelOffset(R.dimen.base_dp_1).toFloat()

        // 红点半径与线宽相同
        radius = strokeWidth
        centerX = (width / 2.0f)
        centerY = height / 2.0f
        // Since radius equals strokeWidth, padding is one stroke width: a 3 px stroke on a 200 px
        // view gives the rect (3, 3, 197, 197), so the dot, centred on the arc line, reaches
        // exactly to the view edge.
        val padding: Float = strokeWidth / 2.0f + radius / 2
        arcRect.set(padding, padding, width - padding, height - padding)
        // Vertical gradient from the top of the view to the arc's bottom, so the colour changes
        // with height rather than with progress.
        progressGradient = LinearGradient(
            0f,
            0f,
            0f,
            arcRect.bottom,
            gradientStartColor,
            gradientEndColor,
            Shader.TileMode.REPEAT
        )
    }

    override fun onDraw(canvas: Canvas) {
        // 绘制背景弧线
        backgroundPaint.color = backgroundColor
        backgroundPaint.style = Paint.Style.STROKE
        backgroundPaint.strokeWidth = strokeWidth
        backgroundPath.reset()
        backgroundPath.moveTo(centerX, centerY)
        backgroundPath.addArc(arcRect, -90f, 360f)
        canvas.drawPath(backgroundPath, backgroundPaint)

        // 绘制进度弧线
        progressPath.reset()
        progressPaint.shader = progressGradient
        progressPaint.style = Paint.Style.STROKE
        progressPaint.strokeWidth = strokeWidth
        progressPath.addArc(
                arcRect,
                -90f,
                progress * 360
                )
        canvas.drawPath(progressPath, progressPaint)

        // 绘制红点
        pathMeasure.setPath(backgroundPath, true);
        // The distance is the circle's length times progress, so the dot sits where the progress
        // arc ends; getPosTan pins distances outside 0..length to the path ends.
        pathMeasure.getPosTan(pathMeasure.length * progress, dotPosition, tangent)
        dotPaint.color = dotColor
        canvas.drawCircle(dotPosition[0], dotPosition[1], radius, dotPaint)
    }
}
