/*
 * Volley response listener for an AbstractKsAdLoader: it casts the payload to String, so any other
 * type throws ClassCastException.
 */
package unnamed;

import com.android.volley.Response;
import com.quavafen.callshow.StringDecoder;

import java.util.Objects;

public final class StringResponseListener implements Response.Listener {

    public final AbstractKsAdLoader outer;

    public StringResponseListener(AbstractKsAdLoader abstractKsAdLoader) {
        this.outer = abstractKsAdLoader;
    }

    @Override
    public final void onResponse(Object obj) {
        AbstractKsAdLoader abstractKsAdLoader = this.outer;
        String response = (String) obj;
        // Throws NullPointerException if the listener was built with a null loader.
        Objects.requireNonNull(abstractKsAdLoader);
        StringDecoder.decode("");
        StringDecoder.decode("");
    }
}
