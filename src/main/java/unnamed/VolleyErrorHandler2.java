/*
 * Turns Volley request errors into a failure callback, passing the error's message text to
 * ICommonRequestListener.onFail.
 */
package unnamed;

import android.os.Build;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.xm.ark.base.net.ICommonRequestListener;

public final class VolleyErrorHandler2 implements Response.ErrorListener {
    public final ICommonRequestListener listener;

    @Override
    public final void onErrorResponse(VolleyError volleyError) {
        // getMessage can be null for errors created without a message, so onFail must accept null.
        // A null listener throws here.
        this.listener.onFail(volleyError.getMessage());
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    public VolleyErrorHandler2(ICommonRequestListener iCommonRequestListener) {
        this.listener = iCommonRequestListener;
    }
}
