/*
 * Single shared Volley listener that marks the ad strategy manager as successful when a response
 * arrives.
 */
package unnamed;

import android.os.Build;

import com.android.volley.Response;
import com.xm.ark.adcore.ad.controller.AdStrategyManager;

import org.json.JSONObject;

    public final class StatusResponseListener implements Response.Listener {
        public static final StatusResponseListener INSTANCE = new StatusResponseListener();

        private StatusResponseListener() {
        }

        @Override
        public final void onResponse(Object response) {
            // The cast runs first, so a response that is not a JSONObject throws
            // ClassCastException before setSuccess is reached.
            JSONObject json = (JSONObject) response;
            AdStrategyManager.getInstance().setSuccess(true);
            if(Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
        }
    }
