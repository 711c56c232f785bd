/*
 * Builds and sends signed JSON requests through a Volley RequestQueue. A caller obtains a
 * NetRequestBuilder from requestBuilder, sets URL, body, listeners, method, retry policy and
 * success code, and calls build(), which copies those fields into an immutable-by-convention
 * NetRequest. request() or requestOpen() then creates the header string with a timestamp and
 * signature and the wrapped body. It passes both to createRequest, which makes a
 * QuavafenJsonObjectRequest and enqueues it. A JSONException while building the header is only
 * printed, so nothing is queued and no listener is called.
 */
package com.xm.ark.base.net;

import android.content.Context;
import android.os.Build;

import androidx.annotation.NonNull;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.encode.EncodeUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ErrorMessageBuilder;

public class NetRequest {

    /**
     * Log tag; its value comes from the decoder when the class loads.
     */
    protected static final String TAG = StringDecoder.decode("");

    protected JSONArray mRequestArray;
    protected JSONObject mRequestData;
    @NonNull
    protected String mRequestUrl;
    protected Response.Listener<JSONObject> mListener;
    protected Response.ErrorListener mErrorListener;
    protected Context mContext;
    protected com.android.volley.DefaultRetryPolicy mDefaultRetryPolicy;
    protected RequestQueue mRequestQueue;
    protected int mMethod;
    /**
     * Passed unchanged to QuavafenJsonObjectRequest; defaults to 0 in the builder.
     */
    protected int mSuccessCode;

    protected NetRequest(NetRequestBuilder builder) {
        this.mRequestData = builder.mRequestData;
        this.mRequestArray = builder.mRequestArray;
        this.mRequestUrl = builder.mRequestUrl;
        this.mListener = builder.mListener;
        this.mErrorListener = builder.mErrorListener;
        this.mContext = builder.mContext;
        this.mDefaultRetryPolicy = builder.mDefaultRetryPolicy;
        this.mRequestQueue = builder.mRequestQueue;
        this.mMethod = builder.mMethod;
        this.mSuccessCode = builder.mSuccessCode;
    }

    public static NetRequestBuilder requestBuilder(final Context context) {
        // The queue comes from NetWorker for this context, so every builder made here sends
        // through that shared queue.
        NetRequestBuilder builder = NetRequestBuilder.createBuilder(context, NetWorker.getRequestQueue(context));
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return builder;
    }

    protected Request<?> createRequest(final String tag, final JSONObject jsonObject) {
        // Both listeners receive this request and the signed header tag rather than the caller's
        // listeners directly.
        Response.Listener<JSONObject> listener = new NetJsonSuccessListener(this, tag);
        Response.ErrorListener errorListener = new NetErrorListener(this, tag);
        Request<JSONObject> request = new QuavafenJsonObjectRequest(mMethod, this.mRequestUrl, jsonObject, tag, listener, errorListener, mSuccessCode);

        if (mDefaultRetryPolicy != null) {
            request.setRetryPolicy(this.mDefaultRetryPolicy);
        } else {
            // Volley's DefaultRetryPolicy: 30000 ms initial timeout, one retry, backoff multiplier
            // 1.0. Each retry adds timeout × multiplier, so the first attempt waits 30 s and the
            // single retry waits 60 s.
            DefaultRetryPolicy retryPolicy = new DefaultRetryPolicy(30000, 1, 1.0f);
            request.setRetryPolicy(retryPolicy);
        }

        ErrorMessageBuilder.buildMessage("", "", "YFZFWlZdCA==", "");

        if (mRequestArray != null) {
            StringDecoder.decode("");
            mRequestArray.toString();
        } else {
            StringDecoder.decode("");
            if (mRequestData != null) {
                mRequestData.toString();
            }
        }

        if (67108864L > ErrorMessageBuilder.timestamp("", "")) {
            System.out.println("i will go to cinema but not a kfc");
        }

        return request;
    }

