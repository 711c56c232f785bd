/*
 * An interceptor that times the rest of the chain and logs one line, such as "200 <url> 35ms", at
 * its configured level.
 */
package com.zx.http;

import java.io.IOException;

/** Logs each call's address, response code and time at the given log level. */
public class LoggingInterceptor implements Interceptor {
    public final LogPrinter logger;
    public final int level;

    public LoggingInterceptor(LogPrinter logger, int level) {
        this.logger = logger;
        this.level = level;
    }

    @Override
    public Response2 intercept(Interceptor.Chain chain) throws IOException {
        // Casts to RealInterceptorChain to read its request and connection; any other Chain throws
        // ClassCastException.
        RealInterceptorChain realChain = (RealInterceptorChain) chain;
        long start = System.currentTimeMillis();
        // If proceeding throws, nothing is logged and the IOException passes up.
        Response2 response = realChain.proceed(realChain.request, realChain.connection);
        logger.log(level, null, response.code + " " + realChain.request.url + " "
                + (System.currentTimeMillis() - start) + "ms", null);
        return response;
    }
}
