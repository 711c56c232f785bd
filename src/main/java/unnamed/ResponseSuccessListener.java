/*
 * A Volley success listener for the GDT server-to-server bid: it treats the response as a
 * GDTS2SBiddingBean.Resp and passes it to the bidding listener's onSuccess.
 */
package unnamed;

import com.android.volley.Response;
import com.googlecode.protobuf.format.JsonFormat;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.base.net.ICommonRequestListener;
import com.xm.ark.base.utils.log.LogUtils;
import com.xm.ark.gdtcore.bidding.pb.GDTS2SBiddingBean;

/** The GDT server bid's answer: logged when logging is on, then handed to the bidding request's listener. */
public final class ResponseSuccessListener implements Response.Listener {
    public final ICommonRequestListener listener;

    public ResponseSuccessListener(ICommonRequestListener listener) {
        this.listener = listener;
    }

    @Override
    public void onResponse(Object object) {
        // The cast expects the request to parse into a Resp, and any other object throws
        // ClassCastException here before the listener is called.
        GDTS2SBiddingBean.Resp resp = (GDTS2SBiddingBean.Resp) object;
        if (LogUtils.isLogEnable()) {
            StringDecoder.decode("");
            new JsonFormat().printToString(resp);
        }
        listener.onSuccess(resp);
    }
}
