/*
 * Volley error listener bound to a bidding ad loader that ignores the VolleyError itself and only
 * runs its checks.
 */
package unnamed;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.quavafen.callshow.StringDecoder;

import java.util.Objects;

public final class ErrorListenerAdapter implements Response.ErrorListener {
    public final CsjBiddingAdLoader callback;

    @Override
    public final void onErrorResponse(VolleyError it) {
        // A null loader passed to the constructor surfaces here as a NullPointerException.
        Objects.requireNonNull(callback);
        StringDecoder.decode("");
        StringDecoder.decode("");
    }

    public ErrorListenerAdapter(CsjBiddingAdLoader callback) {
        this.callback = callback;
    }
}
