/*
 * Activity shown as a sign-in reward dialog. onCreate reads a ZjtxSignInDialogBean from the
 * intent, checking the JSON string extra before the serializable one. It fills in the reward
 * ticker, the sign-in text and the seven day points, then loads up to three ads (an optional
 * rewarded double ad, a banner and a close ad) and starts a one-second countdown. The more button
 * only works once the countdown reaches zero; then it either asks the controller whether to show
 * the close ad or finishes. Controller replies arrive as EventBus events on the main thread, and
 * the back key is swallowed, so the dialog closes only through these paths.
 */
package com.xm.ark.support.functions.zjtxSignInDialog;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.core.AdWorker;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.utils.common.TextReplacer;
import com.xm.ark.base.BaseActivity;
import com.xm.ark.base.common.ad.SceneAdPath;
import com.xm.ark.base.common.ad.SceneAdRequest;
import com.xm.ark.base.utils.toast.ToastUtils;
import com.xm.ark.statistics.AdStatsReporter;
import com.xm.ark.support.R;
import com.xm.ark.support.functions.qzxSignInDialog.controller.QzxSignInDialogController;
import com.xm.ark.support.functions.zjtxSignInDialog.controller.ZjtxSignInDialogController;
import com.xm.ark.support.functions.zjtxSignInDialog.data.ZjtxSignInDialogBean;
import com.xm.ark.support.functions.zjtxSignInDialog.event.ZjtxSignInDataEvent;
import com.xm.ark.support.functions.zjtxSignInDialog.event.ZjtxSignInShowAdEvent;
import com.xm.ark.support.views.ticker.TickerView;

import java.util.HashMap;
import java.util.Timer;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

public class ZjtxSignInDialog extends BaseActivity implements View.OnClickListener {

    /**
     * Intent extra keys and ad slot ids, all filled from decoded strings in the static block
     * below.
     */
    public static final String CONFIG;
    public static final String TYPE;
    public static final String CONFIG_JSON_OBJECT;
    public static final String CONFIG_STRING;
    private static final String doubleAdSlotId;
    private static final String bannerAdSlotId;
    private static final String closeAdSlotId;

    static {
        StringDecoder.decode("");
        CONFIG = StringDecoder.decode("");
        TYPE = StringDecoder.decode("");
        CONFIG_JSON_OBJECT = StringDecoder.decode("");
        CONFIG_STRING = StringDecoder.decode("");
        doubleAdSlotId = StringDecoder.decode("");
        bannerAdSlotId = StringDecoder.decode("");
        closeAdSlotId = StringDecoder.decode("");

    }

    private RelativeLayout contentLayout;
    private LinearLayout adLayout;
    /**
     * Set by the double ad listener; onClick shows the rewarded ad only when this is true.
     */
    boolean doubleAdLoaded;
    /**
     * Set by the close ad listener. While it is false, the more button finishes at once instead of
     * going through the controller.
     */
    boolean closeAdLoaded;
    /**
     * Always this activity, assigned in onCreate. The listeners cast it to BaseActivity to open
     * and hide its dialog.
     */
    Context context;
    private AdWorker doubleAdWorker;
    AdWorker bannerAdWorker;
    private AdWorker closeAdWorker;
    Timer countdownTimer;
    private View animView;
    private ImageView headImage;
    private TickerView tickerView;
    Button moreButton;
    private TextView doubleButton;
    private ZjtxSignInDialogBean signInBean;
    /**
     * Index 0 is a placeholder, so index i matches day i. The loop uses ids 1 to 6, and day 7 is
     * handled separately as an ImageView.
     */
    private int[] signPointIds = {
        0,
        R.id.sign_point1,
        R.id.sign_point2,
        R.id.sign_point3,
        R.id.sign_point4,
        R.id.sign_point5,
        R.id.sign_point6,
        R.id.sign_point7
    };
    /**
     * Seconds before the more button works. The first tick runs immediately, so 4 becomes 3 at
     * once, then 2, 1 and 0 at one-second steps, about three seconds in all.
     */
    int countdown = 4;
    /**
     * Created in onCreate on the main thread, so runnables posted from the timer thread run there.
     */
    Handler handler;
    /**
     * Taken from the intent, or a fresh SceneAdPath if absent; createAdRequest attaches it to
     * every ad request.
     */
    private SceneAdPath adPath;

