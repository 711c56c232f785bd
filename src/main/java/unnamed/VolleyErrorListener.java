/*
 * Volley error callback that holds a bidding loader. On a failed request it only checks that the
 * loader reference is non-null.
 */
package unnamed;

import com.xm.ark.adcore.ad.loader.BiddingAdLoader;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.quavafen.callshow.StringDecoder;

import java.util.Objects;

public final class VolleyErrorListener implements Response.ErrorListener {
    public final BiddingAdLoader biddingAdLoader;

    public VolleyErrorListener(BiddingAdLoader adBiddingRequest) {
        this.biddingAdLoader = adBiddingRequest;
    }

    @Override
    public final void onErrorResponse(VolleyError volleyError) {
        // Throws NullPointerException if the listener was built with a null loader.
        Objects.requireNonNull(biddingAdLoader);
        StringDecoder.decode("");
        StringDecoder.decode("");
    }
}
