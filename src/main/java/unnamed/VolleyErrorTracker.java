/*
 * Volley error listener bound to an AbstractKsAdLoader. On each error it only checks that the
 * owner is non-null, throwing NullPointerException if it is null, and it never reads the
 * VolleyError.
 */
package unnamed;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.quavafen.callshow.StringDecoder;

import java.util.Objects;

public final class VolleyErrorTracker implements Response.ErrorListener {
    public final AbstractKsAdLoader owner;

    @Override
    public final void onErrorResponse(VolleyError error) {
        Objects.requireNonNull(owner);
        StringDecoder.decode("");
        StringDecoder.decode("");
    }

    public VolleyErrorTracker(AbstractKsAdLoader owner) {
        this.owner = owner;
    }
}
