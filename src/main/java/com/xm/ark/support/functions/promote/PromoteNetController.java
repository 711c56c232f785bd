/*
 * Sends the promotion-link request for PromoteManager. getPromoteLink builds a JSON body holding
 * the product id from the scene-ad service and the config id, then POSTs it to the URL the base
 * controller derives from endpoint. Responses and failures go straight to the caller's listeners.
 */
package com.xm.ark.support.functions.promote;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.Response;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.base.net.BaseNetController;
import com.xm.ark.base.services.IModuleSceneAdService;
import com.xm.ark.base.services.ModuleService;

import org.json.JSONObject;

public class PromoteNetController extends BaseNetController {
    protected PromoteNetController(Context context) {
        super(context);
    }

    String endpoint = StringDecoder.decode("");

    @Override
    protected String getFunName() {
        return StringDecoder.decode("");
    }

    protected void getPromoteLink(int configId, Response.Listener<JSONObject> listener, Response.ErrorListener error) {
        String url = getUrl(endpoint);
        // If building or sending the body throws, the exception is only printed and neither
        // listener is called, so the caller gets no result.
        try {
            JSONObject params = new JSONObject();
            IModuleSceneAdService service = ModuleService.getService(IModuleSceneAdService.class);
            params.put(StringDecoder.decode(""), service.getPrdId());
            params.put(StringDecoder.decode(""), configId);

            requestBuilder().Url(url).Json(params).Success(listener).Fail(error).Method(Request.Method.POST).build().request();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
