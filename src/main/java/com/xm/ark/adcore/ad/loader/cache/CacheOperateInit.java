/*
 * Extends ICacheOperate with a constant whose initializer calls begin$, which always returns true.
 */
package com.xm.ark.adcore.ad.loader.cache;

import com.quavafen.callshow.StringDecoder;

public interface CacheOperateInit extends ICacheOperate {

    boolean begin$ = begin$();

    static boolean begin$() {
        StringDecoder.decode("");
        return true;
    }
}
