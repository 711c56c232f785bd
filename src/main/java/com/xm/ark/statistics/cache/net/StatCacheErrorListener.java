/*
 * Volley error listener for statistic uploads; it reads the error message but forwards nothing,
 * and ignores the controller passed to its constructor.
 */
package com.xm.ark.statistics.cache.net;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.quavafen.callshow.StringDecoder;

class StatCacheErrorListener implements Response.ErrorListener {
    StatCacheErrorListener(BaseStatCacheController result) {
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        StringDecoder.decode("");
        StringDecoder.decode("");
        error.getMessage();
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }
}
