/*
 * Draws a pill-shaped track that fills the view and a round thumb at its left end when off or its
 * right end when on, in the colours chosen by the checked state. setChecked and setColors only
 * store state and call invalidate so that onDraw repaints. The class handles no touches itself, so
 * callers change the state through setChecked.
 */
package com.test.rommatch.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/** The drawn on/off switch of the guide screens (a track and a round thumb, colours per ROM style). */
public class Switch extends View {

    /**
     * The paint and rect are reused on every draw, so onDraw allocates nothing.
     */
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF track = new RectF();
    private boolean checked;
    private int trackOffColor = Color.LTGRAY;
    private int trackOnColor = Color.BLUE;
    private int thumbOffColor = Color.WHITE;
    private int thumbOnColor = Color.WHITE;

    public Switch(Context context) {
        super(context);
    }

    public Switch(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
        invalidate();
    }

    /** Track off, track on, thumb off, thumb on. */
    public void setColors(int trackOff, int trackOn, int thumbOff, int thumbOn) {
        trackOffColor = trackOff;
        trackOnColor = trackOn;
        thumbOffColor = thumbOff;
        thumbOnColor = thumbOn;
        invalidate();
    }

    /**
     * Same as setColors, with the same argument order.
     */
    public void setTrackColors(int trackOff, int trackOn, int thumbOff, int thumbOn) {
        setColors(trackOff, trackOn, thumbOff, thumbOn);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float height = getHeight();
        // Half the height serves as the corner radius and as the thumb's centre offset. For
        // example, a 100x40 view gives radius 20, a thumb centre at x=20 when off or x=80 when on,
        // and a thumb radius of 16.
        float radius = height / 2f;
        track.set(0, 0, getWidth(), height);
        paint.setColor(checked ? trackOnColor : trackOffColor);
        canvas.drawRoundRect(track, radius, radius, paint);
        paint.setColor(checked ? thumbOnColor : thumbOffColor);
        canvas.drawCircle(checked ? getWidth() - radius : radius, radius, radius * 0.8f, paint);
    }
}
