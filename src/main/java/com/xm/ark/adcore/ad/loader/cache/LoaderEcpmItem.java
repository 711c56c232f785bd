/*
 * Wraps an AdLoader so loaders sort by eCPM, highest first. compareTo casts its argument and
 * delegates to compareEcpm, which compares the getEcpmByProperty values of the two loaders.
 * toString joins the loader's priority, weight, position id, source type and eCPM.
 */
package com.xm.ark.adcore.ad.loader.cache;

import android.os.Build;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.ad.loader.AdLoader;

public class LoaderEcpmItem implements Comparable {

    public final AdLoader loader;

    public LoaderEcpmItem(AdLoader loader) {
        this.loader = loader;
    }

    /**
     * Raw Comparable: an argument of any other type throws ClassCastException.
     */
    @Override
    public int compareTo(Object another) {
        final int ret = compareEcpm((LoaderEcpmItem) another);
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }

        return ret;
    }

    /**
     * 比较ECPM的大小
     */
    public int compareEcpm(LoaderEcpmItem item) {
        // 0 is returned only when both items wrap the same loader instance.
        if (loader == item.loader) {
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return 0;
        }
        final double le = loader.getEcpmByProperty();
        final double ri = item.loader.getEcpmByProperty();
        // Example: 5.0 against 3.0 gives -1, so the higher eCPM sorts first.
        if (le > ri) {
            //表示右侧小，需要插入到右侧
            for (int i = 0; i < 10; i++) {
            }
            return -1;
        } else if (le < ri) {
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            return 1;
        }
        // Distinct loaders with equal eCPM give 1 in both directions, never 0, so a sorted set
        // keeps both instead of treating them as duplicates.
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return 1;
    }

    @Override
    public String toString() {
        return StringDecoder.decode("") + loader.getPriorityS() +
                StringDecoder.decode("") + loader.getWeightL() +
                StringDecoder.decode("") + loader.getPositionId() +
                StringDecoder.decode("") + loader.getSource().getSourceType() +
                StringDecoder.decode("") + loader.getEcpm() + "}";
    }
}