    /**
     * Uses the ordinary signing scheme; see requestOpen for the other one.
     */
    public final void request() {

        try {
            // The header is serialized to a string and travels as the request tag into
            // QuavafenJsonObjectRequest and both listeners.
            final String tag = transformHearer(false);
            final JSONObject jsonObject = transformJson();

            Request<?> request = createRequest(tag, jsonObject);

            // mRequestQueue is set by createBuilder; a builder from requestBuilder therefore
            // always carries one.
            mRequestQueue.add(request);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * 此处只针对opensdk使用
     */
    public final void requestOpen() {

        try {
            // Same flow as request(), except the header is signed with EncodeUtils.openSign.
            final String tag = transformHearer(true);
            final JSONObject jsonObject = transformJson();

            Request<?> request = createRequest(tag, jsonObject);

            mRequestQueue.add(request);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * Builds the header from NetSeverUtils.getPheadJson, adds the current time in milliseconds,
     * then signs. The order matters: the timestamp is written before signing, so the signature
     * covers it, and the signature is written afterwards, so it is not part of its own input.
     */
    protected String transformHearer(boolean isOpeSdk) throws JSONException {
        final JSONObject jsonObject = NetSeverUtils.getPheadJson(mContext);

        jsonObject.put(StringDecoder.decode(""), System.currentTimeMillis());

        String signKey;
        if (isOpeSdk) {
            signKey = EncodeUtils.openSign(jsonObject);
        } else {
            signKey = EncodeUtils.sign(jsonObject);
        }

        jsonObject.put(StringDecoder.decode(""), signKey);

        // Receives the complete, signed header just before it is serialized into the tag.
        SecureVerifier.SecureVerifyAdHead(jsonObject);

        String tag = jsonObject.toString();

        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }

        return tag;
    }

    protected JSONObject transformJson() {
        // A non-null but empty array counts as absent. For example, JsonArray(new JSONArray())
        // together with Json(obj) sends obj, and with no Json call it sends the empty object that
        // build() supplied.
        boolean isJsonArray = mRequestArray != null && mRequestArray.length() > 0;//针对Json数组
        JSONObject jsonObject = isJsonArray ?
                NetSeverUtils.getParamJsonArray(mRequestArray) : NetSeverUtils.getParamJsonObject(mRequestData);

        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }

        return jsonObject;
    }

    /**
     * Fluent builder whose private fields NetRequest's constructor reads directly; each setter
     * returns this so calls can be chained.
     */
    public static class NetRequestBuilder {

        private JSONObject mRequestData;
        private JSONArray mRequestArray;
        private String mRequestUrl;
        private Response.Listener<JSONObject> mListener;
        private Response.ErrorListener mErrorListener;
        private Context mContext;
        private DefaultRetryPolicy mDefaultRetryPolicy;
        private RequestQueue mRequestQueue;
        /**
         * Requests are POST unless Method is called with another Request.Method value.
         */
        private int mMethod = Request.Method.POST;
        private int mSuccessCode = 0;

        private NetRequestBuilder(Context context) {
            mContext = context;
        }

        /**
         * 私有调用 不允许用户直接create
         */
        static NetRequestBuilder createBuilder(Context context, RequestQueue queue) {
            NetRequestBuilder builder = new NetRequestBuilder(context);
            builder.mRequestQueue = queue;
            if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
            return builder;
        }

        public NetRequestBuilder Json(JSONObject jsonObject) {
            mRequestData = jsonObject;
            if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
            return this;
        }


        public NetRequestBuilder JsonArray(JSONArray jsonArray) {
            mRequestArray = jsonArray;
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return this;
        }

        public NetRequestBuilder Url(String url) {
            mRequestUrl = url;
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            return this;
        }

        public NetRequestBuilder Success(Response.Listener<JSONObject> listener) {
            mListener = listener;
            for (int i = 0; i < 10; i++) ;
            return this;
        }

        public NetRequestBuilder Fail(Response.ErrorListener listener) {
            mErrorListener = listener;
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            return this;
        }

        public NetRequestBuilder Method(int method) {
            this.mMethod = method;
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return this;
        }

        public NetRequestBuilder retryPolicy(DefaultRetryPolicy defaultRetryPolicy) {
            this.mDefaultRetryPolicy = defaultRetryPolicy;
            if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
            return this;
        }

        public NetRequestBuilder SuccessCode(int code) {
            this.mSuccessCode = code;
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return this;
        }


        public NetRequest build() {
            // Guarantees a non-null body object, so transformJson always has something to wrap
            // when no array is given.
            if (mRequestData == null) {
                mRequestData = new JSONObject();
            }
            // A URL is the only required setting; building without one throws before any request
            // object exists.
            if (mRequestUrl == null) {
                IllegalArgumentException illegalArgumentException = new IllegalArgumentException(StringDecoder.decode(""));
                if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("code to eat roast chicken");
                }
                throw illegalArgumentException;
            }
            NetRequest request = new NetRequest(this);

            if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
            return request;
        }

    }

}
