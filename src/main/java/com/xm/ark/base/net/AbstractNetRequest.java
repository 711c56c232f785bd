/*
 * Builds and sends a signed request to the SDK's server. A subclass's builder collects the url,
 * body, listeners, method, retry policy and success code, and build() passes the builder to the
 * constructor, which copies each value into a field. request() then builds the header and body and
 * adds the Volley request that createRequest makes to the queue. Nothing is sent until request()
 * is called. A JSONException while building is only printed, so the request is dropped and neither
 * listener hears of it.
 */
package com.xm.ark.base.net;

import android.content.Context;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.encode.EncodeUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * A request of the SDK's server in the form of NetRequest, whose Volley request and response type R/T the
 * subclass gives: the signed phead goes in the header, the parameters in the body.
 */
public abstract class AbstractNetRequest<R, T> {

    protected JSONObject mRequestData;
    protected JSONArray mRequestArray;
    protected String mRequestUrl;
    protected Response.Listener<T> mListener;
    protected Response.ErrorListener mErrorListener;
    protected Context mContext;
    protected DefaultRetryPolicy mDefaultRetryPolicy;
    protected RequestQueue mRequestQueue;
    protected int mMethod;
    protected int mSuccessCode;

    protected AbstractNetRequest(AbstractNetRequestBuilder<R, T> builder) {
        mRequestData = builder.mRequestData;
        mRequestArray = builder.mRequestArray;
        mRequestUrl = builder.mRequestUrl;
        mListener = builder.mListener;
        mErrorListener = builder.mErrorListener;
        mContext = builder.mContext;
        mDefaultRetryPolicy = builder.mDefaultRetryPolicy;
        mRequestQueue = builder.mRequestQueue;
        mMethod = builder.mMethod;
        mSuccessCode = builder.mSuccessCode;
    }

    /**
     * Called once per request() with the signed header as JSON text in tag and the body that
     * request() chose in data; the subclass decides which of them the Volley request uses.
     */
    protected abstract Request<?> createRequest(String tag, JSONObject data);

    public final void request() {
        try {
            JSONObject phead = NetSeverUtils.getPheadJson(mContext);
            // The time is added before the signature so that the signature covers it; signing
            // first would leave the time outside what is signed.
            phead.put(StringDecoder.decode(""), System.currentTimeMillis());
            phead.put(StringDecoder.decode(""), EncodeUtils.sign(phead));
            SecureVerifier.SecureVerifyAdHead(phead);
            // A non-empty array takes precedence, so when both are set the JSON object is ignored;
            // a null or empty array falls back to mRequestData.
            JSONObject data = mRequestArray != null && mRequestArray.length() > 0
                    ? NetSeverUtils.getParamJsonArray(mRequestArray) : NetSeverUtils.getParamJsonObject(mRequestData);
            mRequestQueue.add(createRequest(phead.toString(), data));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public abstract static class AbstractNetRequestBuilder<R, T> {

        protected JSONObject mRequestData;
        protected JSONArray mRequestArray;
        protected String mRequestUrl;
        protected Response.Listener<T> mListener;
        protected Response.ErrorListener mErrorListener;
        protected Context mContext;
        protected DefaultRetryPolicy mDefaultRetryPolicy;
        protected RequestQueue mRequestQueue;
        /**
         * POST unless Method() or a subclass constructor changes it; GetBuilder sets GET.
         */
        protected int mMethod = Request.Method.POST;
        /**
         * Stays 0 unless SuccessCode() is called.
         */
        protected int mSuccessCode;

        protected AbstractNetRequestBuilder(Context context, RequestQueue requestQueue) {
            mContext = context;
            mRequestQueue = requestQueue;
        }

        public AbstractNetRequestBuilder<R, T> Url(String url) {
            mRequestUrl = url;
            return this;
        }

        public AbstractNetRequestBuilder<R, T> Json(JSONObject json) {
            mRequestData = json;
            return this;
        }

        public AbstractNetRequestBuilder<R, T> JsonArray(JSONArray jsonArray) {
            mRequestArray = jsonArray;
            return this;
        }

        public AbstractNetRequestBuilder<R, T> Success(Response.Listener<T> listener) {
            mListener = listener;
            return this;
        }

        public AbstractNetRequestBuilder<R, T> Fail(Response.ErrorListener listener) {
            mErrorListener = listener;
            return this;
        }

        public AbstractNetRequestBuilder<R, T> Method(int method) {
            mMethod = method;
            return this;
        }

        public AbstractNetRequestBuilder<R, T> retryPolicy(DefaultRetryPolicy retryPolicy) {
            mDefaultRetryPolicy = retryPolicy;
            return this;
        }

        public AbstractNetRequestBuilder<R, T> SuccessCode(int code) {
            mSuccessCode = code;
            return this;
        }

        /**
         * Subclasses check their required fields here and pass this builder to their constructor,
         * which copies its values.
         */
        public abstract R build();
    }
}
