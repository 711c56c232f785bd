/*
 * Singleton that starts a withdrawal for the current user and reports its progress over the
 * default EventBus. It posts a WithdrawEvent with code 1 before the request, code 2 with the
 * parsed WithdrawBean on success, and code 3 on failure. The network call itself is handed to
 * WithdrawNetController, and any message the server returns is shown as a short toast.
 */
package com.xm.ark.support.functions.withdraw.controller;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.xm.ark.adcore.core.AdCoreManager;
import com.xm.ark.base.common.events.WithdrawEvent;
import com.xm.ark.base.net.NetErrorHandler;
import com.xm.ark.base.utils.toast.ToastUtils;
import com.xm.ark.support.functions.withdraw.data.WithdrawBean;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class WithdrawController {

    private Context context;
    private WithdrawNetController netController;

    private volatile static WithdrawController instance;

    /**
     * Double-checked lazy creation: the context from the first call is kept, and the contexts of
     * later callers are ignored.
     */
    public static WithdrawController getIns(Context context) {
        if (instance == null) {
            synchronized (WithdrawNetController.class) {
                if (instance == null) {
                    instance = new WithdrawController(context);
                }
            }
        }
        return instance;
    }

    private WithdrawController(Context context) {
        // Only the application context is held, so the singleton does not keep an Activity alive.
        this.context = context.getApplicationContext();
        netController = new WithdrawNetController(context.getApplicationContext());

    }


    public void withdraw() {
        String userIdentify = AdCoreManager.getUserIdentify();
        EventBus.getDefault().post(new WithdrawEvent(1));
        netController.withDraw(userIdentify, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject jsonObject) {
                WithdrawBean data = JSON.parseObject(jsonObject.toString(), WithdrawBean.class);
                EventBus.getDefault().post(new WithdrawEvent(2, data));
                // A null or empty message skips the toast, but the success event has already been
                // posted either way.
                if (!TextUtils.isEmpty(data.getMsg())) {
                    ToastUtils.makeText(
                        context, data.getMsg(), Toast.LENGTH_SHORT).show();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError e) {
                NetErrorHandler.handleNetError(context, e);
                EventBus.getDefault().post(new WithdrawEvent(3));
            }
        });
    }
}
