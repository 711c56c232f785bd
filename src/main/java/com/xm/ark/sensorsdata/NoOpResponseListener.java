/*
 * A single shared Volley JSON success listener that ignores every response; the upload manager
 * uses it when a profile upload has no caller callback.
 */
package com.xm.ark.sensorsdata;

import com.android.volley.Response;

import org.json.JSONObject;

public final class NoOpResponseListener implements Response.Listener<JSONObject> {

    public static final NoOpResponseListener INSTANCE = new NoOpResponseListener();

    private NoOpResponseListener() {
    }

    @Override
    public void onResponse(JSONObject response) {
        // no-op
    }
}
