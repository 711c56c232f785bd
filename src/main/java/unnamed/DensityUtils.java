/*
 * Converts between density-independent pixels and pixels using the system display density.
 */
package unnamed;

import android.content.res.Resources;

public class DensityUtils {
    /**
     * 密度转换像素
     */
    public static int dpToPx(float dpValue) {

        final float scale = Resources.getSystem().getDisplayMetrics().density;

        // Adding 0.5 before the int cast rounds positive values: 10 dp at density 2.75 gives 27.5
        // + 0.5 = 28.
        return (int) (dpValue * scale + 0.5f);

    }

    /**
     * 像素转换密度
     */
    public static float pxToDp(int pxValue) {

        final float scale = Resources.getSystem().getDisplayMetrics().density;

        return pxValue / scale;

    }
}
