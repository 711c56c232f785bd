package unnamed;

import com.android.volley.Response;
import com.android.volley.VolleyError;

// Volley error listener bound to its owner; the error itself is not inspected.
public final class VolleyErrorForwarder implements Response.ErrorListener {

    public final NetworkRequester handler;

    /**
     * @param handler owner of this listener
     */
    public VolleyErrorForwarder(NetworkRequester handler) {
        this.handler = handler;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        StringDecoderHolder.decode();
    }

    private static final class StringDecoderHolder {
        static void decode() {
            com.quavafen.callshow.StringDecoder.decode("");
        }
    }
}
