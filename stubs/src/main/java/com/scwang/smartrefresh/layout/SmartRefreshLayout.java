/*
 * Moves the content, header and footer by setting one offset and laying them out again, with no
 * animation where the library scrolls smoothly; it ignores each part's SpinnerStyle, horizontal
 * drag and colors, and always slides the part along with the content.
 */
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import com.scwang.smartrefresh.layout.api.DefaultRefreshFooterCreator;
import com.scwang.smartrefresh.layout.api.DefaultRefreshHeaderCreator;
import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshInternal;
import com.scwang.smartrefresh.layout.api.RefreshKernel;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

/**
 * Stands in for SmartRefreshLayout 1.x (com.scwang.smartrefresh, not served): a layout around one content
 * view. A pull down where the content cannot scroll up shows the header; released past the header's height
 * it refreshes (the header animates and the refresh listener is called) until {@link #finishRefresh()}.
 * A pull up where the content cannot scroll down does the same with the footer and the load-more listener.
 * A layout inflated without header or footer gets the default ones, when their creators are set.
 */
public class SmartRefreshLayout extends ViewGroup implements RefreshLayout, RefreshKernel {

    private static DefaultRefreshHeaderCreator defaultHeaderCreator;
    private static DefaultRefreshFooterCreator defaultFooterCreator;

    private RefreshHeader header;
    private RefreshFooter footer;
    private OnRefreshListener refreshListener;
    private OnLoadMoreListener loadMoreListener;
    private boolean enableRefresh = true;
    private boolean enableLoadMore = true;
    private RefreshState state = RefreshState.None;
    private final int touchSlop;
    private float downY;
    private int offset;
    private boolean initialized;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    /** Sets what makes the header of the layouts created from now on that are given none. */
    public static void setDefaultRefreshHeaderCreator(DefaultRefreshHeaderCreator creator) {
        defaultHeaderCreator = creator;
    }

    /** Sets what makes the footer of the layouts created from now on that are given none. */
    public static void setDefaultRefreshFooterCreator(DefaultRefreshFooterCreator creator) {
        defaultFooterCreator = creator;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Only an inflated layout gets the defaults here, so one built with new stays without
        // header or footer; the library fills them in when the layout is attached to a window.
        if (header == null && defaultHeaderCreator != null) setRefreshHeader(defaultHeaderCreator.createRefreshHeader(getContext(), this));
        if (footer == null && defaultFooterCreator != null) setRefreshFooter(defaultFooterCreator.createRefreshFooter(getContext(), this));
    }

    public RefreshLayout setRefreshHeader(RefreshHeader header) {
        if (this.header != null) removeView(this.header.getView());
        this.header = header;
        addView(header.getView(), new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        initialized = false;
        return this;
    }

    public RefreshLayout setRefreshFooter(RefreshFooter footer) {
        if (this.footer != null) removeView(this.footer.getView());
        this.footer = footer;
        addView(footer.getView(), new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        initialized = false;
        return this;
    }

    public RefreshLayout setOnRefreshLoadMoreListener(OnRefreshLoadMoreListener listener) {
        refreshListener = listener;
        loadMoreListener = listener;
        return this;
    }

    public RefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
        return this;
    }

    public RefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener) {
        loadMoreListener = listener;
        return this;
    }

    /** Ends a load-more and tells the footer that there is no more data; pulling up loads no more. */
    public RefreshLayout finishLoadMoreWithNoMoreData() {
        finishLoadMore();
        if (footer != null) footer.setNoMoreData(true);
        enableLoadMore = false;
        return this;
    }

    public RefreshLayout setEnableRefresh(boolean enabled) {
        enableRefresh = enabled;
        return this;
    }

    public RefreshLayout setEnableLoadMore(boolean enabled) {
        enableLoadMore = enabled;
        return this;
    }

    public RefreshState getState() {
        return state;
    }

    @Override
    public RefreshLayout finishRefresh() {
        if (state == RefreshState.Refreshing) finish(header);
        return this;
    }

    @Override
    public RefreshLayout finishLoadMore() {
        if (state == RefreshState.Loading) finish(footer);
        return this;
    }

    @Override
    public RefreshLayout getRefreshLayout() {
        return this;
    }

