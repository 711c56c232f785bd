/*
 * Keeps a running unit count capped at 10 000 and shows it as a percentage on the inner progress
 * view.
 */
package com.xm.ark.adcore.ad.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * The web page's task: reading the page (scrolls, clicks, time) fills its progress bar; 10 000 units fill it.
 */
public class WebTaskView extends FrameLayout {
    private static final long TASK_UNITS = 10_000;

    private final WebTaskProgressView progressView;
    private long progress;

    public WebTaskView(Context context, AttributeSet attrs) {
        super(context, attrs);
        progressView = new WebTaskProgressView(context);
        addView(progressView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void addProgress(long units) {
        progress = Math.min(TASK_UNITS, progress + units);
        // Scales units to 0-100: after addProgress(2500) from zero the bar animates to 25;
        // finishProgress adds a full 10 000, which the cap turns into exactly 100.
        progressView.setProgressWithAnim(progress * 100f / TASK_UNITS);
    }

    public void finishProgress() {
        addProgress(TASK_UNITS);
    }

    public void release() {
        progressView.clearAnimation();
    }
}
