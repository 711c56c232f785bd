/*
 * Draws a filled, anti-aliased circle in one decoded colour, centred in the view and as large as
 * the shorter side allows.
 */
package com.test.rommatch.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.quavafen.callshow.StringDecoder;

public class ClickView extends View {

    private Paint paint;

    public ClickView(Context context) {
        super(context);
        initPaint();
    }

    public ClickView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        initPaint();
    }

    public ClickView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initPaint();
    }

    private void initPaint(){
        // The paint is built once in every constructor, so onDraw allocates nothing.
        // Color.parseColor throws IllegalArgumentException if the decoded text is not a colour.
        paint = new Paint();

        paint.setAntiAlias(true);
        paint.setDither(true);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.parseColor(StringDecoder.decode(
                "")));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        int w = getWidth();
        int h = getHeight();
        int wc = w / 2;
        int hc = h / 2;
        int r = 0;

        // Radius fits the shorter side
        if (w < h){
            // Example: a 200×120 view gives centre (100, 60) and radius 60. Integer division drops
            // halves, so a width of 101 gives a centre x of 50.
            r = wc;
        }else{
            r = hc;
        }

        canvas.drawCircle(wc, hc, r, paint);
    }
}
