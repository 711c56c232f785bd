/*
 * Adapts a Volley JSON-object listener to the CallBackListener and CallBackErrorListener pair. On
 * each response it reads one array field. If the array is present, it goes to onSuccess. If the
 * key is missing or does not hold an array, optJSONArray gives null and onError receives a
 * CommonResp with code -1.
 */
package com.xm.ark.support.functions.innerbuy;

import android.os.Build;

import com.android.volley.Response;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.base.services.function.common.CallBackErrorListener;
import com.xm.ark.base.services.function.common.CallBackListener;
import com.xm.ark.base.services.function.common.CommonResp;

import org.json.JSONArray;
import org.json.JSONObject;

public final class JsonArrayResponseForwarder implements Response.Listener<JSONObject> {
    /**
     * Both listeners are raw types, so any CallBackListener is accepted. Each must be non-null,
     * because a null listener throws when its branch runs.
     */
    public final CallBackListener successListener;
    public final CallBackErrorListener errorListener;

    public JsonArrayResponseForwarder(CallBackListener successListener, CallBackErrorListener errorListener) {
        this.successListener = successListener;
        this.errorListener = errorListener;
    }

    @Override
    public final void onResponse(JSONObject response) {
        JSONArray array = response.optJSONArray(StringDecoder.decode(""));
        if (null != array) {
            successListener.onSuccess(array);
        } else {
            // Exactly one listener fires per response. The error path always uses code -1.
            errorListener.onError(new CommonResp(-1, StringDecoder.decode("")));
        }
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }
}
