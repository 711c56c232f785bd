/*
 * A single shared Volley error listener. On an error it reads the message and decodes strings, but
 * it keeps no state and passes nothing on, so callers get no failure signal from it.
 */
package unnamed;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.quavafen.callshow.StringDecoder;

public final class VolleyErrorListener3 implements Response.ErrorListener {
    public static final VolleyErrorListener3 INSTANCE = new VolleyErrorListener3();

    /**
     * Private, so INSTANCE is the only object of this class.
     */
    private VolleyErrorListener3() {
    }

    @Override // com.android.volley.Response.ErrorListener
    public final void onErrorResponse(VolleyError volleyError) {
        StringDecoder.decode("");
        StringDecoder.decode("");
        volleyError.getMessage();
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }
}
