/*
 * Turns a RequestConfig into a Volley JSON request and turns the reply into a typed callback.
 * execute copies the parameter map into a JSONObject, nests it under one decoded key of the body,
 * and queues a VolleyJsonRequest whose listeners call back into this object. On success,
 * parseResponse picks a list or single type by checking whether a decoded field holds a JSONArray,
 * parses the reply into ResponseBean and passes its data to onSuccess. Every failure path,
 * including parse errors, ends in notifyFailure, which reduces the error to a pair of code and
 * message strings.
 */
package com.obraren.tool.network.volley;

import android.app.Application;
import android.util.Pair;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.android.volley.AuthFailureError;
import com.android.volley.NetworkError;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.RetryPolicy;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.Volley;
import com.quavafen.callshow.StringDecoder;
import com.obraren.tool.network.core.ResponseBean;
import com.obraren.tool.network.core.RequestExecutor;
import com.obraren.tool.network.core.ResponseTypeResolver;
import com.obraren.tool.network.request.RequestConfig;
import com.obraren.tool.network.response.IResponse;

import java.lang.reflect.ParameterizedType;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * VolleyExecutor
 *
 * <p>使用 Volley 来真正执行请求</p>
 */
public class VolleyExecutor extends ResponseTypeResolver {

    /**
     * Created once per executor from the Application. Since the dispatcher keeps a single
     * executor, all requests share this queue.
     */
    private final RequestQueue requestQueue;

    public VolleyExecutor(Application application) {
        this.requestQueue = Volley.newRequestQueue(application);
    }

    /**
     * Maps the builder's integer codes 1 to 4 onto Volley's GET, POST, PUT and DELETE. Any other
     * value, including the 0 left when neither get nor post was called, becomes TRACE.
     */
    private int toVolleyMethod(int method) {
        switch (method) {
            case 1:
                return Request.Method.GET;
            case 2:
                return Request.Method.POST;
            case 3:
                return Request.Method.PUT;
            case 4:
                return Request.Method.DELETE;
            default:
                return Request.Method.TRACE;
        }
    }

    /**
     * 请求失败回调
     *
     * @param response 回调
     * @param error    错误信息
     */
    private void onError(IResponse response, VolleyError error) {
        notifyFailure(response, error);
    }

    /**
     * 所有网络异常的统一回调接口，异常类型：
     *
     * 内部自定义错误：CommonServerError
     * 类型超时：TimeoutError
     * 解析异常：ParseError
     * 身份认证异常：AuthFailureError
     * 网络异常：NetworkError
     * 服务端返回数据异常：ServerError
     *
     * @param response 请求回掉
     * @param error    异常信息
     * @param <T>      泛型
     */
    private <T> void notifyFailure(IResponse<T> response, VolleyError error) {
        // An error that matches none of the branches below reaches onFailure with these initial
        // values.
        String code = "";
        String errorMsg = "";
        // With a null callback the error is dropped without any notification.
        if (response != null) {
            if (error instanceof CommonServerError) {
                // 服务端自定义的错误
                CommonServerError serverError = (CommonServerError) error;
                // The numeric code from the reply is turned into text, so code 1001 is reported as
                // "1001".
                code = serverError.getCode() + "";
                errorMsg = serverError.getMessage();
            } else if (error instanceof TimeoutError) {
                code = StringDecoder.decode("");
                errorMsg = StringDecoder.decode("");
            } else if (error instanceof ParseError) {
                code = StringDecoder.decode("");
                errorMsg = StringDecoder.decode("");
            } else if (error instanceof AuthFailureError) {
                code = StringDecoder.decode("");
                errorMsg = StringDecoder.decode("");
            } else if (error instanceof NetworkError) {
                code = StringDecoder.decode("");
                errorMsg = StringDecoder.decode("");
            } else if (error instanceof ServerError) {
                // The HTTP status becomes the code, so a 500 reply gives "500", while the message
                // keeps its initial value.
                code = String.valueOf(error.networkResponse.statusCode);
            }
            Pair<String, String> finalError = new Pair<>(code, errorMsg);
            response.onFailure(finalError.first, finalError.second);
        }

    }

    /**
     * 解析请求到的数据结构
     * <p>
     * 返回的数据可能是集合，也可能是单个实体
     *
     * @param response IResponse<T> 接口代理类，包含泛型
     * @param object   服务端返回的 json 对象
     */
    @SuppressWarnings("unchecked")
    public void parseResponse(IResponse response, JSONObject object) {
        try {
            boolean isList = false;

            // 判断返回字段是一个集合还是一个对象
            if (object.has(StringDecoder.decode(""))) {
                Object data = object.get(StringDecoder.decode(""));
                if (data != null) {
                    if (data instanceof JSONArray) {
                        isList = true;
                    }
                }
            }

            ParameterizedType newParameterizedType;
            if (isList) {
                newParameterizedType = buildListType(response);
            } else {
                newParameterizedType = buildSingleType(response);
            }

            // The reply is turned back into text and parsed against the built type, so the
            // callback's declared class decides how the data is bound. A structure mismatch raises
            // the parser's JSONException, which is caught below.
            ResponseBean parse = JSON.parseObject(object.toString(), newParameterizedType);

            if (response != null) {
                response.onSuccess(parse.data);
            }

        } catch (JSONException exception) {
            // Both parser exception types end as a ParseError, so the callback sees the same
            // failure path as a Volley parse failure.
            exception.printStackTrace();

            // 解析异常，帮助确认一个问题：传递了 Java 对象结构与服务端数据结构不一致的解析
            notifyFailure(response, new ParseError());
        } catch (org.json.JSONException e) {
            e.printStackTrace();
            notifyFailure(response, new ParseError());
        }
    }

    /**
     * 执行请求
     *
     * @param config   请求详情
     * @param response 请求回掉，使用的时候需要指明具体的实体类:
     *                 <p>
     *                 new IResponse<List<ArticleBean>>() {}
     * @param <T>      范型
     * @return this
     */
    public <T> RequestExecutor execute(RequestConfig config, IResponse<T> response) {
        RequestQueue queue = requestQueue;
        int volleyMethod = toVolleyMethod(config.getMethod());
        String url = config.getUrl();

        HashMap<String, Object> bodyData = config.getParams();

        // 剥离顶层 KV 构建，组装 api 参数
        JSONObject apiParams = new JSONObject();
        // A null map yields an empty parameter object. A value the JSON library rejects, such as a
        // NaN double, is logged and left out, while the other keys are kept.
        if (bodyData != null) {
            for (String key : bodyData.keySet()) {
                try {
                    apiParams.put(key, bodyData.get(key));
                } catch (org.json.JSONException exception) {
                    exception.printStackTrace();
                }
            }
        }

        // 将 api 参数包装进请求体
        JSONObject body = new JSONObject();
        try {
            // The parameters sit one level down, under a decoded key, rather than at the top of
            // the body.
            body.put(StringDecoder.decode(""), apiParams);
        } catch (org.json.JSONException exception) {
            exception.printStackTrace();
        }

        HashMap<String, String> headers = config.getHeaders();
        RetryPolicy retryPolicy = config.getRetryPolicy();

        // Both listeners capture the caller's callback, so each queued request reports to the
        // IResponse passed in here. Volley invokes them on the main thread by default.
        Response.Listener<JSONObject> listener = json -> parseResponse(response, json);
        Response.ErrorListener errorListener = error -> onError(response, error);
        VolleyJsonRequest request = new VolleyJsonRequest(volleyMethod, url, body, headers,
                retryPolicy, listener, errorListener);
        queue.add(request);
        return this;
    }
}
