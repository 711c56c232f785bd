/*
 * Routes every request configuration to one shared executor. The singleton creates a Volley-backed
 * executor from the stored Application on the first execute call and hands it every later config.
 * setApplication has to run before that first call, because the Application is read only when the
 * executor is created.
 */
package com.obraren.tool.network.core;

import android.app.Application;

import com.obraren.tool.network.request.RequestConfig;
import com.obraren.tool.network.response.IResponse;
import com.obraren.tool.network.volley.VolleyExecutor;

/**
 * 将 {@link com.obraren.tool.network.request.RequestConfig} 请求配置分发给
 * {@link RequestExecutor}
 */
public class RequestDispatcher {

    private RequestExecutor executor;
    private Application application;

    private static class SingletonHolder {
        private static final RequestDispatcher instance = new RequestDispatcher();
    }

    RequestDispatcher(){}

    public static RequestDispatcher getInstance() {
        return SingletonHolder.instance;
    }

    public void setApplication(Application application) {
        this.application = application;
    }

    /**
     * The prev argument is not read. The returned value is the shared executor itself, the same
     * object on every call.
     */
    public <T> RequestExecutor execute(RequestExecutor prev,
                                       RequestConfig config, IResponse<T> response) {
        if (executor == null) {
            executor = new VolleyExecutor(application);
        }

        RequestExecutor current = executor;

        VolleyExecutor volleyExecutor = (VolleyExecutor) current;
        volleyExecutor.execute(config, response);
        return volleyExecutor;
    }
}
