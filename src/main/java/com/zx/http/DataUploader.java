/*
 * Sends one event report to the server. upload builds request headers from the app token and
 * copies them into a fresh request builder. It then sets the URL, method, body and tag, and runs
 * the call synchronously on the shared client, so the calling thread waits for the exchange.
 */
package com.zx.http;

import com.quavafen.callshow.StringDecoder;
import com.zx.module.annotation.Java2C;

import java.util.HashMap;

public class DataUploader extends ApiBase {

    @Java2C.Method2C
    private static native String a(String data, String key) throws Exception;

    public static void upload(String place, String eventTime) throws Exception {

        HashMap<String, String> headers = ClientUtils.buildParams(ApiBase.getAppToken());

        //HttpRequest
        Request2.Builder ub = new Request2.Builder();
        // Clearing first leaves only the token-derived headers on the request.
        ub.headers.clear();
        ub.headers.putAll(headers);
        Request2.Builder builder = ub.setUrl(StringDecoder.decode(""));
        builder.method = StringDecoder.decode("");
        // The body text comes from the native two-argument method, given the place and the event
        // time; any exception it throws passes out of upload.
        builder.body = RequestBody2.create(MediaType2.parseOrNull(StringDecoder.decode("")), a(place, eventTime));
        builder.tag = StringDecoder.decode("");

        HttpClientConfig hc = ClientUtils.client;
        Request2 request = new Request2(ub);
        new RealCall(hc, request).execute();
    }
}
