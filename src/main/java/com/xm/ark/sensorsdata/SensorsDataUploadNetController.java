/*
 * Sends analytics data to the commerce host as JSON POST requests through BaseNetController's
 * request builder. Each upload method wraps the caller's data in a new JSONObject, passes its text
 * to JSONUtils.formatJson, attaches the same retry policy and hands the caller's Volley listeners
 * to the request. They differ only in the wrapper: plain data, data plus a true flag, or an event
 * code with AES-encrypted data. getFunName supplies this controller's name to BaseNetController.
 */
package com.xm.ark.sensorsdata;

import android.content.Context;
import android.os.Build;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.core.AdCoreManager;
import com.xm.ark.base.net.BaseNetController;
import com.xm.ark.base.utils.JSONUtils;
import com.xm.ark.encode.AESUtils;

import org.json.JSONException;
import org.json.JSONObject;

class SensorsDataUploadNetController extends BaseNetController {
    private final static String configKey = StringDecoder.decode("");

    public SensorsDataUploadNetController(Context context) {
        super(context);
    }

    @Override
    protected String getFunName() {
        String lj_data = StringDecoder.decode("");
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return lj_data;
    }

    /**
     * Results reach the caller only through listener and errorListener; nothing is returned.
     */
    public void uploadData(JSONObject data, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        String url = getHostCommerceNew(StringDecoder.decode(""));
        JSONObject jsonObject = new JSONObject();
        try {
            // If this put fails, the error is only printed and the request is still sent without
            // the data.
            jsonObject.put(StringDecoder.decode(""), data);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Called only for its effect; the request body is jsonObject itself, not this call's
        // result.
        JSONUtils.formatJson(jsonObject.toString());

        // Volley grows the timeout by timeout times the multiplier on each retry, so 1.0 doubles
        // it: up to four attempts waiting 2500, 5000, 10000 and 20000 ms, 37.5 s in the worst
        // case.
        DefaultRetryPolicy retryPolicy = new DefaultRetryPolicy(
                2500,
                3,
                1.0f
        );
        // POST of the wrapper object; success and failure go straight to the caller's listeners.
        requestBuilder().Url(url)
                .Json(jsonObject)
                .retryPolicy(retryPolicy)
                .Success(listener)
                .Fail(errorListener)
                .Method(Request.Method.POST)
                .build()
                .request();
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * 提交数据，并附带一个为 true 的标识
     */
    public void uploadDataWithFlag(JSONObject data, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        String url = getHostCommerceNew(StringDecoder.decode(""));
        JSONObject jsonObject = new JSONObject();
        try {
            // The flag and the data share one try, so if the flag put throws, the data is not
            // added either.
            jsonObject.put(StringDecoder.decode(""), true);
            jsonObject.put(StringDecoder.decode(""), data);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        JSONUtils.formatJson(jsonObject.toString());

        // Same doubling retry schedule as uploadData: 2500 ms first, up to three retries.
        DefaultRetryPolicy retryPolicy = new DefaultRetryPolicy(
                2500,
                3,
                1.0f
        );
        requestBuilder().Url(url)
                .Json(jsonObject)
                .retryPolicy(retryPolicy)
                .Success(listener)
                .Fail(errorListener)
                .Method(Request.Method.POST)
                .build()
                .request();
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    /**
     * 上传加密事件数据
     *
     * @param eventCode 事件码
     * @param data      事件数据
     */
    public void uploadEncryptedData(String eventCode, JSONObject data, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        String url = getHostCommerceNew(StringDecoder.decode(""));
        JSONObject jsonObject = new JSONObject();
        try {
            // 添加事件码
            jsonObject.put(StringDecoder.decode(""), eventCode);

            // 加密事件数据
            if (data != null) {
                // If encryption throws, neither the encrypted field nor the flag is set, because
                // both puts come after this call; the catch then adds the plain data.
                String encryptedData = AESUtils.encrypt(data.toString());
                jsonObject.put(StringDecoder.decode(""), encryptedData);
                jsonObject.put(StringDecoder.decode(""), true);
            }
        } catch (Exception e) {
            e.printStackTrace();
            try {
                // Fallback so the event still goes out: the unencrypted data is placed in the body
                // instead.
                jsonObject.put(StringDecoder.decode(""), data);
            } catch (JSONException ex) {
                ex.printStackTrace();
            }
        }
        // Only in debug mode is the unencrypted payload with its event code passed to JSONUtils;
        // any error there is ignored so it cannot stop the upload.
        if (AdCoreManager.isDebugMode() && data != null) {
            try {
                JSONObject logJson = new JSONObject();
                logJson.put(StringDecoder.decode(""), eventCode);
                logJson.put(StringDecoder.decode(""), data);

                JSONUtils.formatJson(logJson.toString());
            } catch (Exception ignored) {
            }
        }

        DefaultRetryPolicy retryPolicy = new DefaultRetryPolicy(
                2500,
                3,
                1.0f
        );
        // The request carries whatever the wrapper holds at this point: encrypted payload with
        // flag, plain fallback data, or the event code alone.
        requestBuilder().Url(url)
                .Json(jsonObject)
                .retryPolicy(retryPolicy)
                .Success(listener)
                .Fail(errorListener)
                .Method(Request.Method.POST)
                .build()
                .request();
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }
}
