/*
 * Resizes the first child of an activity's content frame to fit the part of the window that is
 * still visible, for example when a soft keyboard covers the bottom. The constructor registers a
 * global layout listener on that child, and each layout pass runs adjustLayoutForKeyboard; detach
 * unregisters it. The activity's content view must already be set before construction, because the
 * constructor reads child zero of the content frame.
 */
package com.xm.ark.adcore.utils.common;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import com.xm.ark.utils.StatusBarUtil;

/**
 * <pre>
 *      desc   :  框架布局适配
 * </pre>
 */

public class ContentLayoutAdjuster {

    private final FrameLayout contentView;
    private View contentChild;
    private ViewTreeObserver.OnGlobalLayoutListener layoutListener;
    private FrameLayout.LayoutParams contentLayoutParams;
    /**
     * Visible height seen on the previous adjustment. It starts at zero, so the first layout pass
     * always recalculates unless the visible frame is empty.
     */
    private int lastVisibleHeight;

    public ContentLayoutAdjuster(Activity activity) {
        contentView = activity.findViewById(android.R.id.content);
        contentChild = contentView.getChildAt(0);
        layoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {

            @Override
            public void onGlobalLayout() {
                adjustLayoutForKeyboard();
            }
        };
        contentChild.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
        contentLayoutParams = (FrameLayout.LayoutParams) contentChild.getLayoutParams();
    }

    private void adjustLayoutForKeyboard() {
        // 根据窗口可见区域的高度调整内容布局的高度
        Rect r = new Rect();
        contentChild.getWindowVisibleDisplayFrame(r);
        int visibleHeight = r.bottom - r.top;
        if (visibleHeight == lastVisibleHeight) {
            return;
        }
        final int displayHeight = contentView.getMeasuredHeight();
        int lack = displayHeight - visibleHeight;
        // A shortfall above a quarter of the frame counts as covered. With a 2000 frame and 1200
        // visible, lack is 800, which is more than 500, so the height becomes 1200 plus the status
        // bar height; with 1900 visible, lack is 100, which keeps the height at 2000.
        if (lack > displayHeight / 4) {
            contentLayoutParams.height = displayHeight - lack + StatusBarUtil.getStatusBarHeight(contentView.getResources());
        } else {
            contentLayoutParams.height = displayHeight;
        }
        contentChild.requestLayout();
        // Recorded after the layout request, so the pass that requestLayout triggers sees an equal
        // height and returns at the early check.
        lastVisibleHeight = visibleHeight;
    }

    public void detach() {
        // The listener is cleared after removal, so a second call does nothing.
        if (layoutListener != null && contentChild != null) {
            contentChild.getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
            layoutListener = null;
        }
    }
}
