package com.test.rommatch.util;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

public final class PassThroughInterceptor implements okhttp3.Interceptor {

    public static final PassThroughInterceptor INSTANCE = new PassThroughInterceptor();

    private PassThroughInterceptor() {
        // 禁止外部创建，强制使用单例
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        final String request = RequestUtil.headerValue;
        return chain.proceed(chain.request().newBuilder().build());
    }
}
