/*
 * Collects statistic entries through one shared ProgressListener and gives subclasses a request
 * builder that reports each finished upload back to it. addStatistic and flush pass straight to
 * that delegate. newRequestBuilder sets the controller listener so every successful request ends
 * in the delegate's onUploaded.
 */
package com.xm.ark.statistics.cache.net;

import android.content.Context;

import com.android.volley.Response;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.base.net.BaseNetController;

import org.json.JSONObject;

import unnamed.StatCacheController;
import unnamed.ProgressListener;
import unnamed.StatCacheCallback;

/**
 * 功能：统计缓存的网络控制基类
 */
abstract class BaseStatCacheController extends BaseNetController implements StatCacheController, StatCacheCallback {

    /**
     * One delegate per controller, built with this instance; adds, flushes and upload replies all
     * reach this same object.
     */
    private final ProgressListener statDelegate = new ProgressListener(this);

    protected BaseStatCacheController(Context context) {
        super(context);

    }

    /**
     * 加入到列表中
     */
    @Override
    public final void addStatistic(String key, JSONObject data) {
        statDelegate.add(key, data);
    }

    /**
     * 刷新缓存中的数据
     */
    @Override
    public void flush() {
        statDelegate.flush();
    }


    @Override
    protected final String getFunName() {
        // Final, so every subclass request uses this same function name.
        return StringDecoder.decode("");
    }

    /**
     * 默认请求建造者
     */
    protected final StatCacheRequest.StatCacheRequestBuilder newRequestBuilder() {
        StatCacheRequest.StatCacheRequestBuilder builder = new StatCacheRequest.StatCacheRequestBuilder(mContext);
        // StatCacheRequest hands its controller listener the JSON body that was sent, not the
        // server reply, so onUploaded receives the uploaded entries.
        builder.setControllerListener(new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                statDelegate.onUploaded(response);
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            }
        });
        return builder;
    }
}
