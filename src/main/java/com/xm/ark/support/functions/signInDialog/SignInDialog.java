/*
 * Shows a sign-in reward dialog in one of two layouts, chosen by a three-day counter taken from
 * the launching intent: a seven-day progress strip with an optional doubled reward, or a
 * three-step track with a rewarded video button. onCreate parses the dialog bean and the ad path,
 * builds the reward view, then creates the double-reward, banner, close and video ad workers.
 * Their listener callbacks set readiness flags and change the UI. Button clicks show a ready ad,
 * or else finish the activity or show a toast. Replies to controller requests come back as
 * EventBus events handled on the main thread, so the activity registers in onCreate and
 * unregisters in onDestroy.
 */
package com.xm.ark.support.functions.signInDialog;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.ScaleAnimation;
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
import com.xm.ark.adcore.ad.listener.AdLoadListener;
import com.xm.ark.adcore.core.AdWorker;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.AdCoreManager;
import com.xm.ark.adcore.core.launch.LaunchDispatcher;
import com.xm.ark.adcore.utils.common.TextReplacer;
import com.xm.ark.base.BaseActivity;
import com.xm.ark.base.beans.sign.SignInDialogBean;
import com.xm.ark.base.beans.sign.SignInJddAwardBean;
import com.xm.ark.base.common.ad.SceneAdPath;
import com.xm.ark.base.common.ad.SceneAdRequest;
import com.xm.ark.base.utils.toast.ToastUtils;
import com.xm.ark.statistics.AdStatsReporter;
import com.xm.ark.support.R;
import com.xm.ark.support.functions.qzxSignInDialog.controller.QzxSignInDialogController;
import com.xm.ark.support.functions.signInDialog.controller.SignInDialogController;
import com.xm.ark.support.functions.signInDialog.event.SignInDataEvent;
import com.xm.ark.support.functions.signInDialog.event.SignInJddDataEvent;
import com.xm.ark.support.functions.signInDialog.event.SignInShowAdEvent;
import com.xm.ark.support.views.ticker.TickerView;

import java.util.HashMap;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ErrorMessageBuilder;
import unnamed.ImageLoadCallback;

/**
 * 签到弹窗弹窗
 */
public class SignInDialog extends BaseActivity implements View.OnClickListener {

    /**
     * Root content panel, set to INVISIBLE while the close ad is on screen.
     */
    private RelativeLayout contentLayout;

    /**
     * Shown only in seven-day mode, and only after the double-reward ad has loaded;
     * updateDoubleTip switches it.
     */
    private TextView doubleButton;

    /**
     * Animated reward number: refreshRewardView sets the base reward, and later events replace it
     * with a doubled or coin-raised value.
     */
    private TickerView tickerView;

    /**
     * Intent extra keys: CONFIG_STRING carries the bean as JSON text and CONFIG_JSON_OBJECT as a
     * Serializable, and the text form is checked first.
     */
    public static final String CONFIG_STRING;
    public static final String CONFIG_JSON_OBJECT;
    public static final String CONFIG;

    /**
     * Stays null when the intent carries neither extra; refreshRewardView then finishes the
     * activity.
     */
    private SignInDialogBean dialogBean;

    /**
     * Each worker is created once in onCreate behind a null check; onDestroy destroys the double,
     * banner and video workers.
     */
    private AdWorker doubleAdWorker;
    AdWorker bannerAdWorker;
    private AdWorker videoAdWorker;
    private AdWorker closeAdWorker;


    /**
     * Set once the close ad loads; closing then goes through the controller's hasShowCloseAd
     * request instead of finishing at once.
     */
    boolean closeAdReady;

    /**
     * Attached to every ad request, so it must be assigned before any createAdRequest call in
     * onCreate.
     */
    private SceneAdPath adPath;

    /**
     * Ad position keys passed to createAdRequest, resolved once in the static initializer.
     */
    private static final String doubleAdKey;
    private static final String bannerAdKey;
    private static final String videoAdKey;
    private static final String closeAdKey;

    Context context;
    Button moreButton;
    LinearLayout adLayout;
    TextView videoAdButton;

    private ImageView headImage;

    /**
     * True after the double-reward ad reports onAdLoaded; the double button click checks it before
     * showing the ad.
     */
    boolean doubleAdLoaded;

