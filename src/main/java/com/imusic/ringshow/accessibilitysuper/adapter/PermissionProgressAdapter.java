/*
 * Each row is a single TextView built in code, with no layout file, and its holder keeps it as the
 * only view. Binding reads the name, icon and state from the AutoPermission at that position.
 */
package com.imusic.ringshow.accessibilitysuper.adapter;

import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.test.rommatch.entity.AutoPermission;

import java.util.List;

/** Rows of the one-key fix progress screen: each permission's name, dimmed until it is granted (state 1). */
public class PermissionProgressAdapter extends RecyclerView.Adapter<PermissionProgressAdapter.Holder> {

    /**
     * The list is held by reference, not copied, so changes to it show only after the adapter is
     * notified.
     */
    private final List<AutoPermission> permissions;

    public PermissionProgressAdapter(List<AutoPermission> permissions) {
        this.permissions = permissions;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(new TextView(parent.getContext()));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        AutoPermission permission = permissions.get(position);
        holder.name.setText(permission.getName());
        // The icon resource goes on the left. A resource id of 0 shows no icon there.
        holder.name.setCompoundDrawablesWithIntrinsicBounds(permission.getIconRes(), 0, 0, 0);
        // Any state other than 1, such as 0 or 2, draws the row at 0.4 alpha.
        holder.name.setAlpha(permission.getState() == 1 ? 1f : 0.4f);
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows instead of failing.
        return permissions == null ? 0 : permissions.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final TextView name;

        Holder(TextView view) {
            super(view);
            name = view;
        }
    }
}
