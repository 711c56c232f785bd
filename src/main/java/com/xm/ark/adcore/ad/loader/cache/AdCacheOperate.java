/*
 * Inherits ICacheOperate and adds no members of its own.
 */
package com.xm.ark.adcore.ad.loader.cache;

public interface AdCacheOperate extends ICacheOperate {
}
