/*
 * Turns a JSON-object response into an array callback. If optJSONArray finds an array under the
 * field, it goes to successListener. If the key is absent or holds something else, errorListener
 * gets a CommonResp with code -1. The logic matches JsonArrayResponseForwarder.
 */
package com.xm.ark.support.functions.innerbuy;

import com.android.volley.Response;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.base.services.function.common.CallBackErrorListener;
import com.xm.ark.base.services.function.common.CallBackListener;
import com.xm.ark.base.services.function.common.CommonResp;

import org.json.JSONArray;
import org.json.JSONObject;

public final class JsonArrayResponseHandler implements Response.Listener<JSONObject> {
    /**
     * Stored raw and never null-checked. A null listener fails only when its branch is reached.
     */
    public final CallBackListener successListener;
    public final CallBackErrorListener errorListener;

    public JsonArrayResponseHandler(CallBackListener successListener, CallBackErrorListener errorListener) {
        this.successListener = successListener;
        this.errorListener = errorListener;
    }

    @Override
    public final void onResponse(JSONObject response) {
        JSONArray array = response.optJSONArray(StringDecoder.decode(""));
        if (null != array) {
            successListener.onSuccess(array);
        } else {
            // The -1 code marks a response with no usable array, as distinct from the network
            // errors that reach the Volley error listeners.
            errorListener.onError(new CommonResp(-1, StringDecoder.decode("")));
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }
}
