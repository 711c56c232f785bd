/*
 * Sends a serialized protobuf message over Volley and turns the reply into a caller-chosen
 * protobuf type. A caller gets a ProtobufBuilder from requestBuilder with a prototype response
 * message, sets the request message and options, and build() yields a ProtobufNetRequest. Its
 * createRequest override wraps the caller's listeners with logging and returns a ProtobufRequest.
 * That request posts the message bytes with a fixed header and keeps the reply as raw bytes. On
 * delivery it either parses them straight into the prototype's type or first unwraps a
 * NetProtobuf.Response envelope whose code chooses between success and a server error.
 */
package com.xm.ark.base.net.proto;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.google.protobuf.ByteString;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.MessageLite;
import com.googlecode.protobuf.format.JsonFormat;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.base.net.AbstractNetRequest;
import com.xm.ark.base.net.NetWorker;
import com.xm.ark.base.net.QuavafenServerError;
import com.xm.ark.base.net.proto.bean.NetProtobuf;
import com.xm.ark.base.utils.log.LogUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import unnamed.ErrorMessageBuilder;

/**
 * 封装带Protobuf请求协议的网络请求类
 */
public class ProtobufNetRequest<T extends Message> extends AbstractNetRequest<ProtobufNetRequest<T>, T> {

    /**
     * Message sent as the request body; when null, getBody returns null and no body is sent.
     */
    private final Message mRequestProtobuf;

    /**
     * Prototype of the response type; only its newBuilderForType is used when parsing, so its own
     * field values do not affect the result.
     */
    private final T       mT;

    /**
     * When true, reply bytes are parsed directly as T and no envelope or status code is checked;
     * set only through customResponse().
     */
    private boolean isCustomResponse;

    protected ProtobufNetRequest(@NonNull ProtobufBuilder<T> builder) {
        super(builder);

        mRequestProtobuf = builder.mRequestProtobuf;
        mT = (T) builder.mT;
        isCustomResponse = builder.isCustomResponse;

        // Matches the base-class success code to the 0 that ProtobufRequest.deliverResponse treats
        // as a successful envelope.
        mSuccessCode = ProtobufRequest.STATUS_SUCCESS;
    }

    @NonNull
    public static <T extends Message> ProtobufBuilder<T> requestBuilder(@NonNull Context context,
                                                                        @NonNull T responseProtobuf) {
        // ResponseClass is private, so this is the only way to get a builder, and every builder
        // therefore has a response prototype and the shared queue for this context.
        return new ProtobufBuilder<T>(context, NetWorker.getRequestQueue(context)).ResponseClass(responseProtobuf);
    }

