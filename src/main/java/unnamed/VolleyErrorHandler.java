package unnamed;

import com.xm.ark.adcore.ad.loader.BiddingAdLoader;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.quavafen.callshow.StringDecoder;

import java.util.Objects;

public final class VolleyErrorHandler implements Response.ErrorListener {
    public final BiddingAdLoader adLoader;

    public VolleyErrorHandler(BiddingAdLoader adLoader) {
        this.adLoader = adLoader;
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        Objects.requireNonNull(adLoader);
        StringDecoder.decode("");
    }
}
