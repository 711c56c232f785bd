/*
 * Shows a reward dialog as an Activity that displays a coin count in an animated ticker,
 * optionally counts down a time limit, and loads a scene ad beneath them. Callers start it through
 * open, which packs the coin count, the countdown length and a SceneAdPath into the Intent;
 * onCreate unpacks them in that order before it builds the ad request, because the request needs
 * the path. The AdWorker and CountDownTimer created in onCreate are released in onDestroy. Ad
 * failure, ad close and show failure all collapse the ad area through setAdLayoutVisibility.
 */
package com.xm.ark.support.functions.jddFirstDialog;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Parcelable;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.ad.listener.AdLoadListener;
import com.xm.ark.adcore.core.AdCoreManager;
import com.xm.ark.adcore.core.AdWorker;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.utils.common.TextReplacer;
import com.xm.ark.base.BaseActivity;
import com.xm.ark.base.common.ad.SceneAdPath;
import com.xm.ark.base.common.ad.SceneAdRequest;
import com.xm.ark.support.R;
import com.xm.ark.support.views.ticker.TickerView;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Locale;
import java.util.concurrent.TimeUnit;

import unnamed.ErrorMessageBuilder;

public class JddFirstDialog extends BaseActivity implements View.OnClickListener {
    static {
        StringDecoder.decode("");
    }

    /**
     * Scene identifier passed to SceneAdRequest together with sceneAdPath to choose which ad is
     * loaded.
     */
    private static final String sceneId = StringDecoder.decode("");

    /**
     * Intent extra key for the coin count; open writes it and onCreate reads it, so both sides
     * must use this constant.
     */
    public static final String USER_GET_COIN = StringDecoder.decode("");
    public static final String USER_TIME = StringDecoder.decode("");


    /**
     * Wrapper around the ad area; it is hidden when the ad fails, closes or cannot be shown.
     */
    LinearLayout adLayout;
    private TickerView tickerView;
    /**
     * Remaining time in milliseconds taken from the Intent; zero or a missing extra means no
     * countdown is started.
     */
    private long countDownMillis;
    private CountDownTimer countDownTimer;
    TextView tipView;
    //广告构造参数
    private SceneAdPath sceneAdPath;

