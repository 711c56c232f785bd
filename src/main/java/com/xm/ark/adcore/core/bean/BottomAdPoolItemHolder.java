/*
 * Wraps a single BottomAdPoolConfigItem in an immutable holder. The reference is set once by the
 * constructor and returned unchanged by getItem.
 */
package com.xm.ark.adcore.core.bean;

import android.os.Build;

import com.xm.ark.adcore.ad.data.BottomAdPoolConfig;

public class BottomAdPoolItemHolder {
    /**
     * Because the field is final, the holder cannot be re-pointed after construction. A null item
     * is not checked and is returned as is.
     */
    private final BottomAdPoolConfig.BottomAdPoolConfigItem item;

    public BottomAdPoolItemHolder(BottomAdPoolConfig.BottomAdPoolConfigItem item) {
        this.item = item;
    }

    public BottomAdPoolConfig.BottomAdPoolConfigItem getItem() {
        BottomAdPoolConfig.BottomAdPoolConfigItem item = this.item;
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return item;
    }
}
