/*
 * Builds a statistics request and queues it directly with Volley rather than through the base
 * controller's request builder. sendStatistics chooses between two URLs according to network
 * availability. It wraps the request header, the JSON argument, the Android ID and the string
 * argument in an inner object, and adds two zero-valued fields at the top level. The result is
 * sent as a non-cached JsonObjectRequest on the inherited mRequestQueue; because a body is
 * supplied, Volley sends it as a POST.
 */
package com.xm.ark.support.functions.qzxSignInDialog.controller;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.JsonObjectRequest;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.core.AdCoreManager;
import com.xm.ark.base.net.BaseNetController;
import com.xm.ark.base.utils.device.Machine;

import org.json.JSONException;
import org.json.JSONObject;

public class QzxSignInNetController extends BaseNetController {
    private final String tag = getClass().getSimpleName();
    private Context context;

    protected QzxSignInNetController(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    protected String getFunName() {
        return StringDecoder.decode("");
    }

    void sendStatistics(String appId, JSONObject advId, Response.Listener<JSONObject> listener, Response.ErrorListener error) {

        // A JSONException while building the body is swallowed. Nothing is queued and neither
        // listener runs, so callers such as the dialog controller never post their success or
        // failure event.
        try {
            String param1 = StringDecoder.decode("");
            String mUrl;
            // The param1 URL is used only when AdCoreManager reports no network; otherwise the
            // other decoded URL is used.
            if (AdCoreManager.isNetworkAvailable()) {
                mUrl = StringDecoder.decode("");
            } else {
                mUrl = param1;
            }
            JSONObject requestData = new JSONObject();
            JSONObject jsonObject = new JSONObject();

            jsonObject.put(StringDecoder.decode(""), AdCoreManager.buildRequestHeader());
            jsonObject.put(StringDecoder.decode(""), advId);

            jsonObject.put(StringDecoder.decode(""), Machine.getAndroidId(context));
            jsonObject.put(StringDecoder.decode(""), appId);

            requestData.put(StringDecoder.decode(""), jsonObject);

            requestData.put(StringDecoder.decode(""), 0);

            requestData.put(StringDecoder.decode(""), 0);
            Request<JSONObject> jsonObjectRequest = new JsonObjectRequest(mUrl, requestData, listener, error);
            // Caching is off, so each call reaches the server instead of being answered from a
            // stored response.
            jsonObjectRequest.setShouldCache(false);
            mRequestQueue.add(jsonObjectRequest);

        } catch (JSONException e) {
        }
    }

}
