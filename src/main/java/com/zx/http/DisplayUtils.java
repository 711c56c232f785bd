/*
 * Converts dp to whole pixels, rounding: 10 dp at density 1.5 gives 15.
 */
package com.zx.http;

import android.content.Context;

public final class DisplayUtils {
    public static int dpToPx(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
