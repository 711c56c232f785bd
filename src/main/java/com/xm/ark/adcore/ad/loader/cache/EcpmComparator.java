/*
 * Orders CachedAdEntry objects by their loader's ECPM, highest first, and on equal ECPM by cache
 * time, latest first. The comparator holds no state and is used through one shared instance.
 */
package com.xm.ark.adcore.ad.loader.cache;

import java.util.Comparator;

/**
 * 缓存的 ECPM 广告的比较器
 * 价格高优先，相等的时间，缓存时间后的优先
 * 空广告（ecpm = 0.0）排在最后
 */
public final class EcpmComparator implements Comparator {

    public static final EcpmComparator INSTANCE = new EcpmComparator();

    @Override
    public final
    int compare(Object o1, Object o2) {
        // Raw Comparator, so an argument that is not a CachedAdEntry fails here with
        // ClassCastException.
        CachedAdEntry e1 = (CachedAdEntry) o1;
        CachedAdEntry e2 = (CachedAdEntry) o2;
        // Returns -1 (e1 first) when e1's ECPM is higher, or equal with a later cache time, and 1
        // otherwise: ECPM 5 vs 3 gives -1; equal ECPM with times 200 vs 100 gives -1, 100 vs 200
        // gives 1.
        return !(e1.loader.getEcpm() > e2.loader.getEcpm()) &&
                (e1.loader.getEcpm() < e2.loader.getEcpm() || e1.getCacheTime() <= e2.getCacheTime()) ? 1 : -1;
    }

    private EcpmComparator() {

    }
}
