package com.yarolegovich.discretescrollview;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Stands in for DiscreteScrollView's InfiniteScrollAdapter (the library is not served): shows the wrapped adapter's
 * items round and round (when it has more than one), starting in the middle of the long run at its first item.
 */
public class InfiniteScrollAdapter<T extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<T> {

    private static final int MIDDLE = Integer.MAX_VALUE / 2;

    private final RecyclerView.Adapter<T> wrapped;
    private RecyclerView recyclerView;

    public InfiniteScrollAdapter(RecyclerView.Adapter<T> wrapped) {
        this.wrapped = wrapped;
    }

    private boolean isInfinite() {
        return wrapped.getItemCount() > 1;
    }

    @Override
    public int getItemCount() {
        return isInfinite() ? Integer.MAX_VALUE : wrapped.getItemCount();
    }

    @Override
    public T onCreateViewHolder(ViewGroup parent, int viewType) {
        return wrapped.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(T holder, int position) {
        wrapped.onBindViewHolder(holder, getRealPosition(position));
    }

    @Override
    public int getItemViewType(int position) {
        return wrapped.getItemViewType(getRealPosition(position));
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        if (isInfinite()) {
            recyclerView.scrollToPosition(MIDDLE - MIDDLE % wrapped.getItemCount());
        }
    }

    public int getRealPosition(int position) {
        return isInfinite() ? position % wrapped.getItemCount() : position;
    }

    /** The wrapped adapter's position of the item in the middle of the list, or NO_POSITION. */
    public int getRealCurrentPosition() {
        int current = recyclerView instanceof DiscreteScrollView
                ? ((DiscreteScrollView) recyclerView).getCurrentItem() : RecyclerView.NO_POSITION;
        return current == RecyclerView.NO_POSITION ? current : getRealPosition(current);
    }
}
