/*
 * A NestedScrollView that decides for itself whether to take a vertical drag away from its
 * children. Each ACTION_DOWN resets the horizontal and vertical travel totals. Each move adds its
 * absolute distance to those totals and intercepts only when vertical travel is larger, has
 * reached the touch slop, needScroll is on, and the content can still scroll the way the finger
 * moves. onMeasure turns needScroll back on whenever the first child's measured height changes,
 * and setNeedScroll switches it directly.
 */
package com.xm.ark.support.functions.sign_fuli.view;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import androidx.core.widget.NestedScrollView;

public class JudgeNestedScrollView extends NestedScrollView {

    /**
     * Scaled pixel distance a finger must travel before the move counts as a drag, read once from
     * ViewConfiguration in the constructor.
     */
    private int touchSlop;

    private float lastX, lastY;
    /**
     * Sums of absolute per-move distances since the last ACTION_DOWN, so back-and-forth motion
     * still adds up: moves of +5 then -5 px in y give 10, not 0.
     */
    private float accumulatedDx, accumulatedDy;

    /**
     * Gate for vertical interception. It starts true and is set true again by onMeasure when the
     * child height changes.
     */
    private boolean needScroll = true;

    /**
     * Starts at 0, so the first measure with a nonzero child height counts as a change.
     */
    private int lastChildHeight;

    public JudgeNestedScrollView(Context context) {
        this(context, null);
    }

    public JudgeNestedScrollView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public JudgeNestedScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        ViewConfiguration viewConfiguration = ViewConfiguration.get(context.getApplicationContext());
        touchSlop = viewConfiguration.getScaledTouchSlop();
    }


    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        boolean intercept = false;
        switch (ev.getAction()) {
            case MotionEvent.ACTION_MOVE:
                float x = ev.getX();
                float y = ev.getY();
                // Signed, and taken before lastY is updated, so it gives the direction of this
                // single move.
                float dy = y - lastY;
                accumulatedDx += Math.abs((x - lastX));
                accumulatedDy += Math.abs((y - lastY));
                lastX = x;
                lastY = y;
                // Example with touchSlop 8: moves of (2,3) then (1,6) give dx 3 and dy 9, so this
                // is vertical and past the slop.
                if (accumulatedDx < accumulatedDy) {
                    //竖向滑动
                    if (accumulatedDy >= touchSlop && needScroll) {
                        // Positive dy (finger moving down) needs room to scroll up, and negative
                        // dy needs room to scroll down; at an edge the move stays with the child.
                        if ((canScrollVertically(-1) && dy > 0) || (canScrollVertically(1) && dy < 0)) {
                            intercept = true;
                        }
                    }
                }
                if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("code to eat roast chicken");
                }
                // a move event is decided here without asking the parent implementation
                return intercept;
            // After the reset, the down event still reaches NestedScrollView so it can record its
            // own start state.
            case MotionEvent.ACTION_DOWN:
                accumulatedDx = 0;
                accumulatedDy = 0;
                lastX = ev.getX();
                lastY = ev.getY();
                break;
        }

        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (getChildCount() > 0) {
            View firstChild = getChildAt(0);
            int childMeasuredHeight = firstChild.getMeasuredHeight();
            // The content size changed, so scrolling may be possible again even if
            // setNeedScroll(false) was called.
            if (childMeasuredHeight != lastChildHeight) {
                lastChildHeight = childMeasuredHeight;
                needScroll = true;
            }
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * Passing false stops vertical interception until this is called with true or the next measure
     * sees a different child height.
     */
    public void setNeedScroll(boolean needScroll) {
        this.needScroll = needScroll;
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

}
