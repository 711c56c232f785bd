/*
 * Lists debug pages as plain TextView rows showing each model's title, and tapping a row opens
 * DebugToolSecondPageActivity for that model. setData replaces the adapter's own copy of the list.
 */
package com.xm.ark.debugtools.adapter;

import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.xm.ark.debugtools.DebugToolSecondPageActivity;
import com.xm.ark.debugtools.model.DebugModel;

import java.util.ArrayList;
import java.util.List;

/** The debug tool's first page: one cell per page, opening its second page. */
public class DebugToolPageAdapter extends RecyclerView.Adapter<DebugToolPageAdapter.Holder> {

    private final List<DebugModel> data = new ArrayList<>();

    /**
     * Copies into the adapter's own list, so later changes to the caller's list are not seen, and
     * a null list leaves the adapter empty. Nothing here notifies the RecyclerView, so a list
     * already on screen needs notifyDataSetChanged after this call.
     */
    public void setData(List<DebugModel> models) {
        data.clear();
        if (models != null) {
            data.addAll(models);
        }
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(new TextView(parent.getContext()));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        DebugModel model = data.get(position);
        holder.titleView.setText(model.showTitle);
        // Each bind sets a new listener that holds the model for this position, so a recycled row
        // opens its current page.
        holder.titleView.setOnClickListener(view -> DebugToolSecondPageActivity.start(view.getContext(), model));
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final TextView titleView;

        Holder(TextView titleView) {
            super(titleView);
            this.titleView = titleView;
        }
    }
}
