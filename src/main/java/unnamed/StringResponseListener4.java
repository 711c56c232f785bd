/*
 * Volley listener holding a CsjBiddingAdLoader.
 */
package unnamed;

import com.android.volley.Response;
import com.quavafen.callshow.StringDecoder;

import java.util.Objects;

public final class StringResponseListener4 implements Response.Listener {
    public final CsjBiddingAdLoader loader;

    public StringResponseListener4(CsjBiddingAdLoader loader) {
        this.loader = loader;
    }

    @Override
    public final void onResponse(Object obj) {
        CsjBiddingAdLoader loader = this.loader;
        String response = (String) obj;
        // A null loader throws NullPointerException here. The response string is cast but not
        // otherwise used.
        Objects.requireNonNull(loader);
        StringDecoder.decode("");
        StringDecoder.decode("");
    }
}
