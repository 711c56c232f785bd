/*
 * Requests the automatic ad strategy from the server as a protobuf message. requestAutoStrategy
 * builds the address from host 3, this controller's function name and a relative path. It then
 * sends an empty AdAutoStrategyRequest and hands the parsed AdAutoStrategyResponse or the error to
 * the caller's listeners. getNewUrl joins addresses for the base class the same way.
 */
package com.xm.ark.adcore.ad.controller;

import android.content.Context;

import com.android.volley.Response;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.ad.data.pb.AdAutoStrategyProto;
import com.xm.ark.adcore.core.AdCoreManager;
import com.xm.ark.base.net.BaseNetController;
import com.xm.ark.base.net.NetSeverUtils;
import com.xm.ark.base.net.proto.ProtobufNetRequest;

/**
 * @desc 策略
 */

public class AdAutoStrategyNetController extends BaseNetController {
    protected AdAutoStrategyNetController(Context mContext) {
        super(mContext);
    }

    @Override
    protected String getFunName() {
        return StringDecoder.decode("");
    }

    /**
     * Picks the relative path by transport; requestAutoStrategy only ever passes true.
     */
    private String buildPath(boolean useHttps) {
        if (useHttps) {
            return StringDecoder.decode("");
        }
        return StringDecoder.decode("");
    }

    public void requestAutoStrategy(Response.Listener<AdAutoStrategyProto.AdAutoStrategyResponse> successListener, Response.ErrorListener errorListener) {
        String relPath = buildPath(true);
        String reqAddr = NetSeverUtils.getUrl(NetSeverUtils.getHost3(), this.getFunName(), relPath);
        AdAutoStrategyProto.AdAutoStrategyRequest.Builder bb = AdAutoStrategyProto.AdAutoStrategyRequest.newBuilder();
        // The default AdAutoStrategyResponse instance tells the request which message type to
        // parse the reply into. Method(1) follows Volley's numbering, where 1 is POST.
        ProtobufNetRequest
                .<AdAutoStrategyProto.AdAutoStrategyResponse>requestBuilder(AdCoreManager.getAppContext(),
                        AdAutoStrategyProto.AdAutoStrategyResponse.getDefaultInstance())
                .RequestProtobuf(bb.build()).Url(reqAddr)
                .Method(1)
                .Success(successListener)
                .Fail(errorListener).build().request();
    }

    @Override
    protected String getNewUrl(String relPath) {
        return NetSeverUtils.getUrl(NetSeverUtils.getHost3(), getFunName(), relPath);
    }
}
