package unnamed;

import androidx.annotation.NonNull;

/** Hears a pull to refresh. */
public interface RefreshLayoutListener {
    void onRefresh(@NonNull RefreshLayout refreshLayout);
}
