/*
 * Opens the MMKV store with the given id through MMKV's static factory; MMKV must already be
 * initialized.
 */
package com.xm.ark.base.utils;

import com.tencent.mmkv.MMKV;

public class MMKVUtils {

    public static MMKV mmkvWithID(String id) {
        return MMKV.mmkvWithID(id);
    }
}
