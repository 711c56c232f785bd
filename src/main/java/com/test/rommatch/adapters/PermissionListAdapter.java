/*
 * Shows permission items, each row with the name, its icon at the left and a set button. The
 * button is disabled once the item's state is 1, and in a clickable adapter it passes the row's
 * item to the listener. The list is the caller's own object, so the caller changes states in place
 * and then notifies the adapter.
 */
package com.test.rommatch.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.test.rommatch.R;
import com.test.rommatch.entity.AutoPermission;

import java.util.ArrayList;

/** The permission items with their state (1 granted); the set button is on while an item is not granted. */
public class PermissionListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final ArrayList<AutoPermission> permissions;
    private final boolean clickable;
    private OnItemClickListener listener;

    public interface OnItemClickListener {
        void onItemClick(AutoPermission permission);
    }

    public PermissionListAdapter(ArrayList<AutoPermission> permissions, boolean clickable) {
        this.permissions = permissions;
        this.clickable = clickable;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View item = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_permission_list, parent, false);
        // RecyclerView.ViewHolder is abstract, so an empty anonymous subclass is made; the row's
        // views are looked up again on each bind.
        return new RecyclerView.ViewHolder(item) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        AutoPermission permission = permissions.get(position);
        TextView name = holder.itemView.findViewById(R.id.tv_permission_name);
        name.setText(permission.getName());
        name.setCompoundDrawablesWithIntrinsicBounds(permission.getIconRes(), 0, 0, 0);
        View set = holder.itemView.findViewById(R.id.btn_set);
        // State 0 leaves the button enabled and state 1 disables it; any other value, such as 2,
        // also leaves it enabled.
        set.setEnabled(permission.getState() != 1);
        set.setClickable(clickable);
        // The listener field is read at click time, so a listener set after binding still gets the
        // clicks, and while it is null a click does nothing.
        set.setOnClickListener(clickable ? v -> {
            if (listener != null) {
                listener.onItemClick(permission);
            }
        } : null);
    }

    @Override
    public int getItemCount() {
        return permissions.size();
    }
}
