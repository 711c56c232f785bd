/*
 * Volley success listener that casts each reply to a bidding protobuf Resp and passes it to the
 * wrapped request listener's onSuccess. When logging is enabled, it first prints the message to
 * JSON text and discards that text.
 */
package unnamed;

import com.android.volley.Response;
import com.googlecode.protobuf.format.JsonFormat;
import com.xm.ark.base.net.ICommonRequestListener;
import com.xm.ark.base.utils.log.LogUtils;
import com.xm.ark.csjcore.bidding.pb.CSJS2SBiddingBean;
import com.quavafen.callshow.StringDecoder;

public final class BiddingResponseListener2 implements Response.Listener {
    public final ICommonRequestListener listener;

    @Override
    public final void onResponse(Object object) {
        ICommonRequestListener listener = this.listener;
        // The cast throws ClassCastException on any other reply type, so onSuccess is never
        // reached in that case.
        CSJS2SBiddingBean.Resp resp = (CSJS2SBiddingBean.Resp) object;
        if (LogUtils.isLogEnable()) {
            StringDecoder.decode("");
            StringDecoder.decode("");
            new JsonFormat().printToString(resp);
        }
        listener.onSuccess(resp);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    public BiddingResponseListener2(ICommonRequestListener listener) {
        this.listener = listener;
    }
}
