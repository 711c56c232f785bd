package com.xm.ark.base.utils.device;

import android.content.Context;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.base.utils.sp.SharePrefenceUtils;

/**
 * The android id set by hand for a product while debugging, if any.
 */
public class AndroidIdUtils {

    public static String getAndroidId(Context context, String prdId) {
        return new SharePrefenceUtils(context, StringDecoder.decode("")).getString(StringDecoder.decode("") + prdId);
    }
}
