/*
 * Fetches the SDK's global config with a protobuf POST and passes the result to the caller's
 * listener. One instance serves the whole process. It is built once by double-checked locking and
 * holds the application context and a PositionConfigNetController, which builds the URL from a
 * decoded path. On success, GlobalConfigResponseListener gets the response, which is cast to
 * GlobalConfigBean. A network failure goes to a FailureListenerAdapter that wraps the same
 * listener, and so does any exception thrown while the request is built or sent.
 */
package com.xm.ark.adcore.ad.controller;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.ad.data.pb.GlobalConfigBeanPb;
import com.xm.ark.adcore.ad.loader.config.GlobalConfigBean;
import com.xm.ark.base.net.ICommonRequestListener;
import com.xm.ark.base.net.proto.ProtobufNetRequest;

/** Asks the server for the SDK's global config (per-type timeouts and expiry, frequency, pools, app-source ids). */
public class GlobalConfigController {

    /**
     * Must stay volatile for the double-checked locking in getInstance, so that another thread
     * never sees a reference to a half-built controller.
     */
    private static volatile GlobalConfigController instance;

    private final Context context;
    private final PositionConfigNetController netController;

    private GlobalConfigController(Context context) {
        // Keeps only the application context, so that this long-lived singleton never holds an
        // Activity alive.
        this.context = context.getApplicationContext();
        this.netController = new PositionConfigNetController(this.context);
    }

    /**
     * The context argument is used only on the first call that creates the instance. Later calls
     * ignore it and return the same object.
     */
    public static GlobalConfigController getInstance(Context context) {
        if (instance == null) {
            synchronized (GlobalConfigController.class) {
                if (instance == null) {
                    instance = new GlobalConfigController(context);
                }
            }
        }
        return instance;
    }

    public void requestGlobalConfig(ICommonRequestListener<GlobalConfigBean> listener) {
        // Made before the try block so that the catch block reports through the same adapter as
        // the request's own failure path.
        FailureListenerAdapter error = new FailureListenerAdapter(listener);
        try {
            ((ProtobufNetRequest) ProtobufNetRequest.requestBuilder(context, GlobalConfigBeanPb.Resp.getDefaultInstance())
                    .RequestProtobuf(GlobalConfigBeanPb.Req.getDefaultInstance())
                    .Url(netController.getNewUrl(StringDecoder.decode("")))
                    .Method(Request.Method.POST)
                    .Success(new GlobalConfigResponseListener(response -> listener.onSuccess((GlobalConfigBean) response)))
                    .Fail(error)
                    .build())
                    .request();
        } catch (Exception e) {
            // Wrapping the exception in a VolleyError means a failure before sending reaches the
            // listener the same way as a network error.
            error.onErrorResponse(new VolleyError(e));
        }
    }
}
