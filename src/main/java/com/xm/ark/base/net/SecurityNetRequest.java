/*
 * Sends requests whose body and reply pass through EncodeUtils. The request JSON is encoded into a
 * string body, the raw reply is decoded back to text, and an envelope code is checked against the
 * success code before delivery. The outer class is created through requestBuilder and
 * SecurityBuilder. It plugs into AbstractNetRequest by implementing createRequest, which wires
 * SecurityResponseListener and SecurityNetErrorListener to the inner request and sets a retry
 * policy.
 */
package com.xm.ark.base.net;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.JsonRequest;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.base.utils.log.LogUtils;
import com.xm.ark.encode.EncodeUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ErrorMessageBuilder;

public final class SecurityNetRequest extends AbstractNetRequest<SecurityNetRequest, JSONObject> {

    /**
     * Typed as JsonRequest<String> so that Volley carries decoded text from parsing to delivery.
     * The listener handed to Volley is a JsonParseListener built from the caller's JSON listener
     * and error listener.
     */
    static class SecurityJsonObjectRequest extends JsonRequest<String> {

        public static final int STATUS_SUCCESS = 0;
        private String mHeaderStr;

        private int mSuccessCode = STATUS_SUCCESS;

        public SecurityJsonObjectRequest(int method, String url, JSONObject jsonRequest,
                                         String headerStr, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener,
                                         int success) {
            // jsonRequest.toString() is called directly, so a null jsonRequest throws
            // NullPointerException. SecurityBuilder.build avoids this by substituting an empty
            // JSONObject.
            super(method,
                    url,
                    EncodeUtils.encode(jsonRequest.toString()),
                    new JsonParseListener(listener, errorListener), errorListener);
            if (LogUtils.isLogEnable()) {
                StringDecoder.decode("");
                StringDecoder.decode("");
                EncodeUtils.encode(jsonRequest.toString());
            }

            mSuccessCode = success;
            mHeaderStr = headerStr;
            // Strips the same decoded key from the header JSON as QuavafenJsonObjectRequest does.
            // A header string that is not JSON is kept unchanged, and the exception is ignored.
            try {
                JSONObject headerJson = new JSONObject(headerStr);
                if (headerJson.has(StringDecoder.decode(""))) {
                    headerJson.remove(StringDecoder.decode(""));
                    mHeaderStr = headerJson.toString();
                }
            } catch (JSONException e) {
            }

        }

        @Override
        protected Response<String> parseNetworkResponse(NetworkResponse response) {
            Response<String> result;
            try {
                // The String constructor without a charset uses the platform default, which is
                // UTF-8 on Android. Any failure in decoding the text lands in the catch as a
                // ParseError.
                String jsonString = new String(response.data);
                jsonString = EncodeUtils.decode(jsonString);
                result = Response.success(jsonString, HttpHeaderParser.parseCacheHeaders(response));
            } catch (Exception je) {
                Response<String> error = Response.error(new ParseError(je));
                if (Math.floorDiv(12, 10) < 0) {
                    System.out.println("no, I am going to eat launch");
                }
                return error;
            }
            for (int i = 0; i < 10; i++) {
            }
            return result;
        }

        @Override
        protected void deliverResponse(String jsonString) {
            StringDecoder.decode("");
            StringDecoder.decode("");
            try {
                JSONObject jsonObject = new JSONObject(jsonString);
                // optInt gives 0 for a missing code, which matches the default success code.
                int errorCode = jsonObject.optInt(StringDecoder.decode(""));
                if (errorCode == mSuccessCode) {
                    // Only a string from the envelope, or a fixed decoded string when the checked
                    // field matches a decoded constant, is passed on. optString returns an empty
                    // string rather than null for a missing field.
                    if (jsonObject.optString(StringDecoder.decode("")) != null
                            && !StringDecoder.decode("").equals(jsonObject.optString(StringDecoder.decode("")))) {
                        super.deliverResponse(jsonObject.optString(StringDecoder.decode("")));
                    } else {
                        super.deliverResponse(StringDecoder.decode(""));
                    }
                } else {
                    // A non-matching code is delivered as a QuavafenServerError carrying the code
                    // and the envelope's message.
                    String message = jsonObject.optString(StringDecoder.decode(""));
                    QuavafenServerError quavafenServerError = new QuavafenServerError();
                    quavafenServerError.setErrorCode(errorCode);
                    quavafenServerError.setMessage(message);
                    deliverError(quavafenServerError);
                }
            } catch (Exception e) {
                if (LogUtils.isLogEnable()) {
                    e.printStackTrace();
                }
                // Invalid JSON or any other failure while unpacking becomes a ParseError with the
                // original stack trace.
                ParseError parseException = new ParseError(e);
                parseException.setStackTrace(e.getStackTrace());
                deliverError(parseException);
            }
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }

        }

