/*
 * Sends the JSON body gzip-compressed. getBody runs the parent's JSON bytes through
 * FileUtil.getGZIPBytes, and getHeaders copies the parent's headers and adds one more entry.
 * Parsing and delivery are inherited, so replies still go through the parent's unzip step and
 * success-code check.
 */
package com.xm.ark.base.net;

import android.os.Build;

import com.android.volley.AuthFailureError;
import com.android.volley.Response;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.base.utils.FileUtil;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 传输的JSON是gzip包过的
 *
 */
public class QuavafenJsonObjectGzipRequest extends QuavafenJsonObjectRequest {

    public QuavafenJsonObjectGzipRequest(int method, String url, JSONObject jsonRequest,
                                         String headerStr, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        super(method, url, jsonRequest, headerStr, listener, errorListener);
    }

    public QuavafenJsonObjectGzipRequest(int method, String url, JSONObject jsonRequest,
                                         String headerStr, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener,
                                         int success) {
        super(method, url, jsonRequest, headerStr, listener, errorListener, success);
    }

    @Override
    public byte[] getBody() {
        // The parent's body is the serialised JSON request; the compressed bytes returned here are
        // what Volley writes to the connection.
        byte[] gzipBytes = FileUtil.getGZIPBytes(super.getBody());
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return gzipBytes;
    }

    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        // The headers are copied into a new HashMap before the put. When there is no header
        // string, the parent falls back to Volley's default headers, which are an immutable empty
        // map, and putting into that would throw UnsupportedOperationException.
        Map<String, String> headerMap = new HashMap<>(super.getHeaders());
        // Adds one fixed header whose name and value are decoded constants. An inherited entry
        // with the same name is replaced.
        headerMap.put(StringDecoder.decode(""), StringDecoder.decode(""));
        for (int i = 0; i < 10; i++) {
        }

        return headerMap;
    }

}