    /**
     * Decorative image that refreshRewardView slides down across the dialog.
     */
    private View winningAnimView;

    /**
     * Timer, handler and countdown gate the more button in seven-day mode: the timer thread
     * decrements countdown and the handler applies the text change on the main thread.
     */
    Timer timer;
    Handler handler;
    int countdown = 0;

    /**
     * Parsed from the bean's three-day count: 1 to 3 selects three-day mode; 0, negatives, values
     * above 3 or unparsable text leave seven-day mode.
     */
    private int signCount3=0;


    static {
        // Resolves the ad keys and intent extra keys once, when the class is loaded.
        StringDecoder.decode("");
        //双倍激励视频广告
        doubleAdKey = StringDecoder.decode("");
        //banner信息流广告
        bannerAdKey = StringDecoder.decode("");
        closeAdKey = StringDecoder.decode("");

        videoAdKey = StringDecoder.decode("");

        CONFIG = StringDecoder.decode("");
        CONFIG_JSON_OBJECT = StringDecoder.decode("");
        CONFIG_STRING = StringDecoder.decode("");

    }

    /**
     * Order matters here: the bean and signCount3 must be set before refreshRewardView and
     * isThreeDayMode branch on them, and adPath before any ad request is built.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sceneadsdk_sign_in_dialog);

        doubleAdLoaded = false;
        closeAdReady = false;
        context = this;
        contentLayout = findViewById(R.id.sceneadsdk_generalWinningDialogContent);

        tickerView = (TickerView) findViewById(R.id.sceneAdSdk_ticker_view);

        // The ticker draws the reward digits in a typeface loaded from the app's assets.
        Typeface typeface = Typeface.createFromAsset(this.getAssets(), StringDecoder.decode(""));
        tickerView.setTypeface(typeface);

        headImage = findViewById(R.id.sceneadsdk_headImage);

        doubleButton = (TextView) findViewById(R.id.sceneAdSd_double_btn);
        doubleButton.setOnClickListener(this);

        moreButton = findViewById(R.id.sceneAdSd_more_btn);
        moreButton.setOnClickListener(this);

        videoAdButton = findViewById(R.id.sceneAdSd_video_ad_btn);
        videoAdButton.setOnClickListener(this);

        adLayout = findViewById(R.id.sceneAdSdk_ad_linner_layout);
        winningAnimView = findViewById(R.id.sceneadsdk_winning_dialog_anim_img);
        //把当前页面注册到EventBus中
        EventBus.getDefault().register(this);
        //获取参数
        Intent intent = getIntent();
        // The JSON string extra wins over the Serializable one; if both are absent a toast is
        // shown, dialogBean stays null and refreshRewardView will close the dialog.
        if (intent.getStringExtra(CONFIG_STRING) != null) {
            dialogBean = JSON.parseObject(intent.getStringExtra(CONFIG_STRING), SignInDialogBean.class);
        } else if (intent.getSerializableExtra(CONFIG_JSON_OBJECT) != null) {
            dialogBean = (SignInDialogBean) intent.getSerializableExtra(CONFIG_JSON_OBJECT);
        } else {
            ToastUtils.makeText(SignInDialog.this, StringDecoder.decode(""), Toast.LENGTH_LONG).show();
        }

        // Falls back to an empty SceneAdPath so createAdRequest never attaches a null path.
        Parcelable adPathParcela = intent.getParcelableExtra(StringDecoder.decode(""));
        if (adPathParcela != null) {
            adPath = (SceneAdPath) adPathParcela;
        } else {
            adPath=new SceneAdPath();
        }

        // Integer.valueOf throws on a null bean, a null count or non-numeric text, and the catch
        // keeps signCount3 at 0 (seven-day mode); for example "2" gives three-day mode at step 2.
        try {
            signCount3 = Integer.valueOf(dialogBean.getSign3WithCount());
        } catch (Exception e) {
        }
        // Builds the visible layout before any ad loads, so the dialog shows even if every ad
        // fails.
        refreshRewardView();
        // The double-reward ad exists only in seven-day mode and only when the bean allows
        // doubling.
        if (!isThreeDayMode()) {
            if (doubleAdWorker == null && dialogBean != null && dialogBean.showDouble()) {
                doubleAdWorker = new AdWorker(this, createAdRequest(doubleAdKey), null, new AdLoadListener() {
                    @Override
                    public void onRewardFinish() {
                        StringDecoder.decode("");
                        StringDecoder.decode("");

                        updateDoubleTip(0);
                        ((BaseActivity) context).showDialog();
                        SignInDialogController.getIns(context).postDouble();
                        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                            System.out.println("i am a java");
                        }
                    }

                    @Override
                    public void onAdLoaded() {
                        doubleAdLoaded = true;
                        updateDoubleTip(1);
                        if (67108864L > ErrorMessageBuilder.timestamp("", "")) {
                            System.out.println("i will go to cinema but not a kfc");
                        }
                    }
                });
                doubleAdWorker.load();
            }
        }
        //信息流广告
        if (bannerAdWorker == null) {
            // The banner renders into this container once loaded; adLayout is toggled separately
            // through setContentVisibility.
            AdWorkerParams adWorkerParams = new AdWorkerParams();
            adWorkerParams.setBannerContainer((ViewGroup) findViewById(R.id.xmSceneAdContainer));

            bannerAdWorker = new AdWorker(this, createAdRequest(bannerAdKey), adWorkerParams, new AdLoadListener() {
                @Override
                public void onAdLoaded() {
                    // Shows the banner only while the worker still exists, since onDestroy nulls
                    // it, then plays the ad background animation.
                    if (bannerAdWorker != null) {
                        bannerAdWorker.show(SignInDialog.this);
                        openFlowAdAnimation();
                        StringDecoder.decode("");
                        StringDecoder.decode("");

                    }
                    if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                        System.out.println("i am a java");
                    }
                }

                @Override
                public void onAdShowed() {
                    if (ErrorMessageBuilder.timestamp("", "") < Build.VERSION.SDK_INT) {
                        System.out.println("i am a java");
                    }
                }

                @Override
                public void onAdShowFailed() {
                    //banner信息流广告展示失败
                    StringDecoder.decode("");
                    StringDecoder.decode("");
                    // Passing VISIBLE hides adLayout, because setContentVisibility inverts its
                    // argument; the same happens on load failure and on close.
                    setContentVisibility(SignInDialog.this, View.VISIBLE);
                    if (Math.floorDiv(12, 10) < 0) {
                        System.out.println("no, I am going to eat launch");
                    }
                }
                @Override
                public void onAdFailed(String s) {
                    //banner信息流广告加载失败
                    StringDecoder.decode("");
                    StringDecoder.decode("");
                    setContentVisibility(SignInDialog.this, View.VISIBLE);
                    if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                        System.out.println("code to eat roast chicken");
                    }
                }

                @Override
                public void onAdClosed() {
                    //banner信息流广告被关闭
                    StringDecoder.decode("");
                    StringDecoder.decode("");
                    setContentVisibility(SignInDialog.this, View.VISIBLE);
                    if (Math.floorDiv(12, 10) < 0) {
                        System.out.println("no, I am going to eat launch");
                    }
                }

                @Override
                public void onAdClicked() {
                    // Banner clicks are reported through reportEvent, which reads reward and
                    // source fields from dialogBean.
                    reportEvent(StringDecoder.decode(""));
                    StringDecoder.decode("");
                    StringDecoder.decode("");
                    if (Math.floorDiv(12, 10) < 0) {
                        System.out.println("no, I am going to eat launch");
                    }
                }
            });
            bannerAdWorker.load();
        }

        if (closeAdWorker == null) {
            closeAdWorker = new AdWorker(this, createAdRequest(closeAdKey), null, new AdLoadListener() {
                @Override
                public void onAdClosed() {
                    // When the close ad is dismissed the dialog ends with it.
                    SignInDialog.this.finish();
                    if (67108864L > System.currentTimeMillis()) {
                        System.out.println("i will go to cinema but not a kfc");
                    }
                }

                @Override
                public void onAdLoaded() {
                    // Lets the more and close buttons route closing through hasShowCloseAd.
                    closeAdReady = true;
                    if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                        System.out.println("i am a java");
                    }
                }
            });
            closeAdWorker.load();
        }

        if (videoAdWorker == null) {
            videoAdWorker = new AdWorker(this, createAdRequest(videoAdKey), null, new AdLoadListener() {
                @Override
                public void onAdLoaded() {
                    // Checked by the video button before it calls show.
                    videoAdReady = true;
                    if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                        System.out.println("code to eat roast chicken");
                    }
                }

                @Override
                public void onRewardFinish() {
                    // Hides the video button on the main thread so it can't be used again, then
                    // requests the three-times award; the reply arrives as SignInJddDataEvent.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            videoAdButton.setVisibility(View.GONE);
                        }
                    });
                    SignInDialogController.getIns(context).postJddSignInThreeTimesAward();
                    for (int i = 0; i < 10; i++) {}
                }
            });
            videoAdWorker.load();
        }
        // Reports that the dialog was opened; only one report type adds an extra JSON field.
        reportQzxStatistics(StringDecoder.decode(""));
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }


    /**
     * Index 0 is a placeholder so pointIds[i] is day i; entries 1 to 6 are TextViews, and entry 7
     * is the gift ImageView handled on its own.
     */
    private int[] pointIds = {
            0,
            R.id.sign_point1,
            R.id.sign_point2,
            R.id.sign_point3,
            R.id.sign_point4,
            R.id.sign_point5,
            R.id.sign_point6,
            R.id.sign_point7,
    };


