package unnamed;

import android.os.Build;

import com.android.volley.Response;
import com.googlecode.protobuf.format.JsonFormat;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.base.net.ICommonRequestListener;
import com.xm.ark.base.utils.log.LogUtils;
import com.xm.ark.kuaishoucore.bidding.pb.KuaiShouS2SBiddingBean;

public final class BiddingResponseListener implements Response.Listener {
    public final ICommonRequestListener listener;

    public BiddingResponseListener(ICommonRequestListener listener) {
        this.listener = listener;
    }

    @Override
    public final void onResponse(Object obj) {
        ICommonRequestListener listener = this.listener;
        KuaiShouS2SBiddingBean.Resp resp = (KuaiShouS2SBiddingBean.Resp) obj;
        if (LogUtils.isLogEnable()) {
            StringDecoder.decode("");
            StringDecoder.decode("");
            new JsonFormat().printToString(resp);
        }
        listener.onSuccess(resp);
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }
}
