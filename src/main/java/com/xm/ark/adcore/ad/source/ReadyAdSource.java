/*
 * Ad source that marks itself ready in its constructor, so isReady is true as soon as it exists.
 * It keeps the inherited flag, so a later initFailed call would turn readiness off. Init is empty,
 * caching is allowed and video is not.
 */
package com.xm.ark.adcore.ad.source;

import android.content.Context;
import android.os.Build;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.core.SceneAdParams;

public class ReadyAdSource extends AdSource {

    public ReadyAdSource() {
        // Runs before the constructor returns, so no caller can ever see this source as not ready
        // before init.
        initSucceed();
    }

    @Override
    public String getSourceType() {
        String adSdkNoInit = StringDecoder.decode("");
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return adSdkNoInit;
    }

    @Override
    public void init(Context context, SceneAdParams sceneAdParams) {

    }

    @Override
    public boolean isVideoAd(int pos) {
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT){
            System.out.println("i am a java");
        }
        return false;
    }

    @Override
    public boolean canCache(int pos) {
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return true;
    }
}
