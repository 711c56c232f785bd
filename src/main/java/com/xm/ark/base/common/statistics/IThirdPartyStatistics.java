package com.xm.ark.base.common.statistics;

import android.content.Context;

import org.json.JSONObject;

/**
 * Uploads one statistics action to a third-party statistics server.
 */
public interface IThirdPartyStatistics {

    void execUpload(Context context, String action, JSONObject params);
}