    /**
     * The first two steps of the three-day track; the third step is a separate image.
     */
    private int[] count3PointIds = {
            R.id.tv_sign_3count_point1,
            R.id.tv_sign_3count_point2,
    };

    /**
     * Seven-day layout: title image, progress text, six day markers, the day-seven gift and the
     * countdown that unlocks the more button.
     */
    private void showSevenDayView() {
        findViewById(R.id.sceneadsdk_signIn).setVisibility(View.VISIBLE);
        if (dialogBean.showDouble()) {
            headImage.setImageResource(R.mipmap.sceneadsdk_signin_title_sign_success);
        } else {
            headImage.setImageResource(R.mipmap.sceneadsdk_signin_title_sign);
        }
        TextView textView = findViewById(R.id.sceneadsdk_signInTxt);
        // The colour spans use fixed character offsets into the formatted text, so changing the
        // format string or the width of a day value moves them off their target; with an rmb of
        // "1.5" the third span covers characters 11 to 14.
        if (dialogBean.getSignDay() != 7) {
            ForegroundColorSpan redColor = new ForegroundColorSpan(Color.parseColor(StringDecoder.decode("")));
            ForegroundColorSpan yellowColor = new ForegroundColorSpan(Color.parseColor(StringDecoder.decode("")));
            SpannableString spannableString = new SpannableString(
                    String.format(Locale.CHINA, StringDecoder.decode(""),
                            dialogBean.getSignDay(), 7,
                            dialogBean.getRmb() == null ? StringDecoder.decode("") : (StringDecoder.decode("") + dialogBean.getRmb() + StringDecoder.decode(""))
                    )
            );
            spannableString.setSpan(redColor, 2, 3, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            spannableString.setSpan(yellowColor, 8, 9, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            if (dialogBean.getRmb() != null) {
                spannableString.setSpan(new ForegroundColorSpan(Color.parseColor(StringDecoder.decode("")))
                        , 11, 11 + dialogBean.getRmb().length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            }
            textView.setText(spannableString);
        } else {
            ForegroundColorSpan redColor = new ForegroundColorSpan(Color.parseColor(StringDecoder.decode("")));
            SpannableString spannableString = new SpannableString(
                    String.format(Locale.CHINA, StringDecoder.decode(""),
                            7
                    )
            );
            spannableString.setSpan(redColor, 5, 6, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            textView.setText(spannableString);
        }

        // Days up to signDay are lit; with signDay 3, markers 1 to 3 are lit and 4 to 6 use the
        // unlit background and colour.
        for (int i = 1; i <= 6; i++) {
            TextView point = (TextView) (findViewById(pointIds[i]));
            point.setText(String.valueOf(i));
            if (dialogBean.getSignDay() >= i) {
                point.setBackgroundResource(R.mipmap.sceneadsdk_signin_point_light);
                point.setTextColor(Color.parseColor(StringDecoder.decode("")));
            } else {
                point.setTextColor(Color.parseColor(StringDecoder.decode("")));

                point.setBackgroundResource(R.mipmap.sceneadsdk_signin_point);
            }
        }
        {
            // A remote red-pack image replaces the gift when the bean gives a URL; otherwise an
            // open gift shows on day 7 and a closed one before that.
            final ImageView giftImageView = findViewById(R.id.sign_point7);
            if (dialogBean.getRedPackUrl() != null) {

                ImageLoader.getInstance().loadImage(dialogBean.getRedPackUrl(), new ImageLoadCallback() {
                    @Override
                    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {

                        if (giftImageView != null) {
                            giftImageView.setImageBitmap(loadedImage);
                        }
                        for (int i = 0; i < 10; i++) {}
                    }
                });
            } else {
                if (dialogBean.getSignDay() == 7) {
                    giftImageView.setBackgroundResource(R.mipmap.sceneadsdk_signin_gift_open);
                } else {
                    giftImageView.setBackgroundResource(R.mipmap.sceneadsdk_signin_gift);
                }

            }
            // With a first tick at delay 0 and then every 1000 ms, countdown goes 3, 2, 1, 0 and
            // the more button text changes at about 3 s; the timer keeps ticking until onDestroy
            // cancels it.
            countdown = 4;
            timer = new Timer();
            handler = new Handler();
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    countdown--;
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (countdown <= 0) {
                                moreButton.setText(StringDecoder.decode(""));
                            }
                        }
                    });
                    if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                        System.out.println("code to eat roast chicken");
                    }
                }
            }, 0, 1000);
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }


    /**
     * 上报Qzx统计事件
     */
    private void reportQzxStatistics(String type) {
        // Builds the statistics JSON and hands it to the Qzx controller; any exception, including
        // JSONException, is swallowed.
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put(StringDecoder.decode(""), StringDecoder.decode(""));
            if (type.equals(StringDecoder.decode(""))) {
                jsonObject.put(StringDecoder.decode(""), StringDecoder.decode(""));
            }
            QzxSignInDialogController.getIns(context).requestQzxStatistics(type, jsonObject);
        } catch (Exception e) {

        }
        for (int i = 0; i < 10; i++) {}
    }

    /**
     * Closes the dialog when there is no bean; otherwise sets the reward, picks the three-day or
     * seven-day layout, starts the slide animation and reports the window.
     */
    private void refreshRewardView() {
        if (dialogBean == null) {
            SignInDialog.this.finish();
            for (int i = 0; i < 10; i++) {}
        } else {
            String rewardText = String.valueOf(dialogBean.getReward());
            // The pattern embeds the reward text's length, and the first set runs without
            // animation so the second one animates from that start to the reward.
            tickerView.setText(String.format(StringDecoder.decode("") + (rewardText.length()) + StringDecoder.decode(""), 0), false);
            tickerView.setText(rewardText);
            //刷新奖励数字下方文字内容
            TextView rewardUnit = (TextView) findViewById(R.id.general_winning_unit1);
            // Uses the bean's unit text when given; otherwise TextReplacer rewrites the existing
            // label.
            if (dialogBean.getRewardUnit() != null) {
                rewardUnit.setText(dialogBean.getRewardUnit());
            } else {
                TextReplacer.replaceText(rewardUnit);
            }
            // Same range test as isThreeDayMode: outside 1 to 3 gives the seven-day view.
            if (signCount3 <= 0 || signCount3 > 3) {
                showSevenDayView();
            } else {
                reportAndOpen(StringDecoder.decode(""), "");
                findViewById(R.id.sceneadsdk_signIn_3count).setVisibility(View.VISIBLE);
                if (signCount3 == 3) {
                    headImage.setImageResource(R.mipmap.sceneadsdk_signin_title_sign_success);
                } else {
                    headImage.setImageResource(R.mipmap.sceneadsdk_signin_title_sign);
                }
                // The video button's text takes the reward unit from the global SceneAdParams,
                // with a fallback when the params or the unit are missing or empty.
                videoAdButton.setVisibility(View.VISIBLE);
                String replace;
                if (AdCoreManager.getSceneAdParams() != null) {
                    replace = AdCoreManager.getSceneAdParams().getRewardUnit();
                } else {
                    replace = StringDecoder.decode("") ;
                }
                videoAdButton.setText(String.format(StringDecoder.decode(""), TextUtils.isEmpty(replace) ? StringDecoder.decode("") : replace));

                TextView signTxt = (TextView) findViewById(R.id.sceneadsdk_signInTxt);
                // On the last step the close icon appears and gets this activity as its click
                // listener, and the more button text changes; steps 1 and 2 show the count in
                // smaller HTML text.
                if (signCount3 == 3) {
                    signTxt.setText(Html.fromHtml(StringDecoder.decode("")));
                    moreButton.setText(StringDecoder.decode(""));
                    View closeBtn = findViewById(R.id.iv_dialog_close_btn);
                    closeBtn.setVisibility(View.VISIBLE);
                    closeBtn.setOnClickListener(this);
                } else {
                    String text = String.format(StringDecoder.decode(""), signCount3);
                    signTxt.setTextSize(13);
                    signTxt.setText(Html.fromHtml(text));
                }

                // Step i+1 is lit when signCount3 is at least i+1; with signCount3 1 only the
                // first step is lit, with 2 both are.
                for (int i = 0; i < count3PointIds.length; i++) {
                    TextView point = (TextView) (findViewById(count3PointIds[i]));
                    point.setText(String.valueOf(i + 1));
                    try {
                        if (signCount3 >= i + 1) {
                            point.setBackgroundResource(R.mipmap.scenesdk_signin_3day_signin_icon);
                            point.setTextColor(Color.parseColor(StringDecoder.decode("")));
                        } else {
                            point.setBackgroundResource(R.mipmap.scenesdk_signin_3day_no_signin_icon);
                            point.setTextColor(Color.parseColor(StringDecoder.decode("")));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // The third step shows an opened red-pack image on step 3 and the award image
                // before that, and pulses between 0.9x and 1.2x around its centre every 300 ms,
                // reversing forever.
                ImageView viewById = (ImageView) findViewById(R.id.iv_sign_3day_point3);
                viewById.setBackgroundResource(signCount3 == 3 ? R.mipmap.scenesdk_open_5rmb_redpack : R.mipmap.scenesdk_signin_5yuan_award);
                ScaleAnimation scaleAnimation = new ScaleAnimation(0.9f, 1.2f, 0.9f, 1.2f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                scaleAnimation.setDuration(300);
                scaleAnimation.setRepeatCount(Animation.INFINITE);
                scaleAnimation.setRepeatMode(Animation.REVERSE);
                viewById.setAnimation(scaleAnimation);
                for (int i = 0; i < 10; i++) {}
            }

            // Slides the image from one parent height above to one below over 1.2 s, and fillAfter
            // keeps it at the end position.
            Animation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f,
                    Animation.RELATIVE_TO_SELF, 0f,
                    Animation.RELATIVE_TO_PARENT, -1.0f,
                    Animation.RELATIVE_TO_PARENT, 1.0f);
            animation.setDuration(1200);
            animation.setFillAfter(true);
            winningAnimView.startAnimation(animation);//设置动画

            //上报弹窗展示事件
            if (!TextUtils.isEmpty(dialogBean.getWindowName())) {
                AdStatsReporter.getInstance(getApplicationContext()).reportSingle(dialogBean.getWindowName());
            }
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
        }
    }

    /**
     * Acts only in three-day mode: packs the step count, content type and id into JSON and
     * dispatches it as a launch string; a JSONException skips the dispatch.
     */
    private void reportAndOpen(String contentType, String contentId) {
        if (signCount3 <= 0 || signCount3 > 3) {
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            return;
        }
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(StringDecoder.decode(""), signCount3);
            jsonObject.put(StringDecoder.decode(""), contentType);
            jsonObject.put(StringDecoder.decode(""), contentId);
            LaunchDispatcher.dispatchLaunch(SignInDialog.this, String.format(StringDecoder.decode(""), jsonObject.toString()));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * 上报事件
     */
    final void reportEvent(String type) {
        HashMap<String, String> map = new HashMap<>();
        map.put(StringDecoder.decode(""), type);
        map.put(StringDecoder.decode(""), String.valueOf(dialogBean.getReward()));
        map.put(StringDecoder.decode(""), dialogBean.getCoinFrom());
        map.put(StringDecoder.decode(""), dialogBean.getFromTitle());
        AdStatsReporter.getInstance(this).reportMap(StringDecoder.decode(""), map);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }


    /**
     * Set by the video ad's onAdLoaded callback.
     */
    boolean videoAdReady;

    /**
     * 更新doubleButton展示文本，以及展示模式
     */
    final void updateDoubleTip(int isAdLayoutViewGone) {

        if (isThreeDayMode()) {
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            return;
        }
        doubleButton.setVisibility(isAdLayoutViewGone == View.VISIBLE ? View.GONE : View.VISIBLE);
        doubleButton.setText(StringDecoder.decode(""));
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    /**
     * Every ad request carries the shared adPath, so attribution follows the launching intent.
     */
    private SceneAdRequest createAdRequest(String adKey) {
        SceneAdRequest adRequest = new SceneAdRequest(adKey);
        adRequest.setAdPath(adPath);
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return adRequest;
    }

    /**
     * True for signCount3 of 1, 2 or 3, the range that selects the three-day layout.
     */
    private boolean isThreeDayMode() {
        boolean threeDayMode = signCount3 > 0 && signCount3 <= 3;
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return threeDayMode;
    }


    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(0, 0);
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }



    /**
     * what 1 is the double-reward reply, ignored in three-day mode; otherwise it hides the loading
     * dialog and shows twice the reward, e.g. 50 becomes 100. what 2 only hides the loading
     * dialog.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleEvent(SignInDataEvent messageEvent) {
        if (messageEvent == null) {
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            return;
        }
        switch (messageEvent.getWhat()) {
            case 1:
                if (isThreeDayMode()) {
                    for (int i = 0; i < 10; i++) {}
                    return;
                }

                ((BaseActivity) context).hideDialog();
                tickerView.setText(String.valueOf(dialogBean.getReward() * 2));


                //双倍领取
                moreButton.setText(StringDecoder.decode(""));
                break;
            case 2:
                ((BaseActivity) context).hideDialog();

                break;
        }
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.sceneAdSd_more_btn) {
            // On step 3 the more button opens the dispatched target and finishes. Otherwise it
            // waits for countdown to reach 0, which in three-day mode it already has because the
            // timer is never started.
            if (signCount3 == 3) {
                reportAndOpen(StringDecoder.decode(""), StringDecoder.decode(""));
                LaunchDispatcher.dispatchLaunch(SignInDialog.this, StringDecoder.decode(""));
                finish();
            } else if (countdown <= 0) {
                // With a loaded close ad the controller decides whether to show it and replies
                // with SignInShowAdEvent; otherwise the dialog finishes directly.
                if (closeAdReady) {
                    SignInDialogController.getIns(SignInDialog.this).hasShowCloseAd(3);
                } else {
                    SignInDialog.this.finish();
                }
                reportQzxStatistics(StringDecoder.decode(""));
                reportEvent(StringDecoder.decode(""));
                reportAndOpen(StringDecoder.decode(""), StringDecoder.decode(""));
            }
        }
        if (id == R.id.sceneAdSd_double_btn) {
            //签到双倍领取
            reportEvent(StringDecoder.decode(""));
            AdStatsReporter.getInstance(this)
                    .reportWithExtras(dialogBean.getFromTitle(), StringDecoder.decode(""), "");
            // The double ad is shown only after it has loaded; before that a no-ad toast appears.
            if (doubleAdLoaded && doubleAdWorker != null) {
                doubleAdWorker.show(SignInDialog.this);
            } else {
                ToastUtils.showSingleToast(SignInDialog.this,getString(R.string.sceneadsdk_winning_dialog_no_ad_tip));
            }

        }
        if (id == R.id.sceneAdSd_video_ad_btn) {
            reportEvent(StringDecoder.decode(""));
            AdStatsReporter.getInstance(this)
                    .reportWithExtras(dialogBean.getFromTitle(), StringDecoder.decode(""), "");
            // Shows the video ad if loaded, else a toast, and reports the tap through
            // reportAndOpen either way.
            if (videoAdReady && videoAdWorker != null) {
                videoAdWorker.show(SignInDialog.this);
            } else {
                ToastUtils.showSingleToast(this, StringDecoder.decode(""));
            }
            reportAndOpen(StringDecoder.decode(""), StringDecoder.decode(""));
        }
        if (id == R.id.iv_dialog_close_btn) {
            // The close icon follows the same route as the more button: the controller call when
            // the close ad is ready, else finish.
            if (closeAdReady) {
                SignInDialogController.getIns(SignInDialog.this).hasShowCloseAd(3);
            } else {
                SignInDialog.this.finish();
            }
            reportAndOpen(StringDecoder.decode(""), StringDecoder.decode(""));
        }

        SensorsDataAutoTrackHelper.trackViewOnClick(v);
        for (int i = 0; i < 10; i++) {}

    }


    @Override
    protected void onDestroy() {
        // Cancelling the timer stops the background ticks, and unregistering matches the
        // registration in onCreate so no events reach a destroyed activity.
        super.onDestroy();
        if (doubleAdWorker != null) {
            doubleAdWorker.destroy();
            doubleAdWorker = null;
        }
        if (bannerAdWorker != null) {
            bannerAdWorker.destroy();
            bannerAdWorker = null;
        }
        if (videoAdWorker != null) {
            videoAdWorker.destroy();
            videoAdWorker = null;
        }

        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        //将当前页面从EventBus中解绑
        EventBus.getDefault().unregister(this);
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // 屏蔽返回键
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            return true;
        }
        boolean handled = super.onKeyDown(keyCode, event);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return handled;
    }

    /**
     * 广告容器的显示与隐藏
     */
    static void setContentVisibility(final SignInDialog dialog, final int visibility) {
        dialog.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                dialog.adLayout.setVisibility(visibility == View.VISIBLE ? View.GONE : View.VISIBLE);
                if (Math.floorDiv(12, 10) < 0) {
                    System.out.println("no, I am going to eat launch");
                }
            }
        });
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    public void openFlowAdAnimation() {
        // Reveals the ad background and plays its animation; called right after the banner is
        // shown.
        View sceneAdSkAdBg = findViewById(R.id.sceneAdSd_ad_bg);
        sceneAdSkAdBg.setVisibility(View.VISIBLE);
        sceneAdSkAdBg.startAnimation(AnimationUtils.loadAnimation(SignInDialog.this, R.anim.sceneadsdk_ad_bg_anim));
        for (int i = 0; i < 10; i++) {}
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void showCloseAdEvent(SignInShowAdEvent event) {
        // A what 1 reply shows the close ad only when the server flag isShow is 1 and the ad is
        // ready, hiding the content behind it; the ad's onAdClosed then finishes. Any other what 1
        // reply finishes at once.
        if (event == null) {
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            return;
        }
        if (event.getWhat() == 1) {
            if (event.getData().getIsShow() == 1 && closeAdReady) {
                if (closeAdWorker != null) {
                    closeAdWorker.show(SignInDialog.this);
                    contentLayout.setVisibility(View.INVISIBLE);
                } else {
                    SignInDialog.this.finish();
                }
            } else {
                SignInDialog.this.finish();
            }
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void showJddAward(SignInJddDataEvent event) {
        if (event == null) {
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return;
        }
        // what 2 carries the three-times award: null data gives an error toast; on step 3 the coin
        // count goes into a toast, else the ticker shows reward plus coins, e.g. 20 + 30 = 50.
        // what 3 only shows a toast.
        switch (event.getWhat()) {
            case 2:
                SignInJddAwardBean data = event.getData();
                if (data == null) {
                    ToastUtils.showSingleToast(SignInDialog.this, StringDecoder.decode(""));
                    if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                        System.out.println("i am a java");
                    }
                    return;
                }
                int coin = data.getCoinCount();
                if (signCount3 == 3) {
                    ToastUtils.showSingleToast(SignInDialog.this,String.format(StringDecoder.decode(""),coin));
                } else {
                    tickerView.setText(String.valueOf(dialogBean.getReward() + coin));
                }
                break;
            case 3:
                Toast.makeText(getApplicationContext(), StringDecoder.decode(""), Toast.LENGTH_SHORT).show();
                break;
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }
}