    private View content() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if ((header == null || child != header.getView()) && (footer == null || child != footer.getView())) return child;
        }
        return null;
    }

    private void finish(RefreshInternal part) {
        // The delay in milliseconds that onFinish returns is ignored and the layout snaps straight
        // back; the library waits that long and then animates back.
        part.onFinish(this, true);
        setState(RefreshState.None);
        moveTo(0, false);
    }

    private void setState(RefreshState newState) {
        RefreshState old = state;
        if (old == newState) return;
        state = newState;
        if (header != null) header.onStateChanged(this, old, newState);
        if (footer != null) footer.onStateChanged(this, old, newState);
    }

    private void moveTo(int newOffset, boolean dragging) {
        offset = newOffset;
        RefreshInternal part = offset >= 0 ? header : footer;
        if (part != null) {
            int height = Math.max(1, part.getView().getMeasuredHeight());
            part.onMoving(dragging, Math.abs(offset) / (float) height, Math.abs(offset), height, height * 2);
        }
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            boolean isPart = child != content();
            child.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                    isPart ? MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED) : MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = r - l;
        int height = b - t;
        View content = content();
        if (content != null) content.layout(0, offset, width, height + offset);
        if (header != null) {
            View view = header.getView();
            view.layout(0, offset - view.getMeasuredHeight(), width, offset);
        }
        if (footer != null) {
            View view = footer.getView();
            view.layout(0, height + offset, width, height + offset + view.getMeasuredHeight());
        }
        if (!initialized) {
            initialized = true;
            if (header != null) header.onInitialized(this, header.getView().getMeasuredHeight(), header.getView().getMeasuredHeight() * 2);
            if (footer != null) footer.onInitialized(this, footer.getView().getMeasuredHeight(), footer.getView().getMeasuredHeight() * 2);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = event.getY();
            return false;
        }
        if (event.getActionMasked() != MotionEvent.ACTION_MOVE || state != RefreshState.None) return false;
        float dy = event.getY() - downY;
        View content = content();
        if (content == null || Math.abs(dy) < touchSlop) return false;
        if (dy > 0) return enableRefresh && header != null && !content.canScrollVertically(-1);
        return enableLoadMore && footer != null && !content.canScrollVertically(1);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getY();
                return true;
            case MotionEvent.ACTION_MOVE: {
                // Half the finger's travel moves the content, as with the library's default drag
                // rate; the offset is capped at twice the part's height, where the library's
                // default cap is 2.5 times.
                int pulled = (int) ((event.getY() - downY) / 2);
                if (pulled > 0 && enableRefresh && header != null) {
                    int height = header.getView().getMeasuredHeight();
                    setState(pulled >= height ? RefreshState.ReleaseToRefresh : RefreshState.PullDownToRefresh);
                    moveTo(Math.min(pulled, height * 2), true);
                } else if (pulled < 0 && enableLoadMore && footer != null) {
                    int height = footer.getView().getMeasuredHeight();
                    setState(-pulled >= height ? RefreshState.ReleaseToLoad : RefreshState.PullUpToLoad);
                    moveTo(Math.max(pulled, -height * 2), true);
                }
                return true;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                release();
                return true;
            default:
                return true;
        }
    }

    private void release() {
        if (state == RefreshState.ReleaseToRefresh) {
            int height = header.getView().getMeasuredHeight();
            setState(RefreshState.Refreshing);
            // Jumps straight to the header's height rather than scrolling there.
            moveTo(height, false);
            header.onReleased(this, height, height * 2);
            header.onStartAnimator(this, height, height * 2);
            if (refreshListener != null) refreshListener.onRefresh(this);
        } else if (state == RefreshState.ReleaseToLoad) {
            int height = footer.getView().getMeasuredHeight();
            setState(RefreshState.Loading);
            moveTo(-height, false);
            footer.onReleased(this, height, height * 2);
            footer.onStartAnimator(this, height, height * 2);
            if (loadMoreListener != null) loadMoreListener.onLoadMore(this);
        } else if (state != RefreshState.Refreshing && state != RefreshState.Loading) {
            setState(RefreshState.None);
            moveTo(0, false);
        }
    }
}
