/*
 * Sends signed, encrypted JSON requests over one shared OkHttp client and returns each outcome to
 * Volley-style listeners. request() signs a header object, encrypts any body and enqueues the
 * call; its callback decrypts and parses the reply and chooses one task class for success, server
 * error, null body, parse failure or I/O failure. ThreadUtils runs that task on the UI thread,
 * where it logs through printError or printSuccess before calling its listener.
 */
package com.xm.ark.base.net.okhttp;

import android.content.Context;

import androidx.annotation.NonNull;

import com.android.volley.ParseError;
import com.android.volley.Response;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.base.net.NetSeverUtils;
import com.xm.ark.base.net.QuavafenServerError;
import com.xm.ark.base.utils.log.LogUtils;
import com.xm.ark.base.utils.thread.ThreadUtils;
import com.xm.ark.encode.EncodeUtils;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ErrorMessageBuilder;

public class OkhttpNetRequest {
    protected static final String TAG = StringDecoder.decode("");

    /**
     * Created on first use by newOkHttpClient and reused by each later call, so all requests share
     * its connection pool, timeouts and event listener.
     */
    private static OkHttpClient sOkHttpClient;

    /**
     * Builds the client once with a 30-second connect timeout, retry on connection failure and the
     * NetworkOkhttpListener event factory; read and write timeouts keep OkHttp's defaults.
     */
    public static OkHttpClient newOkHttpClient() {
        if (sOkHttpClient == null) {
            sOkHttpClient = new OkHttpClient.Builder()
                    .connectTimeout(30, TimeUnit.SECONDS)
                    .eventListenerFactory(NetworkOkhttpListener.get())
                    .retryOnConnectionFailure(true)
                    .build();
        }
        return sOkHttpClient;
    }

    // The log texts are only built here; nothing is written out.
    static void printError(@NonNull Call call,
                           String hearerStr,
                           JSONObject dataObject,
                           Exception exception) {
        if (LogUtils.isLogEnable()) {
            StringDecoder.decode("");
            StringDecoder.decode("");
            Request request = call.request();
            StringDecoder.decode("");
            request.method();
            String url = StringDecoder.decode("") + request.url();
            StringDecoder.decode("");
            if (dataObject != null) {
                dataObject.toString();
            }

            StringDecoder.decode("");
            StringDecoder.decode("");
            exception.getMessage();
            StringDecoder.decode("");
        }
    }

    // The log texts are only built here; nothing is written out.
    static void printSuccess(@NonNull Call call,
                             String hearerStr,
                             JSONObject dataObject,
                             JSONObject body
    ) {
        if (LogUtils.isLogEnable()) {
            StringDecoder.decode("");
            StringDecoder.decode("");
            Request request = call.request();
            StringDecoder.decode("");
            request.method();
            String url = StringDecoder.decode("") + request.url();
            StringDecoder.decode("");
            if (dataObject != null) {
                dataObject.toString();
            }
            ErrorMessageBuilder.newStringBuilder("").append(StringDecoder.decode("")).append(body).toString();

            StringDecoder.decode("");
        }
    }

    /**
     * Without dataObject no method is set, so OkHttp's default GET is sent; with it the request
     * becomes a POST. Either listener may be null, and the matching outcome is then not delivered.
     */
    public static void request(Context context, final String url, final JSONObject dataObject, final Response.Listener<JSONObject> listener, final Response.ErrorListener errorListener) {

        JSONObject headerObject = NetSeverUtils.getPheadJson(context);
        try {
            // The timestamp goes in before signing so the signature covers it; the signature is
            // then added to the same object after sign has read it.
            long timeStmp = System.currentTimeMillis();
            headerObject.put(StringDecoder.decode(""), timeStmp);
            String hkey = EncodeUtils.sign(headerObject);
            headerObject.put(StringDecoder.decode(""), hkey);
        } catch (JSONException e) {
        }
        final String hearerStr = headerObject.toString();
        okhttp3.Headers.Builder headersbuilder = new okhttp3.Headers.Builder();
        // The whole header JSON travels as a single header value; addUnsafeNonAscii accepts
        // characters that the plain add method would reject.
        headersbuilder.addUnsafeNonAscii(StringDecoder.decode(""), hearerStr);
        okhttp3.Request.Builder builder = new okhttp3.Request.Builder()
                .url(url)
                .headers(headersbuilder.build());


        // The caller's data is nested under one key of a wrapper object, and the wrapper's text is
        // encrypted to form the body.
        if (dataObject != null) {
            JSONObject requestobj = new JSONObject();
            try {
                requestobj.put(StringDecoder.decode(""), dataObject);
            } catch (Exception e) {
                e.printStackTrace();
            }
            RequestBody requestBody = RequestBody.create(MediaType.parse(StringDecoder.decode("")), EncodeUtils.encrypt(requestobj.toString()));

            builder.post(requestBody);
        }

        Request request = builder.build();

        OkHttpClient client = newOkHttpClient();
        // enqueue returns at once and OkHttp calls back on its own thread, which is why every
        // outcome below is posted to the UI thread.
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(@NonNull Call call, @NonNull final IOException e) {
                if (errorListener != null) {
                    ThreadUtils.runInUIThread(new IoErrorTask(call, hearerStr, dataObject, e, errorListener));
                }
            }

            @Override
            public void onResponse(@NonNull Call call, @NonNull okhttp3.Response response) {
                try {
                    ResponseBody body = response.body();
                    if (body != null) {
                        // body.string() reads the whole body; if the decrypted text is not a JSON
                        // object the constructor throws and the catch below reports it.
                        String responseStr = EncodeUtils.decrypt(body.string());
                        JSONObject json = new JSONObject(responseStr);
                        // optInt yields 0 for a missing or non-numeric field, so a reply without
                        // an error code is treated as success.
                        int errorCode = json.optInt(StringDecoder.decode(""));
                        if (errorCode == 0) {
                            if (listener != null) {
                                ThreadUtils.runInUIThread(new SuccessTask(call, hearerStr, dataObject, json, listener));
                            }
                        } else {
                            // optString gives an empty message rather than throwing when the field
                            // is absent.
                            String message = json.optString(StringDecoder.decode(""));

                            QuavafenServerError error = new QuavafenServerError();
                            error.setErrorCode(errorCode);
                            error.setMessage(message);
                            if (errorListener != null) {
                                ThreadUtils.runInUIThread(new ServerErrorTask(call, hearerStr, dataObject, json, errorListener, error));
                            }
                        }
                    } else {
                        NullPointerException nullPoint = new NullPointerException(StringDecoder.decode(""));
                        ParseError error = new ParseError(nullPoint);
                        error.setStackTrace(nullPoint.getStackTrace());
                        if (errorListener != null) {
                            ThreadUtils.runInUIThread(new NullBodyErrorTask(call, hearerStr, dataObject, nullPoint, errorListener, error));
                        }
                    }
                } catch (Exception e) {
                    if (LogUtils.isLogEnable()) {
                        e.printStackTrace();
                    }
                    ParseError error = new ParseError(e);
                    error.setStackTrace(e.getStackTrace());
                    if (errorListener != null) {
                        ThreadUtils.runInUIThread(new ExceptionErrorTask(call, hearerStr, dataObject, e, errorListener, error));
                    }
                }
            }
        });
    }
}