    @Override
    protected Request<?> createRequest(@NonNull final String requestUrl, @Nullable final JSONObject requestArray) {
        // When logging is enabled this renders the request and response messages as JSON, then in
        // all cases forwards the parsed message to mListener if one is set.
        final Response.Listener<T> successListener = new Response.Listener<T>() {
            @Override
            public void onResponse(T response) {
                if (LogUtils.isLogEnable()) {
                    ErrorMessageBuilder.logHeader("", "", "", "", "", "", "", "", "", "");

                    if (mRequestProtobuf != null) {
                        new JsonFormat().printToString(mRequestProtobuf);
                    }
                    StringDecoder.decode("");
                    StringDecoder.decode("");
                    if (response != null) {
                        if (!response.getClass().getSimpleName().equals(StringDecoder.decode(""))) {
                            StringDecoder.decode("");
                            StringDecoder.decode("");
                            new JsonFormat().printToString(response);
                        }
                    }
                    StringDecoder.decode("");
                    StringDecoder.decode("");
                }

                if (mListener != null) {
                    mListener.onResponse(response);
                }
            }
        };

        // Forwards every failure to mErrorListener, including server errors and ParseErrors raised
        // in ProtobufRequest.deliverResponse, after optional logging of the request message and
        // error.
        Response.ErrorListener errorListener = new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (LogUtils.isLogEnable()) {
                    ErrorMessageBuilder.logHeader("", "", "", "", "", "", "", "", "", "");

                    if (mRequestProtobuf != null) {
                        new JsonFormat().printToString(mRequestProtobuf);
                    }
                    ErrorMessageBuilder.logDetails("", "", "", "");
                    if (error != null) {
                        error.getMessage();
                    }
                    StringDecoder.decode("");
                    StringDecoder.decode("");
                }
                if (mErrorListener != null) {
                    mErrorListener.onErrorResponse(error);
                }
            }
        };

        // 第一个参数作为固定头参数传给请求
        ProtobufRequest protobufRequest = new ProtobufRequest<T>(mMethod, mRequestUrl, requestUrl,
                mRequestProtobuf, mT, isCustomResponse, successListener,
                errorListener);
        // A caller-supplied policy wins; otherwise the request gets a 30000 ms timeout and one
        // retry, and with multiplier 1.0 the retry's timeout becomes 30000 + 30000 × 1.0 = 60000
        // ms.
        if (mDefaultRetryPolicy != null) {
            protobufRequest.setRetryPolicy(mDefaultRetryPolicy);
        } else {
            protobufRequest.setRetryPolicy(new DefaultRetryPolicy(30000, 1, 1.0F));

        }
        // Logging only; if mRequestArray is present it is printed, otherwise the protobuf request
        // is rendered as JSON.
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
                if (mRequestProtobuf != null) {
                    new JsonFormat().printToString(mRequestProtobuf);
                }
            }
            ErrorMessageBuilder.logDetails("", "", "", "");

        }
        // The request is only built here and is not added to any queue by this method.
        return protobufRequest;
    }

    /**
     * Collects the protobuf-specific options on top of the base builder; all setters return this
     * so calls can be chained before build().
     */
    public static class ProtobufBuilder<T extends Message>
            extends AbstractNetRequest.AbstractNetRequestBuilder<ProtobufNetRequest<T>, T> {

        private Message mRequestProtobuf;

        private T       mT;

        private boolean isCustomResponse = false;

        private ProtobufBuilder(@NonNull Context context, @NonNull RequestQueue requestQueue) {
            super(context, requestQueue);
        }

        @NonNull
        private ProtobufBuilder<T> ResponseClass(@NonNull T t) {
            this.mT = t;
            return this;
        }

        @SuppressWarnings("unchecked")
        public <M extends Message> ProtobufBuilder<T> RequestProtobuf(@Nullable M requestProtobuf) {
            this.mRequestProtobuf = requestProtobuf;
            return this;
        }

        /**
         * 自定义服务端响应数据数据类
         */
        public ProtobufBuilder<T> customResponse() {
            isCustomResponse = true;
            return this;
        }

        @Override
        @NonNull
        public ProtobufNetRequest<T> build() {
            // Defaults the request data to an empty JSONObject before validation, so a built
            // request never carries null data.
            if (mRequestData == null) {
                mRequestData = new JSONObject();
            }

            // A URL is mandatory; building without one throws IllegalArgumentException and no
            // request is created.
            if (mRequestUrl == null) {
                throw new IllegalArgumentException(StringDecoder.decode(""));
            }
            return new ProtobufNetRequest<T>(this);
        }
    }

    /**
     * Typed as Request<byte[]> so the network thread only keeps bytes and all protobuf parsing
     * happens in deliverResponse.
     */
    public static class ProtobufRequest<T extends Message> extends Request<byte[]> {

        /**
         * Guards the read of the success listener in parseResponse.
         */
        private final Object                           mLock            = new Object();
        // 固定头参数
        private final String                           mHeaderStr;
        // 请求体Protobuf
        private final MessageLite                      mRequestProtobuf;
        // 实际响应的实体class，使用protobuf反序列化
        private final T                                mT;
        // 回调函数
        private final Response.Listener<T>             mSuccessListener;
        // 是否自定义数据协议
        private final boolean                          isCustomResponse;

        // 返回码
        public static final int STATUS_SUCCESS  = 0;

        /**
         * An empty or null headerStr makes getHeaders fall back to the Volley default headers
         * instead of adding the fixed header.
         */
        public ProtobufRequest(int method, @NonNull String url, @Nullable String headerStr,
                               MessageLite requestProtobuf, @NonNull T t, boolean isCustomResponse,
                               @NonNull Response.Listener<T> successListener,
                               @Nullable Response.ErrorListener errorListener) {
            super(method, url, errorListener);

            this.mHeaderStr = headerStr;
            this.mRequestProtobuf = requestProtobuf;
            mSuccessListener = successListener;
            mT = t;
            this.isCustomResponse = isCustomResponse;

        }

        @SuppressWarnings("unchecked")
        private void parseResponse(ByteString data) throws InvalidProtocolBufferException {
            if (mSuccessListener != null) {
                Response.Listener<T> successListener;
                synchronized (mLock) {
                    successListener = mSuccessListener;
                }
                successListener.onResponse((T) mT.newBuilderForType().mergeFrom(data).build());
            }
        }

        @Override
        public byte[] getBody() {
            if (mRequestProtobuf != null) {
                return mRequestProtobuf.toByteArray();
            }
            return null;
        }

        @Override
        public String getBodyContentType() {
            return StringDecoder.decode("");
        }

        @Override
        public Map<String, String> getHeaders() throws AuthFailureError {
            if (!TextUtils.isEmpty(mHeaderStr)) {
                Map<String, String> headers = new HashMap<>();
                headers.put(StringDecoder.decode(""), mHeaderStr);
                return headers;
            }
            return super.getHeaders();
        }

        @Override
        protected Response<byte[]> parseNetworkResponse(NetworkResponse response) {
            try {
                return Response.success(response.data, HttpHeaderParser.parseCacheHeaders(response));
            } catch (Exception e) {
                return Response.error(new ParseError(e));
            }
        }

        @Override
        protected void deliverResponse(byte[] response) {
            try {
                if (isCustomResponse) {
                    // 自定义数据格式
                    parseResponse(ByteString.copyFrom(response));
                } else {
                    NetProtobuf.Response protoResponse = NetProtobuf.Response.parseFrom(response);
                    if (LogUtils.isLogEnable()) {
                        StringDecoder.decode("");
                        StringDecoder.decode("");
                        new JsonFormat().printToString(protoResponse);
                    }
                    if (protoResponse.getCode() == STATUS_SUCCESS) {
                        // 请求成功回调
                        parseResponse(protoResponse.getData());
                    } else {
                        QuavafenServerError error = new QuavafenServerError();
                        error.setErrorCode(protoResponse.getCode());
                        error.setMessage(protoResponse.getMsg());
                        deliverError(error);
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                // Both a bad envelope and a bad payload end here; the ParseError keeps the
                // original stack trace so the error listener sees where parsing failed.
                if (LogUtils.isLogEnable()) {
                    e.printStackTrace();
                }
                ParseError parseError = new ParseError(e);
                parseError.setStackTrace(e.getStackTrace());
                deliverError(parseError);
            }
        }
    }

}
