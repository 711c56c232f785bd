package com.xm.ark.adcore.utils.graphics;

import android.content.res.Resources;

/** Converts between dp and pixels at the screen's density. */
public class PxUtils {

    public static int dip2px(float dip) {
        return (int) (dip * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }

    public static int px2dip(float px) {
        return (int) (px / Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }
}
