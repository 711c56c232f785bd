/*
 * Final controller that posts statistic JSON to a host looked up from a fixed key.
 * uploadStatistics starts from the base builder, so the listener feeding the shared delegate is
 * already attached. It then sets URL, body, POST and the success and error listeners before
 * sending. flush only defers to the base delegate.
 */
package com.xm.ark.statistics.cache.net;

import android.content.Context;
import android.os.Build;

import com.android.volley.Request;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.base.net.NetRequest;

import org.json.JSONObject;

/**
 * 功能：网络统计类
 */

public final class StatCacheNetController extends BaseStatCacheController {
    /**
     * Resolved once when the class loads and shared by all instances; each getHostUrl call passes
     * it to getHostXmsensors.
     */
    private final static String hostKey = StringDecoder.decode("");

    /**
     * 缓存管理类
     */
    public StatCacheNetController(Context context) {
        super(context);
    }

    protected String getHostUrl() {
        String url = getHostXmsensors(hostKey);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return url;
    }

    /**
     * 提交网络请求
     *
     * @param data 统计数据
     */
    public void uploadStatistics(JSONObject data) {
        // Starting from newRequestBuilder rather than a fresh builder is what routes the upload
        // reply into the delegate's onUploaded.
        StatCacheRequest.StatCacheRequestBuilder builder = newRequestBuilder();
        builder.setUrl(getHostUrl());
        builder.setJson(data);
        builder.setMethod(Request.Method.POST);
        builder.setResponseListener(new StatCacheResponseListener(this));
        builder.setErrorListener(new StatCacheErrorListener(this));
        // The StatCacheRequest constructor copies the listeners out of the builder, so every
        // setter must run before this line.
        NetRequest request = new StatCacheRequest(builder);
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        request.request();
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * 手动更新缓存
     */
    @Override
    public void flush() {
        super.flush();
        if (Build.BRAND.equals("noah")) {
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
        }
    }

}
