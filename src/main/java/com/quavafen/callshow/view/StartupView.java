/*
 * A full-screen splash layout that loads one ad into its banner container, may show it, and
 * reports the outcome through a callback. loadAd creates a single AdWorker, sets state to LOADING
 * and arms a 15-second timeout on the main thread. The listener callbacks and the timeout then
 * move state forward. pendingShow, set by loadAndShow or by showAdOrFinish while loading, decides
 * whether a load result shows the ad at once or ends the screen. Most ending paths go through
 * finish, which cancels the timeout, destroys the worker and calls onFinish.
 */
package com.quavafen.callshow.view;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import callshow.common.util.ClickTracker;

import com.biogr.gtsextran.R;
import com.rn.io.utils.EventReporter;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.ad.listener.AdLoadListener;
import com.xm.ark.adcore.core.AdCoreManager;
import com.xm.ark.adcore.core.AdWorker;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.base.common.ad.SceneAdRequest;
import com.obraren.tool.statistics.SensorsHelper;
import com.obraren.tool.utils.ThreadUtils2;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.SettingsStore;
import unnamed.StatsReporter2;

public class StartupView extends RelativeLayout {
    /**
     * Source-only int constants for state; the listener and the timeout write them, and
     * showAdOrFinish reads them to pick its branch.
     */
    @Retention(RetentionPolicy.SOURCE)
    @interface State{
        int NO_INIT = -1;
        int LOADING = 0;
        int LOADED = 1;
        int SHOWING = 2;
        int LOAD_FAILED = 3;
        int SHOW_FAIL = 4;
        int VIDEO_FINISHED = 5;
        int CLOSE = 6;

    }
    /**
     * show runs when the ad is displayed; onFinish runs when the screen should end, which can come
     * after show.
     */
    public interface FinishCallback{
        void show();
        void onFinish();
    }

    private FrameLayout bannerContainer;
    private AdWorker adWorker;

    private FinishCallback finishCallback;

    private long startTime;
    /**
     * Volatile because the ad callbacks and the timeout write these fields while other callers
     * read them.
     */
    private volatile int state = State.NO_INIT;
    private volatile boolean pendingShow = false;

    public StartupView(Context context) {
        super(context);
        initView();
    }

    public StartupView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public StartupView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    protected void initView(){
        LayoutInflater.from(getContext()).inflate(R.layout.mmm6, this, true);
        // A clickable root consumes touches, so taps do not fall through to views underneath the
        // splash.
        setClickable(true);
        bannerContainer = findViewById(com.xm.ark.support.R.id.ad_container);
    }

    public void setFinishCallback(FinishCallback finishCallback) {
        this.finishCallback = finishCallback;
    }

    private void finish(){
        // Cancelling the timeout first stops it from firing again after the screen has already
        // ended.
        ThreadUtils2.removeFromMainThread(timeoutRunnable);
        destroyAd();
        if (finishCallback != null){
            finishCallback.onFinish();
        }
    }

