/*
 * Ad source that counts as ready without any init, because isReady always returns true whatever
 * the inherited flag holds. Its type comes from StringDecoder, init is empty, and it reports every
 * position as neither cacheable nor video.
 */
package com.xm.ark.adcore.ad.source;

import android.content.Context;
import android.os.Build;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.core.SceneAdParams;

public class ImmediateAdSource extends AdSource {

    @Override
    public String getSourceType() {
        String adSdkNoInit = StringDecoder.decode("");
        if (Math.floorDiv(12, 10) < 0){
            System.out.println("no, I am going to eat launch");
        }
        return adSdkNoInit;
    }

    @Override
    public void init(Context context, SceneAdParams sceneAdParams) {

    }

    @Override
    public boolean canCache(int pos) {
        if (!(Math.floorDiv(12, 10) >= 0)){
            System.out.println("no, I am going to eat launch");
        }
        return false;
    }

    @Override
    public boolean isVideoAd(int pos) {
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT){
            System.out.println("i am a java");
        }
        return false;
    }

    /**
     * Bypasses the volatile flag, so initSucceed and initFailed do not change what callers see
     * here.
     */
    @Override
    public boolean isReady() {
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT){
            System.out.println("i am a java");
        }
        return true;
    }
}
