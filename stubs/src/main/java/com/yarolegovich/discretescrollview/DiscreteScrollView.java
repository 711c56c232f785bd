/*
 * A plain LinearLayoutManager lays the items out and a PagerSnapHelper picks the middle one, where
 * the library uses its own layout manager.
 */
package com.yarolegovich.discretescrollview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.yarolegovich.discretescrollview.transform.DiscreteScrollItemTransformer;

/**
 * Stands in for DiscreteScrollView (the library is not served): a RecyclerView that snaps one item into its middle;
 * its item transformer gets each item's distance from the middle as the list lays out and scrolls. The snap keeps
 * RecyclerView's own timing, so the transition time is not used.
 */
public class DiscreteScrollView extends RecyclerView {

    /**
     * Nothing here takes or calls these listeners, unlike the library's view, which calls them as
     * items scroll and settle.
     */
    public interface ScrollStateChangeListener<T extends ViewHolder> {
        void onScrollStart(T currentItemHolder, int adapterPosition);

        void onScrollEnd(T currentItemHolder, int adapterPosition);

        void onScroll(float scrollPosition, int currentPosition, int newPosition, T currentHolder, T newCurrent);
    }

    public interface OnItemChangedListener<T extends ViewHolder> {
        void onCurrentItemChanged(T viewHolder, int adapterPosition);
    }

    private final PagerSnapHelper snapHelper = new PagerSnapHelper();
    private DiscreteScrollItemTransformer transformer;

    public DiscreteScrollView(Context context) {
        this(context, null);
    }

    public DiscreteScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        snapHelper.attachToRecyclerView(this);
    }

    public void setOrientation(DSVOrientation orientation) {
        ((LinearLayoutManager) getLayoutManager()).setOrientation(
                orientation == DSVOrientation.HORIZONTAL ? LinearLayoutManager.HORIZONTAL : LinearLayoutManager.VERTICAL);
    }

    public void setItemTransitionTimeMillis(int millis) {
    }

    public void setItemTransformer(DiscreteScrollItemTransformer transformer) {
        this.transformer = transformer;
        transformItems();
    }

    /** The adapter position of the item in the middle, or NO_POSITION. */
    public int getCurrentItem() {
        View middle = snapHelper.findSnapView(getLayoutManager());
        return middle == null ? NO_POSITION : getChildAdapterPosition(middle);
    }

    @Override
    public void onScrolled(int dx, int dy) {
        super.onScrolled(dx, dy);
        transformItems();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        transformItems();
    }

    private void transformItems() {
        if (transformer == null) {
            return;
        }
        boolean horizontal = ((LinearLayoutManager) getLayoutManager()).getOrientation() == LinearLayoutManager.HORIZONTAL;
        float middle = (horizontal ? getWidth() : getHeight()) / 2f;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            float size = horizontal ? child.getWidth() : child.getHeight();
            float center = (horizontal ? child.getLeft() : child.getTop()) + size / 2f;
            // The position is not clamped, whereas the library keeps it between -1 and 1. For
            // example, a 1000-wide list with a 200-wide child at left 700 gives (800 - 500) / 200
            // = 1.5.
            transformer.transformItem(child, size == 0 ? 0f : (center - middle) / size);
        }
    }
}