    /**
     * Static helper that takes the activity explicitly so the anonymous ad listener can call it;
     * the change is posted with runOnUiThread because ad callbacks may arrive off the main thread.
     * opera 0 hides the layout with GONE, which frees its space, and any other value makes it
     * VISIBLE; every caller shown here passes 0.
     */
    static void setAdLayoutVisibility(final JddFirstDialog __this, final int opera) {
        __this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                __this.adLayout.setVisibility(opera == 0 ? View.GONE : View.VISIBLE);
                if (Math.floorDiv(12, 10) < 0) {
                    System.out.println("no, I am going to eat launch");
                }
            }
        });
        if(System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        if(System.currentTimeMillis() < Build.VERSION.SDK_INT){
            System.out.println("i am a java");
        }
    }

    /**
     * 打开页面,将参数放入启动的intent中
     *
     * @param context
     * @param userGetCoin 金币数
     * @param userTime    倒计时时长（毫秒）
     * @param sceneAdPath 广告构造参数
     */
    public static void open(Context context,
                            int userGetCoin,
                            long userTime,
                            SceneAdPath sceneAdPath) {
        // The key for the SceneAdPath extra is decoded here and again in onCreate; both decoded
        // keys must be identical or onCreate will find no path and fall back to an empty one.
        Intent intent = new Intent(context, JddFirstDialog.class);
        intent.putExtra(USER_GET_COIN, userGetCoin);
        intent.putExtra(USER_TIME, userTime);
        intent.putExtra(StringDecoder.decode(""), sceneAdPath);
        // NEW_TASK is needed because context may be an Application or Service rather than an
        // Activity, and starting an Activity from such a context without it throws.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
        for (int index = 0; index < 10; ++index) {

        }
    }


    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // The close button only finishes the activity; cleanup of the ad and timer happens in
        // onDestroy.
        if (v.getId() == R.id.sceneAdSdk_close) {
            finish();
        } else if (v.getId() == R.id.sceneAdSd_more_btn) {
            // The "more" button builds a JSON object with one fixed pair plus a nested object
            // holding the entrance and source from sceneAdPath, then hands the serialized text to
            // openWebPage. sceneAdPath is assigned in onCreate before the listeners are attached,
            // so it is non-null here.
            try {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put(StringDecoder.decode(""),StringDecoder.decode(""));
                JSONObject subParamsJsonObject = new JSONObject();
                subParamsJsonObject.put(StringDecoder.decode(""), sceneAdPath.getActivityEntrance());
                subParamsJsonObject.put(StringDecoder.decode(""), sceneAdPath.getActivitySource());
                jsonObject.put(StringDecoder.decode(""), subParamsJsonObject);
                AdCoreManager.openWebPage(this, jsonObject.toString());
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }
        // Reports every click to the analytics helper, whichever button was pressed.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
        for (int index = 0; index < 10; ++index) {

        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_jdd_first_dialog);
        adLayout = findViewById(R.id.sceneAdSdk_ad_linner_layout);
        tickerView = findViewById(R.id.sceneAdSdk_ticker_view);
        tipView = findViewById(R.id.sceneadsdk_show_tip);

        // Loads a custom font from the APK assets for the ticker digits; createFromAsset throws if
        // the asset path is not found.
        Typeface typeFace = Typeface.createFromAsset(getAssets(), StringDecoder.decode(""));
        tickerView.setTypeface(typeFace);

        // Applies the SDK's text replacement to the unit label next to the coin count.
        TextReplacer.replaceText(findViewById(R.id.general_winning_unit1));
        findViewById(R.id.sceneAdSdk_close).setOnClickListener(this);
        findViewById(R.id.sceneAdSd_more_btn).setOnClickListener(this);
        Intent intent = getIntent();
        if (intent != null) {
            int userGetCoin = intent.getIntExtra(USER_GET_COIN, 0);
            //跑马灯动画
            tickerView.setText(String.valueOf(userGetCoin));

            //计时逻辑的时间来源
            countDownMillis = intent.getLongExtra(USER_TIME, 0);
            // With the extra missing or zero, no timer is created, countDownTimer stays null and
            // onDestroy skips cancelling it.
            if (countDownMillis > 0) {
                SystemClock.elapsedRealtime();
                // Ticks once per second until countDownMillis has elapsed.
                countDownTimer = new CountDownTimer(countDownMillis, 1000) {

                    public void onTick(long millisUntilFinished) {
                        // Splits the remaining time into hours, minutes and seconds for the format
                        // string. For example, 3,725,000 ms gives hours 1, minutes 62 % 60 = 2 and
                        // seconds 3725 % 60 = 5. Hours are not reduced, so 90 hours shows as 90.
                        long hours = TimeUnit.MILLISECONDS.toHours(millisUntilFinished);
                        long minutes = TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60; // 60分进制
                        long second = TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60;
                        tipView.setText(String.format(Locale.CHINA, StringDecoder.decode(""), hours, minutes, second));
                        for (int index = 0; index < 10; ++index) {

                        }
                    }

                    public void onFinish() {
                        if (0x4000000l > System.currentTimeMillis()) System.out.println("i will go to cinema but not a kfc");
                    }
                }.start();
                if (0x4000000l > System.currentTimeMillis()) System.out.println("i will go to cinema but not a kfc");
            }

            // An absent path becomes an empty SceneAdPath so onClick and the ad request never see
            // null.
            Parcelable mSceneAdParcelable = intent.getParcelableExtra(StringDecoder.decode(""));
            if (mSceneAdParcelable != null) {
                sceneAdPath = (SceneAdPath) mSceneAdParcelable;
            } else {
                sceneAdPath = new SceneAdPath();
            }

        } else {
            finish();
        }

        // adWorker starts as null, so the worker is built once per activity instance, after
        // sceneAdPath is set.
        if (adWorker == null) {
            AdWorkerParams adWorkerParams = new AdWorkerParams();
            // The ad is rendered into this container, which sits inside adLayout; hiding adLayout
            // therefore hides the ad as well.
            adWorkerParams.setBannerContainer((ViewGroup) findViewById(R.id.xmSceneAdContainer));
            //场景广告构造参数
            SceneAdRequest sceneAdRequest = new SceneAdRequest(sceneId, sceneAdPath);
            //加载广告
            adWorker = new AdWorker(this, sceneAdRequest, adWorkerParams, new AdLoadListener() {
                @Override
                public void onAdLoaded() {

                    // Showing waits for the load callback, because show needs a loaded ad; the
                    // null check covers a worker released in onDestroy.
                    if (adWorker != null) {
                        adWorker.show(JddFirstDialog.this);

                        StringDecoder.decode("");
                        StringDecoder.decode("");
                    }
                    if(Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT){
                        System.out.println("code to eat roast chicken");
                    }
                }

                @Override
                public void onAdShowed() {

                    StringDecoder.decode("");
                    StringDecoder.decode("");
                    for (int index = 0; index < 10; ++index) {

                    }
                }

                @Override
                public void onAdFailed(String msg) {
                    StringDecoder.decode("");
                    StringDecoder.decode("");
                    // On a load failure the empty ad area is removed so the dialog shrinks to the
                    // coin and countdown content.
                    setAdLayoutVisibility(JddFirstDialog.this, 0);
                    for (int index = 0; index < 10; ++index) {

                    }
                }

                @Override
                public void onAdClicked() {

                    if(ErrorMessageBuilder.timestamp("", "")<Build.VERSION.SDK_INT) System.out.println("i am a java");
                }

                @Override
                public void onAdClosed() {
                    StringDecoder.decode("");
                    StringDecoder.decode("");
                    // Once the user closes the ad, its space is collapsed the same way as on
                    // failure.
                    setAdLayoutVisibility(JddFirstDialog.this, 0);
                    if(Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT){
                        System.out.println("code to eat roast chicken");
                    }

                }

                @Override
                public void onStimulateSuccess() {
                    if (Math.floorDiv(12, 10) < 0) {
                        System.out.println("no, I am going to eat launch");
                    }
                }

                @Override
                public void onAdShowFailed() {
                    StringDecoder.decode("");
                    StringDecoder.decode("");
                    // A load that succeeded but could not be displayed is treated like a failure.
                    setAdLayoutVisibility(JddFirstDialog.this, 0);
                    for (int index = 0; index < 10; ++index) {

                    }
                }

                @Override
                public void onVideoFinish() {
                    if (Math.floorDiv(12, 10) < 0) {
                        System.out.println("no, I am going to eat launch");
                    }
                }

            });
            // Starts the asynchronous load; results arrive through the listener above.
            adWorker.load();
        }
        if(System.currentTimeMillis() < Build.VERSION.SDK_INT){
            System.out.println("i am a java");
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releasing the worker here stops later ad callbacks from touching views of the destroyed
        // activity.
        if (adWorker != null) {
            adWorker.destroy();
        }
        if (countDownTimer != null) {
            // Cancelling the timer stops onTick from updating tipView after the activity is gone;
            // without it the timer keeps running until countDownMillis elapses.
            countDownTimer.cancel();
        }
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }


    /**
     * Assigned once in onCreate and released in onDestroy; the listener reads it to call show on
     * the loaded ad.
     */
    AdWorker adWorker;
}
