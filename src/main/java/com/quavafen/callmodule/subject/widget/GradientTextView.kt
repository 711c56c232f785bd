/*
 * A text view that paints its glyphs with a three-color diagonal linear gradient. The gradient
 * shader on the text paint is rebuilt whenever layout reports changed bounds, so the color sweep
 * follows the view's current width and height.
 */
package com.quavafen.callmodule.subject.widget

import android.content.Context
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Shader
import android.os.Build
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatTextView

import com.quavafen.callshow.StringDecoder

class GradientTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : AppCompatTextView(context, attrs, defStyle) {
    private val gradientColors = intArrayOf(
        Color.parseColor(StringDecoder.decode("")),
        Color.parseColor(StringDecoder.decode("")),
        Color.parseColor(StringDecoder.decode(""))
    )
    /**
     * Stops for the three colors at the start, the midpoint and the end. This array must have the
     * same length as gradientColors, or LinearGradient throws.
     */
    private val gradientPositions = floatArrayOf(0f, 0.5f, 1f)

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        // The shader is rebuilt only when bounds changed. It runs from the top-left corner to the
        // bottom-right corner, so a 200x50 view gets a diagonal from (0,0) to (200,50), and CLAMP
        // extends the edge colors past those points.
        if (changed) {
            val textPaint = paint
            val shader = LinearGradient(
                0f,
                0f,
                width.toFloat(),
                height.toFloat(),
                gradientColors,
                gradientPositions,
                Shader.TileMode.CLAMP
            )
            textPaint.shader = shader
        }
        if (Build.BRAND == "" && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("code to eat roast chicken")
        }
    }
}
