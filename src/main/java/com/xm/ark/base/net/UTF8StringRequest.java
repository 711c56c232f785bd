/*
 * A Volley StringRequest that decodes the reply body with a fixed charset name rather than the
 * charset taken from the response's Content-Type header.
 */
package com.xm.ark.base.net;

import android.os.Build;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.StringRequest;
import com.quavafen.callshow.StringDecoder;

import java.io.UnsupportedEncodingException;

public class UTF8StringRequest extends StringRequest {

    public UTF8StringRequest(int method, String url, Response.Listener<String> listener, Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
    }

    public UTF8StringRequest(String url, Response.Listener<String> listener, Response.ErrorListener errorListener) {
        super(url, listener, errorListener);
    }

    @Override
    protected Response<String> parseNetworkResponse(NetworkResponse response) {
        String parsed;
        try {
            // The charset name is a decoded constant. If the platform does not support it, the
            // catch falls back to the default charset, which is UTF-8 on Android, so parsing never
            // fails here.
            parsed = new String(response.data, StringDecoder.decode(""));
        } catch (UnsupportedEncodingException e) {
            parsed = new String(response.data);
        }
        // The cache entry is built from the response headers, so caching follows the server's
        // directives.
        Response<String> result = Response.success(parsed, HttpHeaderParser.parseCacheHeaders(response));
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return result;
    }

}
