/*
 * Collects an HTTP method code, URL and parameter map through chained calls, then packs them into
 * a RequestConfig and passes it to the dispatcher singleton. Codes 1 and 2 are the ones
 * VolleyExecutor maps to GET and POST. Calling execute without get or post leaves the code at 0,
 * which that mapping sends to its default branch.
 */
package com.obraren.tool.network.request;

import com.obraren.tool.network.core.RequestDispatcher;
import com.obraren.tool.network.core.RequestExecutor;
import com.obraren.tool.network.response.IResponse;

import java.util.HashMap;

/**
 * 请求构造器
 *
 * <p>提供了基本的 Http Get、Post 请求方法</p>
 */
public class RequestBuilder implements RequestChain {

    private HashMap<String, Object> params;
    private String url;
    private int method;

    private void setMethodAndUrl(int method, String url) {
        this.method = method;
        this.url = url;
    }

    @Override
    public RequestChain addParam(String key, Object value) {
        // The map stays null until the first parameter is added, and a null map is skipped when
        // the request body is built.
        if (params == null) {
            params = new HashMap<>();
        }
        params.put(key, value);
        return this;
    }

    public RequestChain get(String url) {
        setMethodAndUrl(1, url);
        return this;
    }

    public RequestChain post(String url) {
        setMethodAndUrl(2, url);
        return this;
    }

    @Override
    public <T> RequestExecutor execute(IResponse<T> response) {
        RequestConfig config = new RequestConfig(method, url, null, params, null);
        return RequestDispatcher.getInstance().execute(null, config, response);
    }
}