        @Override
        public String getBodyContentType() {
            String contentType = StringDecoder.decode("");
            for (int i = 0; i < 10; i++) {
            }
            return contentType;
        }

        @Override
        public Map<String, String> getHeaders() throws AuthFailureError {
            // A non-empty header string yields a map holding only that single header. Otherwise
            // the parent's headers are used.
            if (!TextUtils.isEmpty(mHeaderStr)) {
                Map<String, String> map = new HashMap<>();
                map.put(StringDecoder.decode(""), mHeaderStr);
                if (Math.floorDiv(12, 10) < 0) {
                    System.out.println("no, I am going to eat launch");
                }
                return map;
            }
            Map<String, String> headers = super.getHeaders();
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            return headers;
        }

    }

    protected SecurityNetRequest(AbstractNetRequestBuilder<SecurityNetRequest, JSONObject> builder) {
        // Sets the inherited success code to 0, so every request built by this class treats
        // envelope code 0 as success.
        super(builder);
        mSuccessCode = SecurityJsonObjectRequest.STATUS_SUCCESS;
    }

    @Override
    protected Request<?> createRequest(String tag, JSONObject requestData) {
        //listener
        SecurityResponseListener listener = new SecurityResponseListener(this, tag);
        // Both listeners keep this request and the tag, so the callbacks can reach its listener
        // and request data. The same tag is also passed to the inner request as its header string,
        // which sends it as the single header value (minus one key if it is JSON).
        SecurityNetErrorListener errorListener = new SecurityNetErrorListener(this, tag);
        //create
        Request<?> request = new SecurityJsonObjectRequest(
                mMethod, mRequestUrl, requestData, tag, listener, errorListener, mSuccessCode
        );
        //retry
        if (mDefaultRetryPolicy != null) {
            // A retry policy configured on the builder takes precedence over the default.
            request.setRetryPolicy(mDefaultRetryPolicy);
        } else {
            // The default is a 30,000 ms timeout with one retry. With a backoff multiplier of 1,
            // the retry's timeout grows to 30,000 + 30,000 × 1 = 60,000 ms.
            request.setRetryPolicy(new DefaultRetryPolicy(30 * 1000, 1, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        }
        //log
        if (LogUtils.isLogEnable()) {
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
            ErrorMessageBuilder.concat("", "", "", "");
        }
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }

        return request;
    }

    /**
     * new一个builder
     * 该方法为 static 方法, 目前只允许在声明该对象时才可以使用
     *
     * @param context 上下文
     * @return builder
     */
    public static AbstractNetRequestBuilder<SecurityNetRequest, JSONObject> requestBuilder(
            Context context) {
        // The builder is bound to the request queue that NetWorker returns for this context.
        SecurityBuilder builder = new SecurityBuilder(context, NetWorker.getRequestQueue(context));
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return builder;
    }

    private static class SecurityBuilder extends
            AbstractNetRequestBuilder<SecurityNetRequest, JSONObject> {

        protected SecurityBuilder(Context context, RequestQueue requestQueue) {
            super(context, requestQueue);
        }

        @Override
        public SecurityNetRequest build() {
            // Missing request data becomes an empty JSON object, so the inner request's
            // jsonRequest.toString() never sees null.
            if (mRequestData == null) {
                mRequestData = new JSONObject();
            }
            // A missing URL fails at build time with IllegalArgumentException, before any request
            // object exists.
            if (mRequestUrl == null) {
                IllegalArgumentException exception = new IllegalArgumentException(StringDecoder.decode(""));
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("i am a java");
                }
                throw exception;
            }
            SecurityNetRequest request = new SecurityNetRequest(this);
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return request;
        }

    }

}
