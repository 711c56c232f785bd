package com.xm.ark.base.beans.wx;

import com.tencent.mm.opensdk.modelbase.BaseResp;

/**
 * Empty default implementation of {@link IWxCallback} onResp.
 */
public final class WxRespHelper {
    public static void $default$onResp(IWxCallback iWxCallback, BaseResp baseResp) {
    }
}
