/*
 * Draws a white rounded box with a dashed rounded outline just outside it, over a solid background
 * color. locationShadeView stores base edges, and the drawn box is derived from them: the top is
 * halved, and the right and bottom are multiplied by 1.5. setVertical and setHorizontal then shift
 * those edges and redraw. locationShadeView does not redraw, so its values show only at the next
 * draw, such as one triggered by an offset setter.
 */
package com.quavafen.callmodule.ui.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.DashPathEffect
import android.graphics.Paint
import android.util.AttributeSet
import android.widget.FrameLayout
import com.quavafen.callshow.StringDecoder
import unnamed.AdPathResolver

class GuideShadeView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    FrameLayout(context, attrs, defStyleAttr) {
    private val innerLeftMargin = AdPathResolver.dpToPxFloat(12f)
    private val outerLeftMargin = AdPathResolver.dpToPxFloat(10f)
    private val interval = AdPathResolver.dpToPxFloat(2f)
    private val dashInterval = AdPathResolver.dpToPxFloat(5f)
    private val radius = AdPathResolver.dpToPxFloat(10f)


    /**
     * These hold the raw values from locationShadeView, and the getOrigin methods scale them on
     * every draw.
     */
    private var finalStar = 0f
    private var finalEnd = 0f
    private var finalBottom = 0f
    private var finalTop = 0f
    // 当前偏移量
    private var vertical = 0f
    private var horizontal = 0f

    private val innerPaint by lazy {
        Paint().apply {
            isAntiAlias = true
            color = Color.WHITE
        }
    }

    private val outerPaint by lazy {
        Paint().apply {
            isAntiAlias = true
            strokeWidth = AdPathResolver.dpToPxFloat(1.0f)
            style = Paint.Style.STROKE
            color = Color.parseColor(StringDecoder.decode(""))
            // Dashes and gaps are both dashInterval long, and the pattern starts dashInterval into
            // its cycle.
            pathEffect = DashPathEffect(floatArrayOf(dashInterval, dashInterval), dashInterval)
        }
    }

    private fun getOriginTop(): Float {
        return finalTop * 0.5f
    }

    private fun getOriginEnd(): Float {
        return finalEnd * 1.5f
    }

    private fun getOriginBottom(): Float {
        return finalBottom * 1.5f
    }


    init {
        // Renders this view through a software layer instead of the hardware pipeline.
        setLayerType(LAYER_TYPE_SOFTWARE, null)
        setBackgroundColor(Color.parseColor(StringDecoder.decode("")))
    }

    fun getHorizontal(): Float {
        return horizontal
    }

    fun getVertical(): Float {
        return vertical
    }

    /**
     * Only stores and prints the values, and nothing here calls invalidate.
     */
    fun locationShadeView(final_start: Float,final_end: Float,final_bottom: Float,final_top: Float){
        finalStar = final_start
        finalEnd = final_end
        finalBottom = final_bottom
        finalTop = final_top
        println(StringDecoder.decode("") + finalStar + StringDecoder.decode("") + finalEnd
                + StringDecoder.decode("") + finalBottom + StringDecoder.decode("") + finalTop)
    }

    /**
     * Example: with finalTop 200, finalEnd 300, finalBottom 400, vertical 20 and horizontal 10,
     * the white box has top 100+10=110, right 450-10=440 and bottom 600-20=580. So vertical
     * shrinks the height by 1.5 times its value, while horizontal only moves the right edge.
     */
    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)

        // 距离左端的偏移
        canvas?.drawRoundRect(
            innerLeftMargin,// left
            (getOriginTop() + getVertical() * 0.5).toFloat(),// top
            getOriginEnd() - getHorizontal(),// right
            getOriginBottom() - getVertical(),// bottom
            radius,
            radius,
            innerPaint
        )

        // The outline keeps the same corner radius but sits interval further out on the top, right
        // and bottom. Its left margin comes from 10 against 12 for the box, so it surrounds the
        // box with a small gap.
        canvas?.drawRoundRect(
            outerLeftMargin,// left
            (getOriginTop() + getVertical() * 0.5 - interval).toFloat(),// top
            getOriginEnd() + interval - getHorizontal(),
            getOriginBottom() + interval - getVertical(),
            radius,
            radius,
            outerPaint
        )

    }

    /**
     * Each offset setter redraws at once, so a series of calls shows every step.
     */
    fun setVertical(value: Float) {
        vertical = value
        invalidate()
    }

    fun setHorizontal(value: Float) {
        horizontal = value
        invalidate()
    }

}
