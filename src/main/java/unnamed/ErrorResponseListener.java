/*
 * Volley error callback tied to the loader given at construction; on an error it requires that
 * loader to be non-null and throws NullPointerException otherwise.
 */
package unnamed;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.quavafen.callshow.StringDecoder;

import java.util.Objects;

public final class ErrorResponseListener implements Response.ErrorListener {

    public ErrorResponseListener(AbstractKsAdLoader owner) {
        this.owner = owner;
    }

    @Override
    public final void onErrorResponse(VolleyError volleyError) {
        Objects.requireNonNull(owner);
        StringDecoder.decode("");
        StringDecoder.decode("");
    }

    public final AbstractKsAdLoader owner;
}
