/*
 * Handles a server-side bidding response for a CSJ bidding loader, meant to run as a Runnable
 * handed off by the request listener. It first stores the returned ad markup on the loader. A
 * success status with non-empty markup passes the parsed price and the win and loss notice URL
 * lists, serialized as JSON, to the loader. Every other outcome is reported as a load failure on
 * the UI thread.
 */
package unnamed;

import android.os.Build;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.google.protobuf.ProtocolStringList;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.base.utils.thread.ThreadUtils;
import com.xm.ark.csjcore.bidding.pb.CSJS2SBiddingBean;

public final class BiddingResponseTask implements Runnable {
    public final CsjBiddingAdLoader.RequestListener listener;
    public final CSJS2SBiddingBean.Resp response;

    public BiddingResponseTask(CsjBiddingAdLoader.RequestListener listener, CSJS2SBiddingBean.Resp response) {
        this.listener = listener;
        this.response = response;
    }

    @Override
    public final void run() {
        CSJS2SBiddingBean.Resp response = this.response;
        String statusCode = String.valueOf(response.getStatusCode());
        if (TextUtils.isEmpty(statusCode)) {
            String oldValue512 = String.valueOf(512);
            statusCode = oldValue512;
        }
        // Stored before the status check, so even a failed response leaves its markup on the
        // loader.
        listener.loader.bidInfo = response.getAdm();

        if (StringDecoder.decode("").equals(statusCode)
                && !TextUtils.isEmpty(listener.loader.bidInfo)) {
            // Any exception here, including one thrown inside onS2sPriceReceived, turns the result
            // into a failure with code 512. Example: an unparseable price reaches
            // handleLoadFailure("512", desc).
            try {
                String priceText = String.valueOf(response.getPrice());
                Double price = Double.parseDouble(priceText);
                ProtocolStringList winUrls = response.getWinNoticeUrlList();
                ProtocolStringList lossUrls = response.getLossNoticeUrlList();

                CsjBiddingAdLoader biddingLoader = listener.loader;
                String winJson = JSON.toJSONString(winUrls);
                String lossJson = JSON.toJSONString(lossUrls);
                // The success path runs on the current thread, while the failure path below is
                // posted to the UI thread.
                biddingLoader.onS2sPriceReceived(biddingLoader.bidInfo, price, winJson, lossJson);
                if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("code to eat roast chicken");
                }
                return;
            } catch (Exception e) {
                String oldValue512 = String.valueOf(512);
                statusCode = oldValue512;
            }
        }
        String desc = response.getDesc();
        CsjBiddingAdLoader targetLoader = listener.loader;
        String fallbackDesc = desc;
        // An empty description is replaced by a fixed message, so the failure callback always gets
        // a message.
        if (TextUtils.isEmpty(fallbackDesc)) {
            String decodedDesc = StringDecoder.decode("");
            fallbackDesc = decodedDesc;
        }

        CsjBiddingAdLoader loader = targetLoader;
        String code = statusCode;
        String errorMsg = fallbackDesc;
        ThreadUtils.runInUIThread(() -> {
            loader.handleLoadFailure(code, errorMsg);
        });
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }

    }
}
