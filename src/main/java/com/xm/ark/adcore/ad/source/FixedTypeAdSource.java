/*
 * Ad source whose type is whatever string the constructor received. Its init does nothing, so
 * readiness stays false unless initSucceed is called from elsewhere. It reports every position as
 * neither cacheable nor video.
 */
package com.xm.ark.adcore.ad.source;

import android.content.Context;
import android.os.Build;

import com.xm.ark.adcore.core.SceneAdParams;

/**
 * 固定来源类型的广告源
 */
public class FixedTypeAdSource extends AdSource{

    private String sourceType;

    public FixedTypeAdSource(String souceType) {
        // Stored as given, including null, and returned unchanged by getSourceType.
        this.sourceType = souceType;
    }

    @Override
    public String getSourceType() {
        String adSdkNoInit = sourceType;
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return adSdkNoInit;
    }

    @Override
    public void init(Context context, SceneAdParams sceneAdParams) {

    }

    @Override
    public boolean isVideoAd(int pos) {
        for (int i = 0; i < 10; i++){
        }
        return false;
    }

    /**
     * Overrides the base default of true, so every position is reported as uncacheable.
     */
    @Override
    public boolean canCache(int pos) {
        if (Build.BRAND.equals("noah")){
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT){
                System.out.println("code to eat roast chicken");
            }
        }
        return false;
    }
}
