package com.xm.ark.support.views.ticker;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * The reward dialogs' coin counter: a new number counts up (or down) from the one shown to the new one, with
 * as many digits as the new text; any other text is shown at once.
 */
public class TickerView extends TextView {

    private static final long COUNT_DURATION = 1000;
    private ValueAnimator animator;

    public TickerView(Context context) {
        super(context);
    }

    public TickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setText(String text) {
        setText(text, true);
    }

    public void setText(String text, boolean animate) {
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
        long from = numberOf(String.valueOf(getText()));
        long to = numberOf(text);
        if (!animate || from < 0 || to < 0 || from == to) {
            super.setText(text);
            return;
        }
        String format = "%0" + text.length() + "d";
        animator = ValueAnimator.ofFloat(0f, 1f).setDuration(COUNT_DURATION);
        animator.addUpdateListener(animation -> TickerView.super.setText(
                String.format(format, from + Math.round((to - from) * animation.getAnimatedFraction()))));
        animator.start();
    }

    private static long numberOf(String text) {
        if (text == null || !text.matches("\\d{1,18}")) {
            return -1;
        }
        return Long.parseLong(text);
    }

    @Override
    protected void onDetachedFromWindow() {
        if (animator != null) {
            animator.end();
        }
        super.onDetachedFromWindow();
    }
}
