/*
 * Null-tolerant helpers that either hide a view with GONE, which frees its layout space, or make
 * it visible.
 */
package unnamed;

import android.view.View;

public final class ViewUtils {

    private ViewUtils() {
    }

    public static void hide(View view) {
        if (view != null) {
            view.setVisibility(View.GONE);
        }
    }

    public static void show(View view) {
        if (view != null) {
            view.setVisibility(View.VISIBLE);
        }
    }
}
