package com.xm.ark.adcore.ad.controller;

import android.content.Context;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.base.net.BaseNetController;
import com.xm.ark.base.net.NetSeverUtils;

/** The net controller of the ad position configs (its service name is hidden). */
public class PositionConfigNetController extends BaseNetController {

    protected PositionConfigNetController(Context context) {
        super(context);
    }

    @Override
    protected String getFunName() {
        return StringDecoder.decode("");
    }

    @Override
    protected String getNewUrl(String relPath) {
        return NetSeverUtils.getUrl(NetSeverUtils.getHost3(), getFunName(), relPath);
    }
}
