/*
 * Volley success listener attached by uploadStatistics. onResponse only calls recordResponse,
 * which decodes two strings and uses neither the response nor the controller given to the
 * constructor, so the server reply changes no state here.
 */
package com.xm.ark.statistics.cache.net;

import com.android.volley.Response;
import com.quavafen.callshow.StringDecoder;

import org.json.JSONObject;

class StatCacheResponseListener implements Response.Listener<JSONObject> {
    StatCacheResponseListener(BaseStatCacheController result) {
    }

    @Override
    public void onResponse(JSONObject response) {
        recordResponse();
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    public void recordResponse() {
        StringDecoder.decode("");
        StringDecoder.decode("");
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }
}
