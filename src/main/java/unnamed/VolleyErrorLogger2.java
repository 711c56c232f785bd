/*
 * Shared Volley error listener. Its private constructor makes instance the only object of this
 * class.
 */
package unnamed;

import android.os.Build;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.quavafen.callshow.StringDecoder;

/** 网络请求失败时使用的 ErrorListener */
public final class VolleyErrorLogger2 implements Response.ErrorListener {

    public static final VolleyErrorLogger2 instance = new VolleyErrorLogger2();

    private VolleyErrorLogger2() {
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        // The text combines a decoded prefix with error.networkResponse, which may be null when
        // the failure happened before any response arrived.
        AdErrorFormatter.newBuilder("")
                .append(StringDecoder.decode(""))
                .append(error.networkResponse).toString();

        if (Build.BRAND.equals("noah")
                && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

}