    // 0 hides the ad layout, any other value shows it
    final void setAdLayoutVisibility(final int show) {
        // Posting through runOnUiThread lets ad listener callbacks call this from any thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                adLayout.setVisibility(show == 0 ? View.GONE : View.VISIBLE);
            }
        });
    }

    private void reportEvent(String event) {
        try {
            JSONObject json = new JSONObject();
            json.put(StringDecoder.decode(""), StringDecoder.decode(""));
            // The payload always holds one fixed pair, and one particular event name adds a second
            // pair. Any exception while building or sending is discarded.
            if (event.equals(StringDecoder.decode(""))) {
                json.put(StringDecoder.decode(""), StringDecoder.decode(""));
            }
            QzxSignInDialogController.getIns(context).requestQzxStatistics(event, json);
        } catch (Exception e) {
        }
    }

    // 0 hides the double button, any other value shows it
    final void updateDoubleButton(int show) {
        // The text is set on both show and hide, so the button always carries the same label when
        // it reappears.
        doubleButton.setVisibility(show == 0 ? View.GONE
            : View.VISIBLE);
        doubleButton.setText(StringDecoder.decode(""));
    }

    final void trackSignEvent(String action) {
        // Reports the given action together with the bean's reward, coin source and source title;
        // this needs signInBean to be non-null.
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put(StringDecoder.decode(""), action);
        hashMap.put(StringDecoder.decode(""), String.valueOf(signInBean.getReward()));
        hashMap.put(StringDecoder.decode(""), signInBean.getCoinFrom());
        hashMap.put(StringDecoder.decode(""), signInBean.getFromTitle());
        AdStatsReporter.getInstance(this).reportMap(StringDecoder.decode(""), hashMap);
    }

    private SceneAdRequest createAdRequest(String adId) {
        // Every ad worker in this dialog gets a request carrying the same adPath.
        SceneAdRequest adRequest = new SceneAdRequest(adId);
        adRequest.setAdPath(adPath);
        return adRequest;
    }

    @Override
    public void finish() {
        super.finish();
        // Passing 0, 0 removes the exit transition, so the dialog disappears without animation.
        overridePendingTransition(0, 0);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleEvent(ZjtxSignInDataEvent event) {
        if (event == null) {
            return;
        }
        // what 1 means the doubling succeeded, what 2 means it ended without the reward change,
        // and any other value is ignored.
        int what = event.getWhat();
        if (what != 1) {
            if (what == 2) {
                ((BaseActivity) context).hideDialog();
            }
        } else {
            ((BaseActivity) context).hideDialog();
            // Doubling is computed from the bean's base reward; for example, 50 becomes 100. The
            // bean itself is not changed.
            int reward = signInBean.getReward() * 2;
            tickerView.setText(String.valueOf(reward));
            moreButton.setText(StringDecoder.decode(""));
        }
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // Taps on the more button are ignored until the countdown is at most 0.
        if (v.getId() == R.id.sceneAdSd_more_btn) {
            if (countdown <= 0) {
                // With a close ad ready, the controller is called with 3. Its answer comes back as
                // a ZjtxSignInShowAdEvent, and showCloseAdEvent then shows the ad or finishes.
                if (closeAdLoaded) {
                    ZjtxSignInDialogController.getIns(this).hasShowCloseAd(3);
                } else {
                    finish();
                }
                // Both reports run whichever branch was taken above.
                reportEvent(StringDecoder.decode(""));
                trackSignEvent(StringDecoder.decode(""));
            }
        } else if (v.getId() == R.id.sceneAdSd_double_btn) {
            trackSignEvent(StringDecoder.decode(""));
            AdStatsReporter.getInstance(this).reportWithExtras(signInBean.getFromTitle(), StringDecoder.decode(""), "");
            // A toast replaces the ad both when the ad hasn't loaded and when the worker is
            // missing.
            if (doubleAdLoaded) {
                if (doubleAdWorker != null) {
                    doubleAdWorker.show(this);
                } else {
                    ToastUtils.showSingleToast(this, getString(R.string.sceneadsdk_winning_dialog_no_ad_tip));
                }
            } else {
                ToastUtils.showSingleToast(this, getString(R.string.sceneadsdk_winning_dialog_no_ad_tip));
            }
        }
        // Click tracking runs for every click, including ignored taps during the countdown.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sceneadsdk_zjtx_sign_in_dialog);

        // Both flags start false, so nothing is shown until the matching listener reports a load.
        doubleAdLoaded = false;
        closeAdLoaded = false;
        context = this;
        contentLayout = (RelativeLayout) findViewById(R.id.sceneadsdk_generalWinningDialogContent);
        tickerView = (TickerView) findViewById(R.id.sceneAdSdk_ticker_view);
        Typeface createFromAsset = Typeface.createFromAsset(getAssets(), StringDecoder.decode(""));
        tickerView.setTypeface(createFromAsset);
        headImage = (ImageView) findViewById(R.id.sceneadsdk_headImage);
        doubleButton = (TextView) findViewById(R.id.sceneAdSd_double_btn);
        doubleButton.setOnClickListener(this);
        moreButton = (Button) findViewById(R.id.sceneAdSd_more_btn);
        moreButton.setOnClickListener(this);
        adLayout = (LinearLayout) findViewById(R.id.sceneAdSdk_ad_linner_layout);
        animView = findViewById(R.id.sceneadsdk_winning_dialog_anim_img);
        // Registering happens before the bean check, and the early finish below still reaches
        // onDestroy, which unregisters.
        EventBus.getDefault().register(this);
        Intent intent = getIntent();
        // The string extra wins over the serializable one. With neither, a toast shows, signInBean
        // stays null and the dialog finishes below.
        if (intent.getStringExtra(CONFIG_STRING) != null) {
            signInBean = JSON.parseObject(intent.getStringExtra(CONFIG_STRING), ZjtxSignInDialogBean.class);
        } else if (intent.getSerializableExtra(CONFIG_JSON_OBJECT) != null) {
            signInBean = (ZjtxSignInDialogBean)
                intent.getSerializableExtra(CONFIG_JSON_OBJECT);
        } else {
            ToastUtils.makeText(this, StringDecoder.decode(""),
                Toast.LENGTH_LONG).show();
        }

        Parcelable adPathData = intent.getParcelableExtra(StringDecoder.decode(""));
        if (adPathData != null) {
            adPath = (SceneAdPath) adPathData;
        } else {
            adPath = new SceneAdPath();
        }

        // Finishing here returns before the ads and the timer are created, so onDestroy finds
        // those fields null and skips them.
        if (signInBean == null) {
            finish();
            return;
        } else {
            String reward = String.valueOf(signInBean.getReward());
            // A placeholder sized by the reward's digit count is set without animation first, then
            // the real value, so the ticker animates into the reward.
            tickerView.setText(String.format(StringDecoder.decode("") + reward.length() + StringDecoder.decode(""), 0), false);
            tickerView.setText(reward);
            TextView unitText = (TextView) findViewById(R.id.general_winning_unit1);
            // Without a unit from the bean, the unit text is left to TextReplacer.
            if (signInBean.getRewardUnit() != null) {
                unitText.setText(signInBean.getRewardUnit());
            } else {
                TextReplacer.replaceText(unitText);
            }
            if (signInBean.showDouble()) {
                headImage.setImageResource(R.mipmap.sceneadsdk_zjtx_signin_title_sign_success);
            } else {
                headImage.setImageResource(R.mipmap.sceneadsdk_zjtx_signin_title_sign);
            }
            // Days other than 7 show the progress sentence with coloured spans. Day 7 hides it,
            // shows the two day-seven texts and hides the ticker row.
            if (signInBean.getSignDay() != 7) {
                TextView signInTxt = (TextView) findViewById(R.id.sceneadsdk_signInTxt);
                ForegroundColorSpan signDaySpan = new ForegroundColorSpan(Color.parseColor(StringDecoder.decode("")));
                ForegroundColorSpan totalDaySpan = new ForegroundColorSpan(Color.parseColor(StringDecoder.decode("")));
                SpannableString sign2success = new SpannableString(String.format(StringDecoder.decode(""), signInBean.getSignDay(), 7, signInBean.getRmb() == null ? StringDecoder.decode("") : signInBean.getRmb()));
                // Spans use fixed offsets in the formatted text: characters 2 and 8 are coloured,
                // and the rmb value is coloured from offset 10 for its own length (for example,
                // "0.3" covers 10 to 13).
                sign2success.setSpan(signDaySpan, 2, 3, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                sign2success.setSpan(totalDaySpan, 8, 9, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                if (signInBean.getRmb() != null) {
                    ForegroundColorSpan rmbSpan = new ForegroundColorSpan(Color.parseColor(StringDecoder.decode("")));
                    sign2success.setSpan(rmbSpan, 10, 10 + signInBean.getRmb().length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                }
                signInTxt.setText(sign2success);
            } else {
                ((TextView) findViewById(R.id.sceneadsdk_signInTxt)).setVisibility(View.GONE);
                ((TextView) findViewById(R.id.sceneadsdk_signIn7Txt)).setVisibility(View.VISIBLE);
                ((TextView) findViewById(R.id.sceneadsdk_signIn7subTxt)).setVisibility(View.VISIBLE);
                findViewById(R.id.sceneAdSdk_ticker_linner_layout).setVisibility(View.GONE);
            }

            // A point is lit when signDay is at least its day; for example, signDay 3 lights
            // points 1, 2 and 3 and leaves 4 to 6 dim.
            for (int i = 1; i <= 6; i++) {
                TextView signPoint = (TextView) findViewById(signPointIds[i]);
                signPoint.setText(String.valueOf(i));
                if (signInBean.getSignDay() >= i) {
                    signPoint.setBackgroundResource(R.mipmap.sceneadsdk_zjtx_signin_point_light);
                    signPoint.setTextColor(Color.parseColor(StringDecoder.decode("")));
                } else {
                    signPoint.setTextColor(Color.parseColor(StringDecoder.decode("")));
                    signPoint.setBackgroundResource(R.mipmap.sceneadsdk_zjtx_signin_point);
                }
            }
            ImageView signPoint7 = (ImageView) findViewById(R.id.sign_point7);
            // A red pack URL replaces the image once it loads. Without a URL, the gift is drawn
            // open only on day 7.
            if (signInBean.getRedPackUrl() != null) {
                ImageLoader.getInstance().loadImage(signInBean.getRedPackUrl(), new ZjtxSignInDialog$5(this, signPoint7));
            } else {
                if (signInBean.getSignDay() == 7) {
                    signPoint7.setBackgroundResource(R.mipmap.sceneadsdk_zjtx_signin_gift_open);
                } else {
                    signPoint7.setBackgroundResource(R.mipmap.sceneadsdk_zjtx_signin_gift);
                }
            }
            // Slides the anim view from one parent height above to one below over 1.2 seconds, and
            // it stays at the end position.
            TranslateAnimation animation =
                new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0F, Animation.RELATIVE_TO_SELF, 0.0F,
                    Animation.RELATIVE_TO_PARENT, -1.0F, Animation.RELATIVE_TO_PARENT, 1.0F);
            animation.setDuration(1200L);
            animation.setFillAfter(true);
            animView.startAnimation(animation);

            if (!TextUtils.isEmpty(signInBean.getWindowName())) {
                AdStatsReporter.getInstance(getApplicationContext()).reportSingle(signInBean.getWindowName());
            }
        }

        // The double ad is loaded only when the bean enables doubling; otherwise the worker stays
        // null and onClick shows the no-ad toast.
        if (signInBean.showDouble()) {
            if (doubleAdWorker == null) {
                doubleAdWorker = new AdWorker(this, createAdRequest(doubleAdSlotId), null, new ZjtxSignInDialog$4(this));
                doubleAdWorker.load();
            }
        }
        // The banner is placed into xmSceneAdContainer, and its listener shows it or hides the ad
        // layout.
        if (bannerAdWorker == null) {
            AdWorkerParams params = new AdWorkerParams();
            params.setBannerContainer((ViewGroup) findViewById(R.id.xmSceneAdContainer));
            bannerAdWorker = new AdWorker(this, createAdRequest(bannerAdSlotId), params, new ZjtxSignInDialog$3(this));
            bannerAdWorker.load();
        }

        // The close ad always loads, so that it can be ready by the time the countdown ends.
        closeAdWorker = new AdWorker(this, createAdRequest(closeAdSlotId), null, new ZjtxSignInDialog$2(this));
        closeAdWorker.load();
        countdownTimer = new Timer();
        handler = new Handler();
        // Delay 0 and period 1000 ms: the first tick runs immediately, then one per second.
        countdownTimer.schedule(new ZjtxSignInDialog$1(this), 0L, 1000L);

        reportEvent(StringDecoder.decode(""));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (doubleAdWorker != null) {
            doubleAdWorker.destroy();
        }
        if (bannerAdWorker != null) {
            bannerAdWorker.destroy();
        }
        if (countdownTimer != null) {
            // Cancelling stops ticks that would otherwise keep posting button updates after
            // destruction.
            countdownTimer.cancel();
        }
        // This pairs with the register call in onCreate, so events stop reaching a destroyed
        // dialog.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed, so the dialog closes only through the more button or the close ad
        // flow.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    public void openFlowAdAnimation() {
        // The banner listener calls this after showing the banner; it reveals the ad background
        // and plays its animation.
        View adBackLayout  = findViewById(R.id.sceneAdSd_ad_bg);
        adBackLayout.setVisibility(View.VISIBLE);
        Animation adAnimation = AnimationUtils.loadAnimation(ZjtxSignInDialog.this, R.anim.sceneadsdk_ad_bg_anim);
        adBackLayout.startAnimation(adAnimation);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void showCloseAdEvent(ZjtxSignInShowAdEvent event) {
        if (event == null) {
            return;
        }
        // what 2 finishes at once, and what values other than 1 or 2 are ignored.
        int what = event.getWhat();
        if (what != 1) {
            if (what == 2) {
                finish();
            }
        } else if (event.getData().getIsShow() == 1) {
            if (closeAdWorker != null) {
                closeAdWorker.show(this);

                // The content is hidden behind the ad, and the close listener's onAdClosed
                // finishes the dialog afterwards.
                contentLayout.setVisibility(View.INVISIBLE);
            } else {
                finish();
            }
        } else {
            finish();
        }
    }
}
