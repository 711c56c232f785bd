/*
 * Handles business event statistics: sendEvent makes no request itself and only adds each named
 * event and its JSON parameters to the shared EventCache. getFunName supplies the function name
 * that overrides the base controller's.
 */
package com.xm.ark.statistics;

import android.content.Context;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.base.net.BaseNetController;

import org.json.JSONObject;

import unnamed.EventCache;

/**
 * description ：应用业务事件统计上报
 */
public class StatsNetController extends BaseNetController {

    protected StatsNetController(Context context) {
        super(context);
    }

    @Override
    protected String getFunName() {
        return StringDecoder.decode("");
    }

    public void sendEvent(final String eventName, final JSONObject param) {
        EventCache.getInstance(mContext).add(eventName, param);
    }

}
