/*
 * Volley JSON request that adds shared header data and a default timeout policy, and checks the
 * reply body before the normal success path. deliverResponse reads a decoded boolean flag from
 * each reply. If the flag is true, the JSON goes to the success listener. If it is false, the
 * reply becomes a CommonServerError carrying its code, error code and toast text, and is routed
 * through deliverError to the error listener. Volley calls getHeaders when it sends the request,
 * and the common parameters plus any configured headers are serialized into one header value.
 */
package com.obraren.tool.network.volley;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Response;
import com.android.volley.RetryPolicy;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.blankj.utilcode.util.Utils;
import com.quavafen.callshow.StringDecoder;
import com.obraren.tool.network.RequestUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * VolleyJsonRequest
 */
public class VolleyJsonRequest extends JsonObjectRequest {

    private final HashMap<String, String> headers;
    private String url;
    private JSONObject body;

    /**
     * 解析 Volley 请求配置
     *
     * @param method        请求类型
     * @param url           请求地址
     * @param body          参数
     * @param headers       请求的 Http headers 字段
     * @param retryPolicy   超时重试策略配置
     * @param listener      Resp 回调
     * @param errorListener Error 回调
     */
    public VolleyJsonRequest(int method, String url, JSONObject body,
                             HashMap<String, String> headers, RetryPolicy retryPolicy,
                             Response.Listener<JSONObject> listener,
                             Response.ErrorListener errorListener) {
        super(method, url, body, listener, errorListener);
        this.headers = headers;
        this.url = url;
        this.body = body;

        // Without a policy, the request gets a 10000 ms timeout, 0 retries and a backoff
        // multiplier of 0. A slow server therefore fails once, after about 10 s, with a
        // TimeoutError.
        if (retryPolicy == null) {
            retryPolicy = new DefaultRetryPolicy(
                    10000,
                    0,
                    0.0F
            );
        }
        setRetryPolicy(retryPolicy);
    }

    @Override
    public void cancel() {
        super.cancel();
    }

    /**
     * 对 Request 请求进程无法执行提供统一的钩子方法
     *
     * @param error 异常
     */
    @Override
    public void deliverError(VolleyError error) {
        // The call to super is what hands the error to the error listener; the formatting below
        // does not affect delivery.
        super.deliverError(error);

        String.format(StringDecoder.decode(""),
                url, headers, error.toString());
        StringDecoder.decode("");
    }

    @Override
    protected void deliverResponse(JSONObject response) {
        StringDecoder.decode("");
        StringDecoder.decode("");
        if (body != null) {
            StringDecoder.decode("");
            StringDecoder.decode("");
            body.toString();
        }
        StringDecoder.decode("");
        StringDecoder.decode("");
        response.toString();

        // optBoolean gives false when the key is missing or cannot be read as a boolean, so a
        // reply without the flag is treated as a failure.
        boolean isSuccess = response.optBoolean(StringDecoder.decode(""));
        if (isSuccess) {
            super.deliverResponse(response);
        } else {
            int code = response.optInt(StringDecoder.decode(""));
            int errorCode = response.optInt(StringDecoder.decode(""));
            String toastMsg = response.optString(StringDecoder.decode(""));

            CommonServerError commonServerError = new CommonServerError(response.toString());
            commonServerError.setCode(code);
            // optInt gives 0 for a missing key, and in that case the code is reused. For example,
            // code 401 with no error code gives errorCode 401.
            commonServerError.setErrorCode(errorCode != 0 ? errorCode : code);
            commonServerError.setToastMsg(toastMsg);
            deliverError(commonServerError);
        }
    }

    @Override
    public Map<String, String> getHeaders() {
        // The common parameters come first and the configured headers are merged in afterwards, so
        // a header with the same key replaces the common value.
        JSONObject jsonObject = RequestUtils.buildCommonParams(Utils.getApp());
        if (headers != null) {
            for (String key : headers.keySet()) {
                try {
                    jsonObject.put(key, headers.get(key));
                } catch (JSONException exception) {
                    exception.printStackTrace();
                }
            }
        }
        HashMap<String, String> params = new HashMap<>();
        String data = jsonObject.toString();
        StringDecoder.decode("");
        StringDecoder.decode("");
        // All the data travels in a single header, under a decoded name, whose value is the JSON
        // text, for example {"k":"v"}.
        params.put(StringDecoder.decode(""), data);
        return params;
    }
}
