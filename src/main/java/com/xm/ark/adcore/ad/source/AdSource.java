/*
 * Base for ad sources: subclasses supply a source type and an init routine, and readiness is a
 * flag that initSucceed sets and initFailed clears. A new source is not ready until initSucceed
 * runs. By default the real source type is getSourceType, and version info is absent (null and 0).
 */
package com.xm.ark.adcore.ad.source;

import android.app.Activity;
import android.content.Context;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.core.SceneAdParams;

public abstract class AdSource {
    /**
     * Volatile so a change made by an init callback on one thread is seen by isReady on another.
     */
    private volatile boolean ready;
    protected boolean needHandleActivityStart = true;

    /**
     * Ignores its argument, so getRealSourceType keeps returning getSourceType unless a subclass
     * overrides both.
     */
    public void setRealSourceType(String sourceType) {
    }

    public String getRealSourceType() {
        return getSourceType();
    }

    /**
     * 广告源是否已初始化成功
     */
    public boolean isReady() {
        return ready;
    }

    @Deprecated
    public boolean canCache(int pos) {
        // Default true for any pos; FixedTypeAdSource and ImmediateAdSource override this to
        // false.
        return true;
    }

    @Deprecated
    public boolean isVideoAd(int pos) {
        // Each subclass in this package also returns false here.
        return false;
    }

    public abstract String getSourceType();

    /**
     * 初始化成功回调
     */
    public void initSucceed() {
        ready = true;
    }

    public void initWhenActivityStart(Activity activity) {

    }

    /**
     * 初始化失败
     */
    protected void initFailed() {
        ready = false;
    }

    public abstract void init(Context context, SceneAdParams sceneAdParams);


    public String getVersionName() {
        return null;
    }

    public int getVersionCode() {
        return 0;
    }

    public void personalEnable(boolean enable) {
        getSourceType();
        StringDecoder.decode("");
    }
}
