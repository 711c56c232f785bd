/*
 * Sends statistic uploads and reports each success to two listeners. The controller listener
 * receives the JSON body that was sent, captured in transformJson, and the caller's listener
 * receives the server reply. createRequest builds a gzip JSON Volley request whose callbacks
 * forward to the inherited mListener and mErrorListener. It applies the inherited retry policy or
 * a 30 second, no-retry default. Instances come from StatCacheRequestBuilder: URL, body, method
 * and failure listener go to a wrapped NetRequestBuilder, while the two success listeners stay in
 * the builder.
 */
package com.xm.ark.statistics.cache.net;

import android.content.Context;
import android.os.Build;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.base.net.NetRequest;
import com.xm.ark.base.net.QuavafenJsonObjectGzipRequest;

import org.json.JSONObject;

import unnamed.ErrorMessageBuilder;

/**
 * 自有缓存统计的网络请求
 */
public final class StatCacheRequest extends NetRequest {

    /**
     * Caller's listener, handed the server response; may be null, in which case the reply goes
     * only to the controller.
     */
    private final Response.Listener<JSONObject> resultListener;
    /**
     * Can only be set from this package; receives the sent body rather than the reply.
     */
    private final Response.Listener<JSONObject> controllerListener;

    /**
     * Body from the latest transformJson call; still null if a success arrives before
     * transformJson has run, and then the controller listener gets null.
     */
    private JSONObject transformedJson;

    protected StatCacheRequest(StatCacheRequestBuilder builder) {
        super(builder.netRequestBuilder);
        resultListener = builder.responseListener;
        controllerListener = builder.controllerListener;
        // Overwrites the inherited mListener, which createRequest's success callback calls, with a
        // wrapper that notifies the controller first and the caller second.
        mListener = new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                // the controller gets the data that was sent, the caller gets the server response
                if (controllerListener != null) {
                    controllerListener.onResponse(transformedJson);
                }
                if (resultListener != null) {
                    resultListener.onResponse(response);
                }
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
                if (Build.BRAND.equals("")) {
                    if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                        System.out.println("code to eat roast chicken");
                    }
                }
            }
        };
    }
    @Override
    protected Request<?> createRequest(String funTag, final JSONObject request) {
        Request<JSONObject> jsonRequest = null;
        // Method, URL and success code are inherited fields set through the base builder; request
        // is the body the base class passes in.
        jsonRequest = new QuavafenJsonObjectGzipRequest(mMethod, mRequestUrl, request,
                funTag, new Response.Listener<JSONObject>() {

            @Override
            public void onResponse(JSONObject response) {
                ErrorMessageBuilder.logBlock("", "",
                        "", "", "",
                        "", "", "",
                        "", "");
                if (mRequestData != null) {
                    mRequestData.toString();
                }
                ErrorMessageBuilder.logLine("", "", "",
                        "");
                if (response != null) {
                    response.toString();
                }
                StringDecoder.decode("");
                StringDecoder.decode("");
                // mListener is the wrapper from the constructor, so this single call is how a
                // success reaches both statistic listeners.
                if (mListener != null) {
                    mListener.onResponse(response);
                }
                for (int i = 0; i < 10; i++) {
                }
            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                ErrorMessageBuilder.logBlock("", "",
                        "", "", "",
                        "", "", "",
                        "", "");
                if (mRequestData != null) {
                    mRequestData.toString();
                }
                ErrorMessageBuilder.logLine("", "", "",
                        "");
                if (error != null) {
                    error.getMessage();
                }
                StringDecoder.decode("");
                StringDecoder.decode("");
                // Errors reach a listener only through mErrorListener; when it is null the failure
                // goes no further.
                if (mErrorListener != null) {
                    mErrorListener.onErrorResponse(error);
                }
                if (Build.BRAND.equals("")) {
                    if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                        System.out.println("code to eat roast chicken");
                    }
                }
            }
        }, mSuccessCode);

        // A policy from the base class wins. Otherwise the default allows 30000 ms, 0 retries and
        // the default backoff, so an upload gets one attempt and fails after 30 s without a reply.
        if (mDefaultRetryPolicy != null) {
            jsonRequest.setRetryPolicy(mDefaultRetryPolicy);
        } else {
            jsonRequest.setRetryPolicy(new DefaultRetryPolicy(30000,
                    0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        }
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        if (mRequestArray != null) {
            StringDecoder.decode("");
            StringDecoder.decode("");
            mRequestArray.toString();
        } else {
            StringDecoder.decode("");
            StringDecoder.decode("");
            if (mRequestData != null) {
                mRequestData.toString();
            }
        }
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }

        return jsonRequest;
    }
    @Override
    protected JSONObject transformJson() {
        // Keeps the body so the success wrapper can give it to the controller listener; super
        // decides its content.
        transformedJson = super.transformJson();
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return transformedJson;
    }

    /**
     * 请求建造者
     */
    public static class StatCacheRequestBuilder {
        private final NetRequest.NetRequestBuilder netRequestBuilder;
        private Response.Listener<JSONObject> responseListener;
        private Response.Listener<JSONObject> controllerListener;

        public StatCacheRequestBuilder(Context context) {
            netRequestBuilder = NetRequest.requestBuilder(context);
        }
        public StatCacheRequestBuilder setUrl(String url) {
            netRequestBuilder.Url(url);
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            return this;
        }
        public StatCacheRequestBuilder setJson(JSONObject json) {
            netRequestBuilder.Json(json);
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return this;
        }
        public StatCacheRequestBuilder setMethod(int method) {
            netRequestBuilder.Method(method);
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return this;
        }
        public StatCacheRequestBuilder setResponseListener(
                Response.Listener<JSONObject> listener) {
            // Held here instead of on the NetRequestBuilder because the request constructor
            // replaces mListener and calls this listener from its wrapper.
            responseListener = listener;
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return this;
        }
        /**
         * Package-private so only controllers in this package, such as BaseStatCacheController,
         * can attach the sent-body callback.
         */
        StatCacheRequestBuilder setControllerListener(
                Response.Listener<JSONObject> listener) {
            controllerListener = listener;
            for (int i = 0; i < 10; i++) {
            }
            return this;
        }
        public StatCacheRequestBuilder setErrorListener(Response.ErrorListener listener) {
            // Passed to the base builder's Fail, which is where createRequest's error callback
            // takes its mErrorListener from.
            netRequestBuilder.Fail(listener);
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return this;
        }
    }
}
