/*
 * Sends a plain GET to the builder's url. GetBuilder, returned by requestBuilder, checks only that
 * a url is set. createRequest ignores the body and makes a UTF8StringRequest whose two listeners
 * each get this request and the signed header text.
 */
package com.xm.ark.base.net;

import android.content.Context;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;

import org.json.JSONObject;

/**
 * A GET request whose answer is UTF-8 text, for plain URLs (no body).
 */
public final class GETNetRequest extends AbstractNetRequest<GETNetRequest, String> {

    private GETNetRequest(AbstractNetRequestBuilder<GETNetRequest, String> builder) {
        super(builder);
    }

    @Override
    protected Request<?> createRequest(String tag, JSONObject data) {
        Request<String> request = new UTF8StringRequest(Request.Method.GET, mRequestUrl,
                new GetStringSuccessListener(this, tag), new GetNetErrorListener(this, tag));
        // Without a policy from the builder, the request uses a 30-second timeout, one retry and
        // Volley's default backoff multiplier.
        request.setRetryPolicy(mDefaultRetryPolicy != null ? mDefaultRetryPolicy
                : new DefaultRetryPolicy(30 * 1000, 1, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        return request;
    }

    public static AbstractNetRequestBuilder<GETNetRequest, String> requestBuilder(Context context) {
        return new GetBuilder(context, NetWorker.getRequestQueue(context));
    }

    private static class GetBuilder extends AbstractNetRequestBuilder<GETNetRequest, String> {

        GetBuilder(Context context, RequestQueue requestQueue) {
            super(context, requestQueue);
            // Only the stored field changes; createRequest always passes Request.Method.GET,
            // whatever Method() sets later.
            mMethod = Request.Method.GET;
        }

        @Override
        public GETNetRequest build() {
            if (mRequestUrl == null) {
                throw new IllegalArgumentException("url is null");
            }
            return new GETNetRequest(this);
        }
    }
}
