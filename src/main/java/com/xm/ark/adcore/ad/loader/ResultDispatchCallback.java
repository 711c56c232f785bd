/*
 * Ignores the result it receives and instead schedules the bidding controller's applyPrices on the
 * global work thread with the map given at construction.
 */
package com.xm.ark.adcore.ad.loader;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.core.ResultCallback;
import com.xm.ark.base.utils.thread.ThreadUtils;

import java.util.Map;

public final class ResultDispatchCallback implements ResultCallback {
    public final BiddingLoadController dispatcher;
    public final Map results;

    public ResultDispatchCallback(BiddingLoadController biddingLoadController, Map map) {
        this.dispatcher = biddingLoadController;
        this.results = map;
    }

    @Override
    public final void onResult(Object obj) {
        BiddingLoadController biddingLoadController = this.dispatcher;
        Map map = this.results;
        StringDecoder.decode("");
        // Because the work is scheduled, onResult returns before prices are applied; each call
        // hands over the same map instance, not a copy.
        ThreadUtils.runInGlobalWorkThread(() -> biddingLoadController.applyPrices(map));
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }
}
