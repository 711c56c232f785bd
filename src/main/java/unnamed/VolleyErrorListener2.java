/*
 * Volley error listener that passes a failure message to an ICommonRequestListener: the error's
 * own message when an error object is given, otherwise a default string from StringDecoder.
 */
package unnamed;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.base.net.ICommonRequestListener;

public final class VolleyErrorListener2 implements Response.ErrorListener {
    public final String url;
    public final ICommonRequestListener requestListener;

    public VolleyErrorListener2(String str, ICommonRequestListener iCommonRequestListener) {
        this.url = str;
        this.requestListener = iCommonRequestListener;
    }

    @Override
    public final void onErrorResponse(VolleyError volleyError) {
        ICommonRequestListener iCommonRequestListener = this.requestListener;
        String decode = StringDecoder.decode("");
        if (volleyError != null) {
            // Throwable.getMessage can return null, and in that case null is what reaches onFail.
            decode = volleyError.getMessage();
        }
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        // requestListener is not null-checked, so a listener constructed with null throws
        // NullPointerException here.
        iCommonRequestListener.onFail(decode);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }
}