    public void loadAd(){
        // 任一开关开启时不加载广告
        boolean appTdAllowed = SettingsStore.getAllowed() || SettingsStore.getCachedFlag();
        // When either setting is on, no ad is requested; the screen ends here only if a show was
        // already requested.
        if (appTdAllowed) {
            if (pendingShow) {
                finish();
            }
            return ;
        }
        startTime = System.currentTimeMillis();
        // Only the first call builds a worker; a repeated call still overwrites startTime before
        // returning here.
        if (state != State.NO_INIT || adWorker != null) {
            return;
        }

        AdWorkerParams adWorkerParams = new AdWorkerParams();
        adWorkerParams.setBannerContainer(bannerContainer);
        // The context is cast to Activity, so this view must be inflated with an Activity context
        // or the cast throws.
        adWorker = new AdWorker((Activity) getContext(), new SceneAdRequest(StringDecoder.decode("")), adWorkerParams, new AdLoadListener() {
            @Override
            public void onAdShowed() {
                ClickTracker.setFlag(StringDecoder.decode(""), true);
                EventReporter.reportError(StringDecoder.decode(""), StringDecoder.decode(""));

                state = State.SHOWING;

                showFinishCallback();
            }

            @Override
            public void onVideoFinish() {
                state = State.VIDEO_FINISHED;
                finish();
            }

            @Override
            public void onAdShowFailed() {
                state = State.SHOW_FAIL;
                finish();
            }

            @Override
            public void onAdLoaded() {
                EventReporter.reportError(StringDecoder.decode(""), StringDecoder.decode(""));

                // 预加载下个广告
                AdCoreManager.startPreload();

                state = State.LOADED;
                ThreadUtils2.removeFromMainThread(timeoutRunnable);

                long showStartTimestamp = System.currentTimeMillis();
                long requestToShowIntervalTimestamp = showStartTimestamp - startTime;

                // Without a pending show the ad just stays LOADED until showAdOrFinish asks for
                // it.
                if (pendingShow) {
                    // The setting is checked again because it may have changed while the ad was
                    // loading.
                    if (SettingsStore.getAllowed()) {
                        EventReporter.reportError(StringDecoder.decode(""), StringDecoder.decode(""));
                        finish();
                    } else if (adWorker != null && !adWorker.isDestroy()) {
                        adWorker.show((Activity) getContext());
                    } else {
                        finish();
                    }
                }
            }

            @Override
            public void onAdFailed(String message) {
                EventReporter.reportError(StringDecoder.decode(""), message);
                // 预加载下个广告
                AdCoreManager.startPreload();
                String.format(StringDecoder.decode(""), message);
                state = State.LOAD_FAILED;

                if (pendingShow) {
                    finish();
                }
            }

            @Override
            public void onAdClosed() {
                state = State.CLOSE;
                finish();
            }
        });
        adWorker.load();

        state = State.LOADING;

        // 15 * 1000 = 15000 ms, the same value the timeout records in its tracking event.
        ThreadUtils2.postOnMainThreadDelayed(timeoutRunnable, 15 * 1000);
    }

    public void loadAndShow(){
        // Set before loadAd so both the blocked branch and the load callbacks see the request.
        pendingShow = true;
        loadAd();
    }

    public void showAdOrFinish(){
        if (!StatsReporter2.isShowEnabled()) {
            // 不允许展示时直接结束
            EventReporter.reportError(StringDecoder.decode(""), StringDecoder.decode(""));
            finish();
            return;
        }

        EventReporter.reportError(StringDecoder.decode(""), StringDecoder.decode(""));
        // LOADED shows now; LOADING defers the show to onAdLoaded; NO_INIT, SHOWING, failed and
        // closed states end the screen.
        if (state == State.LOADED) {
            adWorker.show((Activity) getContext());
        } else if (state == State.LOADING) {
            pendingShow = true;
        } else {
            // 其他状态直接结束
            finish();
        }
    }

    /**
     * Runs only if no load result cancelled it within 15 s; it marks LOAD_FAILED so a later
     * showAdOrFinish ends the screen, and ends it now only when a show is pending.
     */
    private Runnable timeoutRunnable = ()-> {
        EventReporter.reportError(StringDecoder.decode(""), StringDecoder.decode(""));
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(StringDecoder.decode(""),15000);
            SensorsHelper.track2(StringDecoder.decode(""),jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        destroyAd();
        state = State.LOAD_FAILED;
        if (pendingShow) {
            finish();
        }
    };

    private void destroyAd(){
        // The isDestroy check keeps destroy from running twice when both the timeout and finish
        // reach it.
        if (adWorker != null && !adWorker.isDestroy()) {
            adWorker.destroy();
        }
    }

    private void showFinishCallback(){
        if (finishCallback != null){
            finishCallback.show();
        }
    }
}
