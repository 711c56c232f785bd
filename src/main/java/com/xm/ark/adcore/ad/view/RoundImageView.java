/*
 * Clips the image drawing to a shape rebuilt on every draw: a circle when autoCircle is set,
 * otherwise a rectangle with per-corner radii kept in an eight-value array.
 */
package com.xm.ark.adcore.ad.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.widget.ImageView;

/** An image view with round corners: a circle, one radius for every corner, or a radius for each. */
public class RoundImageView extends ImageView {

    private boolean autoCircle;
    private final float[] radii = new float[8];
    private final Path clipPath = new Path();

    public RoundImageView(Context context) {
        super(context);
    }

    public void setAutoCircle(boolean autoCircle) {
        this.autoCircle = autoCircle;
        invalidate();
    }

    public void setCusCorner(int corner) {
        setPartCorner(corner, corner, corner, corner);
    }

    public void setPartCorner(int leftTop, int leftBottom, int rightTop, int rightBottom) {
        // Path.addRoundRect wants corners clockwise from top-left, each as an x and y radius; e.g.
        // setPartCorner(8, 0, 8, 0) gives {8,8,8,8,0,0,0,0}, rounding only the top corners.
        float[] corners = {leftTop, rightTop, rightBottom, leftBottom};
        for (int i = 0; i < corners.length; i++) {
            radii[2 * i] = corners[i];
            radii[2 * i + 1] = corners[i];
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        clipPath.reset();
        if (autoCircle) {
            // The circle's diameter is the shorter side: a 200x100 view gets radius 50 centred at
            // (100, 50).
            clipPath.addCircle(getWidth() / 2f, getHeight() / 2f, Math.min(getWidth(), getHeight()) / 2f, Path.Direction.CW);
        } else {
            clipPath.addRoundRect(new RectF(0, 0, getWidth(), getHeight()), radii, Path.Direction.CW);
        }
        canvas.save();
        canvas.clipPath(clipPath);
        super.onDraw(canvas);
        canvas.restore();
    }
}
