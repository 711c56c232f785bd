/*
 * Resolves a promotion link for a config id and either hands it to a callback or launches it.
 * getLink rejects ids of zero or below, then checks an in-memory map keyed by config id, and only
 * on a miss asks PromoteNetController for the link. It stores whatever string the response holds
 * before delivering it. deliverLink reports an empty link, or one equal to a decoded marker
 * string, as a failure. jumpLink builds on getLink: on success it dispatches a launch string
 * wrapped around the link, and otherwise it shows a short toast.
 */
package com.xm.ark.support.functions.promote;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.core.launch.LaunchDispatcher;
import com.xm.ark.base.utils.toast.ToastUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class PromoteManager {
    private Context appContext;

    public PromoteManager(Context context) {
        netController = new PromoteNetController(context);
        appContext = context.getApplicationContext();
    }

    private static volatile PromoteManager instance = null;

    /**
     * Double-checked lazy singleton. Only the context passed on the first call builds the
     * instance; contexts passed on later calls are ignored.
     */
    public static PromoteManager getInstance(Context context) {
        if (instance == null) {
            synchronized (PromoteManager.class) {
                if (instance == null) {
                    instance = new PromoteManager(context);
                }
            }
        }
        return instance;
    }

    private PromoteNetController netController;
    /**
     * Holds the raw response value for each config id, including values that deliverLink later
     * reports as failure, so a repeated id never triggers a second request.
     */
    private Map<Integer, String> linkCache = new HashMap<>();

    private void deliverLink(String link, IPromoteCallback callback) {
        if (TextUtils.isEmpty(link) || link.equals(StringDecoder.decode(""))) {
            callback.getLinkResult(false, null);
        } else {
            callback.getLinkResult(true, link);
        }
    }

    public void getLink(int configId, IPromoteCallback callback) {
        // Invalid ids fail at once without touching the cache or the network.
        if (configId <= 0) {
            callback.getLinkResult(false, null);
            return;
        }
        if (linkCache.containsKey(configId)) {
            deliverLink(linkCache.get(configId), callback);
            return;
        }

        netController.getPromoteLink(configId, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                String link = response.optString(StringDecoder.decode(""));

                // The value is stored before the callback runs, so a callback that asks for the
                // same id again is answered from the cache.
                linkCache.put(configId, link);
                deliverLink(link, callback);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Network failures are not cached, so a later call for the same id sends the
                // request again.
                callback.getLinkResult(false, null);
            }
        });
    }

    public void jumpLink(int configId) {
        getLink(configId, new IPromoteCallback() {
            @Override
            public void getLinkResult(boolean success, String link) {
                if (success) {
                    LaunchDispatcher.dispatchLaunch(appContext, StringDecoder.decode("") + link + StringDecoder.decode(""));
                } else {
                    ToastUtils.makeText(appContext, StringDecoder.decode(""), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }
}
