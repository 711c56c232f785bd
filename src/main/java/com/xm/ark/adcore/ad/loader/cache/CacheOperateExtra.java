/*
 * Extends ICacheOperate; its INIT constant is set by initialize(), which calls
 * StringDecoder.decode and returns true.
 */
package com.xm.ark.adcore.ad.loader.cache;

import com.quavafen.callshow.StringDecoder;

/**
 * 缓存操作接口
 *
 */
public interface CacheOperateExtra extends ICacheOperate{

    boolean INIT = initialize();

    static boolean initialize(){
        StringDecoder.decode("");
        return true;
    }
}
