/*
 * Builds and sends a statistics POST like the sibling uploaders. The scene ad service supplies the
 * header and test flag, the caller supplies the action and biz data, and Volley carries the
 * request. Unlike them, it sends the bare Android ID as the identifier, with no product id prefix.
 */
package com.xm.ark.statistics.third_party;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.toolbox.JsonObjectRequest;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.base.net.NetWorker;
import com.xm.ark.base.services.IModuleSceneAdService;
import com.xm.ark.base.utils.device.Machine;

import org.json.JSONObject;

public class QzxStatistics extends BaseThirdPartyStatistics {
    /**
     * The service's isTest flag decides between this and the test URL.
     */
    private static final String OFFICIAL_URL = StringDecoder.decode("");
    private static final String TEST_URL = StringDecoder.decode("");

    @Override
    public void execUpload(Context context, String action, JSONObject bizdata) {
        IModuleSceneAdService service = getService();
        // Exceptions are caught and discarded, so callers cannot tell whether the upload was
        // queued.
        try {
            JSONObject data = new JSONObject();
            JSONObject post = new JSONObject();
            JSONObject header = service.getRequestHeader();
            post.put(StringDecoder.decode(""), header);
            // Only the Android ID is sent here, with no product id or joining string.
            post.put(StringDecoder.decode(""), Machine.getAndroidId(context));
            // This mutates the passed bizdata, so a null argument ends the upload in the catch
            // block.
            bizdata.put(StringDecoder.decode(""), true);
            if (header != null){
                // When the header lacks this key, optString yields an empty string.
                bizdata.put(StringDecoder.decode(""), header.optString(StringDecoder.decode("")));
            }
            post.put(StringDecoder.decode(""), bizdata);
            post.put(StringDecoder.decode(""), action);

            data.put(StringDecoder.decode(""), post);
            data.put(StringDecoder.decode(""), 0);
            data.put(StringDecoder.decode(""), 0);
            // The request is fire-and-forget, with both the response and error listeners set to
            // null.
            NetWorker.getRequestQueue(context).add(new JsonObjectRequest(Request.Method.POST, getUrl(), data, null, null));
        } catch (Exception ignored) {
        }
    }


    public String getUrl() {
        if (getService().isTest()) {
            return TEST_URL;
        }
        return OFFICIAL_URL;
    }
}
