/*
 * Network controller for the widget feature: requestData sends a GET with an empty JSON body to a
 * URL built by the base controller and passes the response to the caller's listeners.
 */
package com.xm.ark.support.functions.widget;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.Response;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.base.net.BaseNetController;

import org.json.JSONObject;

class WidgetNetController extends BaseNetController {

    private final String className = this.getClass().getSimpleName();

    WidgetNetController(Context context) {
        super(context);
    }

    @Override
    protected String getFunName() {
        return StringDecoder.decode("");
    }

    void requestData(Response.Listener<JSONObject> onSuccess, Response.ErrorListener onFail) {
        String url = getUrl(StringDecoder.decode(""));
        try {
            requestBuilder().Url(url)
                    .Json(new JSONObject())
                    .Success(onSuccess)
                    .Fail(onFail)
                    .Method(Request.Method.GET)
                    .build()
                    .request();
        } catch (Exception e) {
            // Exceptions from building or sending the request are only printed, and onFail is not
            // called for them, so the caller receives no callback in that case.
            e.printStackTrace();
        }

    }
}
