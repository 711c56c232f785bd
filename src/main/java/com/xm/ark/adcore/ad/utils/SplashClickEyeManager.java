/*
 * Keeps one process-wide record of a CSJ splash ad, its view and the window's decor view, plus a
 * flag for whether the click-eye may follow. setSplashInfo fills the record and clearSplashData
 * drops the three references. startClickEyeAnimation works on the view and container passed to it,
 * not on the stored view.
 */
package com.xm.ark.adcore.ad.utils;

import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.CSJSplashAd;

/**
 * Holds the CSJ splash whose click-eye (the small window the splash shrinks into) may follow, and plays the shrink.
 */
public class SplashClickEyeManager {

    private static final int ANIMATION_DURATION = 300;
    /**
     * The view ends at 30% of its size; for example, a view 1080 pixels wide ends 324 pixels wide.
     */
    private static final float EYE_SCALE = 0.3f;

    private static final SplashClickEyeManager INSTANCE = new SplashClickEyeManager();

    private CSJSplashAd splashAd;
    private View splashView;
    private View decorView;
    private boolean clickEyeSupported;

    public interface AnimationCallback {
        void onAnimationStart(int duration);

        void onAnimationEnd();
    }

    public static SplashClickEyeManager getInstance() {
        return INSTANCE;
    }

    public void setSplashInfo(CSJSplashAd splashAd, View splashView, View decorView) {
        this.splashAd = splashAd;
        this.splashView = splashView;
        this.decorView = decorView;
    }

    public boolean isClickEyeSupported() {
        return clickEyeSupported;
    }

    public void setClickEyeSupported(boolean clickEyeSupported) {
        this.clickEyeSupported = clickEyeSupported;
    }

    /**
     * The clickEyeSupported flag is left as it is.
     */
    public void clearSplashData() {
        splashAd = null;
        splashView = null;
        decorView = null;
    }

    /** Shrinks the splash view towards the container's bottom right corner, then takes it out of its parent. */
    public void startClickEyeAnimation(View splashView, ViewGroup container, AnimationCallback callback) {
        // The pivot is in the splash view's own coordinates but is taken from the container's
        // size. For a view that fills the container, this is its bottom-right corner, which stays
        // fixed while the view shrinks.
        splashView.setPivotX(container.getWidth());
        splashView.setPivotY(container.getHeight());
        // The callback hears the duration before the animation starts.
        callback.onAnimationStart(ANIMATION_DURATION);
        splashView.animate().scaleX(EYE_SCALE).scaleY(EYE_SCALE).setDuration(ANIMATION_DURATION).withEndAction(() -> {
            // Removes the view only if it is still inside a ViewGroup; the end callback runs
            // either way.
            if (splashView.getParent() instanceof ViewGroup) {
                ((ViewGroup) splashView.getParent()).removeView(splashView);
            }
            callback.onAnimationEnd();
        }).start();
    }
}
