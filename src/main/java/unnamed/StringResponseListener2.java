/*
 * Volley success listener tied to a BiddingAdLoader; the response is cast to String first, so a
 * non-String payload throws ClassCastException, and a null loader then throws
 * NullPointerException.
 */
package unnamed;

import com.xm.ark.adcore.ad.loader.BiddingAdLoader;

import com.android.volley.Response;
import com.quavafen.callshow.StringDecoder;

import java.util.Objects;

public final class StringResponseListener2 implements Response.Listener {
    public final BiddingAdLoader biddingAdLoader;

    public StringResponseListener2(BiddingAdLoader biddingAdLoader) {
        this.biddingAdLoader = biddingAdLoader;
    }

    @Override
    public final void onResponse(Object obj) {
        BiddingAdLoader biddingAdLoader = this.biddingAdLoader;
        String str = (String) obj;
        Objects.requireNonNull(biddingAdLoader);
        StringDecoder.decode("");
    }
}
