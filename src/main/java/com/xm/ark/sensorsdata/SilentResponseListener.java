/*
 * A single shared Volley JSON listener that discards responses; used for set-once profile uploads
 * that lack a success callback.
 */
package com.xm.ark.sensorsdata;

import com.android.volley.Response;

import org.json.JSONObject;

public final class SilentResponseListener implements Response.Listener<JSONObject> {

    public static final SilentResponseListener INSTANCE = new SilentResponseListener();

    private SilentResponseListener() {
    }

    @Override
    public void onResponse(JSONObject response) {
        // silent
    }
}
