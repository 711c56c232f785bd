/*
 * Singleton that sends a statistics request and brackets it with WheelEvent posts on the default
 * EventBus, so subscribers can follow its start, success and failure. The request itself is
 * delegated to a QzxSignInNetController built on the application context. The first argument
 * becomes that controller's string parameter and the second becomes its JSON parameter.
 */
package com.xm.ark.support.functions.qzxSignInDialog.controller;

import android.content.Context;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.base.common.events.WheelEvent;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class QzxSignInDialogController {
    private static volatile QzxSignInDialogController instance = null;

    private QzxSignInDialogController(Context context) {
        context.getApplicationContext();
        netController = new QzxSignInNetController(context.getApplicationContext());
    }

    /**
     * The context is read only while the first instance is built.
     */
    public static QzxSignInDialogController getIns(Context context) {
        if (instance == null) {
            synchronized (QzxSignInDialogController.class) {
                if (instance == null) {
                    instance = new QzxSignInDialogController(context);
                }
            }
        }
        return instance;
    }

    static {
        StringDecoder.decode("");
    }

    private QzxSignInNetController netController;

    /**
     * Posts WheelEvent 1 before the request, 3 on success and 2 on failure.
     */
    public void requestQzxStatistics(String advId, JSONObject appId) {

        // Posted before sending, so subscribers see the start event even when the request later
        // fails.
        EventBus.getDefault().post(new WheelEvent(1));
        netController.sendStatistics(advId, appId, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject jsonObject) {
                // Success uses the two-argument constructor with a null second value, unlike the
                // start and failure events.
                EventBus.getDefault().post(new WheelEvent(3, null));
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                EventBus.getDefault().post(new WheelEvent(2));
            }
        });
    }


}
