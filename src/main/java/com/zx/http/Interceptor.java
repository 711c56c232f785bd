package com.zx.http;

import java.io.IOException;
import java.net.HttpURLConnection;

/** One step of a call: it hands the request on down the chain and may look at or change the response. */
public interface Interceptor {
    Response2 intercept(Chain chain) throws IOException;

    interface Chain {
        Response2 proceed(Request2 request, HttpURLConnection connection) throws IOException;
    }
}
