/*
 * Uploads a configuration JSON string and reports the upload's progress on the default EventBus.
 * One shared instance wraps a JsonNetController. reportConfig posts ReportEvent 1 before sending,
 * then ReportEvent 2 on a response or 3 on a network error. sendEvent passes events straight to
 * the controller's event cache.
 */
package com.xm.ark.adcore.ad.controller;

import android.content.Context;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.quavafen.callshow.StringDecoder;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ReportEvent;

/**
 * @dessc: 上报配置文件
 */

public class AdConfigReporter {

    private static volatile AdConfigReporter instance;

    public static final String configKey = StringDecoder.decode("");

    private JsonNetController netController;

    /**
     * Double-checked locking: the volatile field lets the outer null check skip the lock once the
     * instance exists. Only the first call's context reaches the controller.
     */
    public static AdConfigReporter getInstance(Context context) {
        if (instance == null) {
            synchronized (AdConfigReporter.class) {
                if (instance == null) {
                    instance = new AdConfigReporter(context);
                }
            }
        }
        return instance;
    }

    private AdConfigReporter(Context context) {
        context.getApplicationContext();
        netController = new JsonNetController(context);
    }

    public void reportConfig(String configJson) {
        // Posted before the JSON is built. If a JSONException then ends the call, listeners see
        // event 1 with no 2 or 3 after it.
        EventBus.getDefault().post(new ReportEvent(1));
        JSONObject obj = new JSONObject();
        try {
            obj.put(StringDecoder.decode(""), configJson);
            netController.postJson(obj, new Response.Listener() {
                @Override
                public void onResponse(Object o) {
                    JSONObject obj = (JSONObject) o;
                    reportSuccess();
                }

                public void reportSuccess() {
                    EventBus.getDefault().post(new ReportEvent(2));
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    // Any failure that Volley reports maps to event 3, whatever its cause.
                    EventBus.getDefault().post(new ReportEvent(3));
                }
            });

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void sendEvent(String type, JSONObject content) {
        netController.sendEvent(type, content);
    }
}
