/*
 * Shows a reward popup as a full-screen Activity. It reads a reward config from the launching
 * Intent, shows the amount in a ticker, and manages three ad workers: a rewarded "double" ad, an
 * inline flow ad inside adContainer, and an ad shown on close. When the double ad's reward
 * finishes, one of three doubling requests runs; results come back through requestDouble's
 * listener or through the EventBus handlers, which update the ticker. Close-button visibility
 * depends on dialogBean flags, ad load results and calculateOpenSimulateClick, with an optional
 * countdown whose Timer ticks are posted to the main-thread Handler.
 */
package com.xm.ark.support.functions.WinningDialog;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.ad.listener.AdLoadListener;
import com.xm.ark.adcore.core.AdCoreManager;
import com.xm.ark.adcore.core.AdWorker;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.launch.LaunchDispatcher;
import com.xm.ark.adcore.utils.common.TextReplacer;
import com.xm.ark.adcore.utils.common.ViewUtils;
import com.xm.ark.base.BaseActivity;
import com.xm.ark.base.beans.GeneralWinningDialogBean;
import com.xm.ark.base.common.account.UserInfoBean;
import com.xm.ark.base.common.ad.DoubleRequestSaver;
import com.xm.ark.base.common.ad.IDoubleListener;
import com.xm.ark.base.common.ad.IGeneralDialogDoubleRequest;
import com.xm.ark.base.common.ad.SceneAdPath;
import com.xm.ark.base.common.ad.SceneAdRequest;
import com.xm.ark.base.common.events.ThirdPartyDataEvent;
import com.xm.ark.base.common.events.WheelEvent;
import com.xm.ark.base.net.ICommonRequestListener;
import com.xm.ark.base.services.IUserService;
import com.xm.ark.base.services.ModuleService;
import com.xm.ark.base.utils.thread.ThreadUtils;
import com.xm.ark.base.utils.toast.ToastUtils;
import com.xm.ark.statistics.AdStatsReporter;
import com.xm.ark.support.R;
import com.xm.ark.support.functions.WinningDialog.controller.WinningDialogController;
import com.xm.ark.support.functions.signInDialog.event.SignInShowAdEvent;
import com.xm.ark.support.functions.video_ad_transition.VideoAdTransitionController;
import com.xm.ark.support.functions.video_ad_transition.data.VideoAdTransitionBean;
import com.xm.ark.support.views.CommonRewardGiftView;
import com.xm.ark.support.views.ticker.TickerView;

import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 通用中奖弹窗
 */
public class GeneralWinningDialog2 extends BaseActivity implements View.OnClickListener {

    public static final int DOUBLE_CODE = 10004;

    //常量配置
    public static final String CONFIG = StringDecoder.decode("");
    //数据
    public static final String CONFIG_JSON_OBJECT = StringDecoder.decode("");

    //数据
    public static final String CONFIG_STRING = StringDecoder.decode("");
    /**
     * Parsed in onCreate from the string extra (fastjson) or the serializable extra. If neither
     * yields a bean, the activity finishes before any view setup, so later code reads it without
     * null checks.
     */
    GeneralWinningDialogBean dialogBean;

    //关闭按钮
    ImageView closeBtn;
    /**
     * Inline ad rendered into adContainer. It is created only when isShowAd is 1 and is shown as
     * soon as it loads.
     */
    AdWorker flowAdWorker;
    /**
     * Set only by the double ad's onAdLoaded. onClick checks it before starting the video, and
     * shows a "no ad" toast otherwise.
     */
    boolean doubleAdLoaded;

    //翻倍请求
    IGeneralDialogDoubleRequest doubleRequest;

    /**
     * Always this activity. It is cast back to BaseActivity to show and hide the loading dialog
     * around the doubling request.
     */
    Context activityContext;

    /**
     * Hosts the flow ad. Its child count is read in the double ad callbacks to tell whether a flow
     * ad actually rendered.
     */
    ViewGroup adContainer;

    /**
     * Top close countdown text, used when the middle close button is not configured.
     */
    private TextView countDownCloseView;
    private ImageView videoIcon;
    private TextView rewardTipView;
    TextView viewNowBtn;
    //倒计时关闭
    private int countDownSeconds = 3;
    //翻倍广告
    private AdWorker doubleAdWorker;
    //关闭广告
    private AdWorker closeAdWorker;
    //翻倍后
    AdWorker afterDoubleAdWorker;
    //视图
    TextView userCoinNumView;
    //金币增加动画view
    TickerView tickerView;
    //关闭弹窗广告位已加载
    boolean closeAdLoaded;
    ImageView closeMiddleBtn;
    //倒计时关闭
    private TextView countDownMiddleView;
    private CommonRewardGiftView rewardGiftView;


    private RelativeLayout contentLayout;
    private TextView doubleBtn;
    private View animImgView;
    private TextView multipleTagView;
    /**
     * Created once in onCreate and used by the single countdown task that updateCloseButton
     * schedules. It is cancelled at zero or in onDestroy; a cancelled java.util.Timer rejects any
     * later schedule call with IllegalStateException.
     */
    private Timer countDownTimer;
    /**
     * Captured from calculateOpenSimulateClick only when the close ad loads. The gift-animation
     * path of jump type 3 requires it.
     */
    boolean simulateClickOpen;
    private TextView tipsView;
    /**
     * Taken from a Parcelable extra, or a new SceneAdPath when absent. It is attached to every ad
     * request through applyAdPath.
     */
    private SceneAdPath adPath;
    /**
     * Created on the main thread with the activity. Timer ticks run on the Timer's own thread and
     * post their view updates through it.
     */
    private Handler handler = new Handler();
    /**
     * Kept as a field so onDestroy can remove the exact Runnable instance that was posted with a
     * delay.
     */
    private Runnable delayedShowTask = () -> showDelayedViews();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_general_winning_dialog_2);
        doubleAdLoaded = false;
        closeAdLoaded = false;
        activityContext = this;
        contentLayout = findViewById(R.id.sceneadsdk_generalWinningDialogContent);
        tickerView = findViewById(R.id.sceneAdSdk_ticker_view);
        countDownCloseView = findViewById(R.id.sceneAdSdk_count_down_close);
        closeBtn = findViewById(R.id.sceneAdSdk_close);
        closeBtn.setOnClickListener(this);

        countDownTimer = new Timer();


        doubleBtn = findViewById(R.id.sceneAdSd_double_btn);
        videoIcon = findViewById(R.id.iv_video);
        viewNowBtn = findViewById(R.id.sceneAdSd_view_now_btn);
        doubleBtn.setOnClickListener(this);

        multipleTagView = findViewById(R.id.sceneAdSd_num_anim);
        adContainer = findViewById(R.id.xmSceneAdContainer);
        animImgView = findViewById(R.id.sceneadsdk_winning_dialog_anim_img);
        rewardTipView = findViewById(R.id.tv_reward_tip);
        tipsView = findViewById(R.id.tv_tips);

        closeMiddleBtn = findViewById(R.id.sceneAdSdk_close_middle);
        closeMiddleBtn.setOnClickListener(this);
        countDownMiddleView = findViewById(R.id.sceneAdSdk_count_down_middle);
        // Registered before parsing, so even an immediate finish is matched by the unregister in
        // onDestroy.
        EventBus.getDefault().register(this);
        // Malformed JSON or a wrong extra type is swallowed by the empty catch. A resulting null
        // dialogBean is handled by the finish just below.
        try {
            Intent intent = getIntent();
            // The string extra takes priority when both extras are present.
            if (intent.getStringExtra(CONFIG_STRING) != null) {
                dialogBean = JSON.parseObject(intent.getStringExtra(CONFIG_STRING), GeneralWinningDialogBean.class);
            } else if (intent.getSerializableExtra(CONFIG_JSON_OBJECT) != null) {
                dialogBean = (GeneralWinningDialogBean) intent.getSerializableExtra(CONFIG_JSON_OBJECT);
            } else {
                ToastUtils.makeText(this, StringDecoder.decode(""), Toast.LENGTH_LONG).show();
            }
            // A Parcelable of a different type throws ClassCastException here. It is caught below
            // and leaves adPath null.
            Parcelable parcelableExtra = intent.getParcelableExtra(StringDecoder.decode(""));
            if (parcelableExtra != null) {
                adPath = (SceneAdPath) parcelableExtra;
            } else {
                adPath = new SceneAdPath();
            }
        } catch (Exception e) {
        }
        // Returning here stops every later step, all of which dereference dialogBean.
        if (dialogBean == null) {
            finish();
            return;
        }
        // Without an explicit unit, both unit labels get their text from TextReplacer. With one,
        // only unit1 is set.
        if (dialogBean.getRewardUnit() == null) {
            TextReplacer.replaceText(((TextView) findViewById(R.id.general_winning_unit1)));
            TextReplacer.replaceText(((TextView) findViewById(R.id.general_winning_unit2)));
        } else {
            ((TextView) findViewById(R.id.general_winning_unit1)).setText(dialogBean.getRewardUnit());
        }
        // Tips are rendered as HTML, so markup in the config is interpreted.
        if (!TextUtils.isEmpty(dialogBean.getTips())) {
            if (tipsView != null) {
                tipsView.setVisibility(View.VISIBLE);
                tipsView.setText(Html.fromHtml(dialogBean.getTips()));
            }
        }
        if (dialogBean == null) {
            finish();
        } else {
            // Passing false means an active simulate click hides the close button at once.
            // Otherwise, close type 1 starts the countdown.
            updateCloseButton(dialogBean.getCloseType(), false);
            setupMoreBtn(dialogBean.getIsShowMoreBtn(), dialogBean.getMoreBtnText());
            // Uses the third-party "before" string if provided, otherwise the reward number; for
            // example, reward 50 gives "50".
            String before = (dialogBean.getThirdPartyDoubleBefore() != null && dialogBean.getThirdPartyDoubleBefore() != null) ? dialogBean.getThirdPartyDoubleBefore() : String.valueOf(dialogBean.getReward());
            //这里翻倍前只有两种状态 -1 和 reward 为1-1的地方已经隐藏
            tickerView.setText(String.format(StringDecoder.decode("") + before.length() + StringDecoder.decode(""), 0), false);
            tickerView.setText(before);
            if (!TextUtils.isEmpty(dialogBean.getRewardTip())) {
                findViewById(R.id.general_winning_unit1).setVisibility(View.GONE);
                findViewById(R.id.general_winning_unit2).setVisibility(View.VISIBLE);
                rewardTipView.setVisibility(View.VISIBLE);
                rewardTipView.setText(dialogBean.getRewardTip());
            }
            //是否显示广告
            final int isShowAd = dialogBean.getIsShowAd();
            // Already on the main thread in onCreate, so this runs immediately. isShowAd 0 hides
            // the container and any other value shows it.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    adContainer.setVisibility(isShowAd == 0 ? View.GONE : View.VISIBLE);
                }
            });
            //隐藏金币屑
            if (dialogBean.getReward() == -1) {
                // A reward of -1 means no amount, so the whole ticker row is hidden.
                findViewById(R.id.sceneAdSdk_ticker_linner_layout).setVisibility(View.GONE);
            } else {
                findViewById(R.id.sceneAdSdk_ticker_linner_layout).setVisibility(View.VISIBLE);
            }
            if (animImgView != null) {
                // Slides the image from one parent-height above to one parent-height below over
                // 1.2 s. setFillAfter keeps it at the end position.
                TranslateAnimation translateAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f,
                        Animation.RELATIVE_TO_SELF, 0f,
                        Animation.RELATIVE_TO_PARENT, -1f,
                        Animation.RELATIVE_TO_PARENT, 1f);
                translateAnimation.setDuration(1200);
                translateAnimation.setFillAfter(true);
                animImgView.startAnimation(translateAnimation);
            }

            //统计
            if (!TextUtils.isEmpty(dialogBean.getWindowName())) {
                // Reported once per creation, only when a window name is configured.
                AdStatsReporter.getInstance(getApplicationContext()).reportSingle(dialogBean.getWindowName());
            }
        }
        // The double ad is requested only when isShowDoubleBtn is 1. The null check prevents a
        // second worker.
        if (dialogBean != null && dialogBean.getIsShowDoubleBtn() == 1 && doubleAdWorker == null) {
            SceneAdRequest adRequest = new SceneAdRequest(dialogBean.getPosition());
            applyAdPath(adRequest);
            // Callback flow: load reveals the button; a user click shows the ad; onAdShowed
            // preloads the after-double ad; reward finish requests doubling; close shows the
            // after-double ad.
            doubleAdWorker = new AdWorker(this, adRequest, null, new AdLoadListener() {
                @Override
                public void onAdLoaded() {
                    //刷新按钮
                    if (dialogBean != null) {
                        doubleAdLoaded = true;
                        // Passes isShowDoubleBtn (1 here), so the button becomes visible only once
                        // an ad is ready.
                        refreshDoubleButton(GeneralWinningDialog2.this, dialogBean.getIsShowDoubleBtn());
                    }
                }

                @Override
                public void onAdShowed() {
                    //后续广告加载
                    loadAfterDoubleAd(GeneralWinningDialog2.this);
                }

                @Override
                public void onAdClicked() {

                }

                @Override
                public void onAdClosed() {
                    // afterDoubleAdWorker exists only if onAdShowed found an after-double
                    // position; otherwise closing leads nowhere further.
                    if (afterDoubleAdWorker != null) {
                        afterDoubleAdWorker.show(GeneralWinningDialog2.this);
                    }
                }

                @Override
                public void onRewardFinish() {
                    // Hiding the button with 0 keeps the same reward from being doubled again.
                    refreshDoubleButton(GeneralWinningDialog2.this, 0);
                    ((BaseActivity) activityContext).showDialog();
                    // Checks the three doubling paths in order: the third-party JSON, then the
                    // saved doubleRequest, then the wheel coin request. requestDouble hides the
                    // loading dialog in its own listener; for the other two, this class hides it
                    // in the EventBus handlers below.
                    if (dialogBean.getRequestDoubleJsonString() != null) {
                        WinningDialogController.getIns(activityContext).thirdPartyDouble(dialogBean.getRequestDoubleJsonString());
                    } else if (doubleRequest != null) {
                        requestDouble(GeneralWinningDialog2.this);
                    } else {
                        WinningDialogController.getIns(activityContext).requestWheelCoinDouble(dialogBean.getCoinDetailId(), dialogBean.getBusinessType(), dialogBean.getCoinDetailType());
                    }
                    // The close button surfaces here only without the multiple tag. Under simulate
                    // click, it appears only if adContainer has no children, meaning no flow ad
                    // rendered.
                    if (!dialogBean.isShowMultiple()) {
                        //点击关闭广告弹出
                        if (!calculateOpenSimulateClick()) {
                            closeBtn.setVisibility(View.VISIBLE);
                        } else if (calculateOpenSimulateClick() && adContainer.getChildCount() < 1) {
                            closeBtn.setVisibility(View.VISIBLE);
                        }
                    }

                }

                @Override
                public void onAdFailed(String s) {
                    // The same rule applies on load failure, so the user still gets a way to
                    // close.
                    if (!dialogBean.isShowMultiple()) {
                        //点击关闭广告弹出
                        if (!calculateOpenSimulateClick()) {
                            closeBtn.setVisibility(View.VISIBLE);
                        } else if (calculateOpenSimulateClick() && adContainer.getChildCount() < 1) {
                            closeBtn.setVisibility(View.VISIBLE);
                        }
                    }
                }

                @Override
                public void onAdShowFailed() {
                    // On show failure, the close button appears without the child-count check used
                    // above.
                    if (!dialogBean.isShowMultiple() && !calculateOpenSimulateClick()) {
                        closeBtn.setVisibility(View.VISIBLE);
                    }
                }

                @Override
                public void onVideoFinish() {

                }

            });
            doubleAdWorker.load();
        } else {
            // With no double ad configured, the close button is shown immediately under the same
            // flags.
            if (!dialogBean.isShowMultiple() && !calculateOpenSimulateClick()) {
                closeBtn.setVisibility(View.VISIBLE);
            }
        }

        // The flow ad is requested only when isShowAd is 1; it renders into adContainer through
        // the banner container param.
        if (dialogBean != null && dialogBean.getIsShowAd() == 1 && flowAdWorker == null) {
            AdWorkerParams adWorkerParams = new AdWorkerParams();
            adWorkerParams.setBannerContainer(adContainer);
            SceneAdRequest adRequest = new SceneAdRequest(dialogBean.getFlowPosition());
            applyAdPath(adRequest);
            flowAdWorker = new AdWorker(this, adRequest, adWorkerParams, new AdLoadListener() {
                @Override
                public void onAdLoaded() {
                    // The load is asynchronous, and the activity may already be destroyed when it
                    // completes.
                    if (isDestory()) {
                        return;
                    }
                    if (flowAdWorker != null) {
                        flowAdWorker.show(GeneralWinningDialog2.this, 14);
                    }
                    // Under simulate click, both close buttons are hidden and viewNowBtn becomes
                    // the way onward.
                    if (calculateOpenSimulateClick()) {
                        closeBtn.setVisibility(View.GONE);
                        closeMiddleBtn.setVisibility(View.GONE);
                        viewNowBtn.setVisibility(View.VISIBLE);
                        viewNowBtn.setOnClickListener(new WinningDialogClickListener(GeneralWinningDialog2.this));
                    } else {
                        viewNowBtn.setVisibility(View.GONE);
                    }

                }

                // A click on the flow ad is reported through reportDoubleEvent with the shared
                // reward fields.
                @Override
                public void onAdClicked() {
                    reportDoubleEvent(StringDecoder.decode(""));

                }

                @Override
                public void onAdClosed() {
                    // Passing 0 makes the container GONE.
                    hideAdContainer(GeneralWinningDialog2.this, 0);
                }

                @Override
                public void onAdFailed(String s) {
                    hideAdContainer(GeneralWinningDialog2.this, 0);
                    // On failure viewNowBtn never appears, so updateCloseButton is called with
                    // true to bypass its early hide. It starts the middle countdown or shows a
                    // close button directly.
                    if (dialogBean.isDisplayMiddleCloseBtn() && calculateOpenSimulateClick()) {
                        updateCloseButton(1, true);
                    } else if (dialogBean.isShowMultiple() && calculateOpenSimulateClick()) {
                        updateCloseButton(-1, true);
                    }


                }

                @Override
                public void onAdShowFailed() {
                    hideAdContainer(GeneralWinningDialog2.this, 0);
                }

                @Override
                public void onVideoFinish() {

                }

                @Override
                public void onAdShowed() {
                }

                @Override
                public void onStimulateSuccess() {

                }
            });
            flowAdWorker.load();
        } else {
            // The same fallback applies when no flow ad is requested at all.
            if (dialogBean.isDisplayMiddleCloseBtn() && calculateOpenSimulateClick()) {
                updateCloseButton(1, true);
            } else if (dialogBean.isShowMultiple() && calculateOpenSimulateClick()) {
                updateCloseButton(-1, true);
            }
        }
        // The close ad is loaded now and shown later, from onClick, showCloseAd or
        // showCloseAdEvent.
        if (dialogBean != null && dialogBean.getCloseDialogPosition() != null) {
            SceneAdRequest adRequest = new SceneAdRequest(dialogBean.getCloseDialogPosition());
            applyAdPath(adRequest);
            closeAdWorker = new AdWorker(this, adRequest, null, new AdLoadListener() {
                @Override
                public void onAdLoaded() {
                    closeAdLoaded = true;
                    // Simulate click is latched only here, so the gift path of jump type 3 needs
                    // the close ad loaded first.
                    simulateClickOpen = calculateOpenSimulateClick();
                    if (simulateClickOpen) {

                    }
                }

                @Override
                public void onAdClicked() {

                }

                @Override
                public void onAdClosed() {
                    // Closing the close ad ends the dialog.
                    finish();
                }

                @Override
                public void onAdShowed() {
                }

                @Override
                public void onAdFailed(String s) {
                }

                @Override
                public void onAdShowFailed() {
                }

                @Override
                public void onVideoFinish() {

                }

                @Override
                public void onStimulateSuccess() {

                }
            });
            closeAdWorker.load();
        }

        //是否延迟展示“更多”按钮
        long delayMills = dialogBean.getDelayDisplayMoreBtnTime();
        // For a positive delay, the views are hidden and delayedShowTask is posted after
        // delayMills ms. onDestroy removes it so it cannot run later.
        if (delayMills > 0) {
            ViewUtils.hide(null);
            ThreadUtils.runInUIThreadDelayed(delayedShowTask, delayMills);
        }
        TextView unitTv = findViewById(R.id.uset_coin_info_unit);
        // 用户信息 start
        unitTv.setText(String.format(StringDecoder.decode(""), TextReplacer.resolveRewardUnit()));
        // Filled asynchronously by the user info request below.
        userCoinNumView = findViewById(R.id.user_coin_coin_info_num);
        // Peeks the pending double request. After the reward finishes, a non-null value selects
        // requestDouble. The reward needs a user click, so this is read before it can matter.
        doubleRequest = DoubleRequestSaver.peek();
        // Fills coin and balance as HTML on success; on failure the view keeps its layout text.
        ModuleService.getService(IUserService.class).getUserInfoFromNet(new ICommonRequestListener<UserInfoBean>() {
            @Override
            public void onSuccess(UserInfoBean userInfoBean) {
                if (userCoinNumView != null && userInfoBean != null && userInfoBean.getUserCoin() != null) {
                    Spanned spannedText = Html.fromHtml(String.format(StringDecoder.decode(""), userInfoBean.getUserCoin().getCoin(), userInfoBean.getBalance()));
                    userCoinNumView.setText(spannedText);
                }
            }

            @Override
            public void onFail(String s) {

            }
        });

    }

    /**
     * Builds a map from the given param plus reward, coin source and title, and reports it under
     * one event name. It is used by the close, more and double buttons and by flow ad clicks.
     */
    final void reportDoubleEvent(String param) {
        HashMap<String, String> map = new HashMap<>();
        map.put(StringDecoder.decode(""), param);
        map.put(StringDecoder.decode(""), String.valueOf(dialogBean.getReward()));
        map.put(StringDecoder.decode(""), dialogBean.getCoinFrom());
        map.put(StringDecoder.decode(""), dialogBean.getFromTitle());
        AdStatsReporter.getInstance(this).reportMap(StringDecoder.decode(""), map);
    }

    private void setupMoreBtn(int isShowMoreBtn, String moreBtnText) {
    }

    /**
     * Every ad request here passes through this helper, so all ads share the same adPath.
     */
    private void applyAdPath(SceneAdRequest adRequest) {
        adRequest.setAdPath(adPath);
    }


    /**
     * Runs through runOnUiThread, which executes at once on the main thread and queues otherwise.
     * isShowAd 0 gives GONE and any other value gives VISIBLE.
     */
    static void hideAdContainer(GeneralWinningDialog2 generalWinningDialog2, int isShowAd) {
        generalWinningDialog2.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                generalWinningDialog2.adContainer.setVisibility(isShowAd == 0 ? View.GONE : View.VISIBLE);
            }
        });

    }


    /**
     * Example: type 1 without the middle button shows "3", then 2 and 1 at one-second steps, and
     * at 0 reveals closeBtn and cancels the timer, about 3 s in all.
     */
    final void updateCloseButton(int adStyleType, boolean isOpenSimulateClick) {
        // When simulate click is active and the caller is not the simulate path, only hide the
        // close button; viewNowBtn is the exit then.
        if (calculateOpenSimulateClick() && !isOpenSimulateClick) {
            closeBtn.setVisibility(View.GONE);
            return;
        }
        // Close type 1 is the countdown case; every other value is handled in the else branch
        // below.
        if (adStyleType == 1) {
            if (adStyleType == 1) {

                if (dialogBean.isDisplayMiddleCloseBtn()) {
                    closeBtn.setVisibility(View.GONE);
                    countDownMiddleView.setVisibility(View.VISIBLE);
                    closeMiddleBtn.setVisibility(View.GONE);
                    countDownMiddleView.setText(String.format(StringDecoder.decode(""), countDownSeconds));
                } else {
                    countDownCloseView.setVisibility(View.VISIBLE);
                    closeBtn.setVisibility(View.GONE);
                    countDownCloseView.setText(String.format(StringDecoder.decode(""), countDownSeconds));
                }
                // Runs on the Timer thread. It decrements there and posts all view changes to the
                // main thread through handler.
                TimerTask task = new TimerTask() {
                    @Override
                    public void run() {
                        countDownSeconds--;
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                if (countDownSeconds <= 0) {
                                    if (dialogBean.isDisplayMiddleCloseBtn()) {
                                        countDownMiddleView.setVisibility(View.GONE);
                                        closeMiddleBtn.setVisibility(View.VISIBLE);
                                    } else {
                                        countDownCloseView.setVisibility(View.GONE);
                                        closeBtn.setVisibility(View.VISIBLE);
                                    }
                                    countDownTimer.cancel();
                                } else {
                                    if (dialogBean.isDisplayMiddleCloseBtn()) {
                                        countDownMiddleView.setText(String.format(StringDecoder.decode(""), countDownSeconds));
                                    } else {
                                        countDownCloseView.setText(String.format(StringDecoder.decode(""), countDownSeconds));
                                    }
                                }
                            }
                        });
                    }
                };
                // The first tick comes after 1 s, then every 1 s until cancelled.
                countDownTimer.schedule(task, 1000, 1000);
            }
        } else {
            // Without the multiple tag, no close button is shown here at all; the double ad
            // callbacks reveal it later.
            if (!dialogBean.isShowMultiple()) {
                closeBtn.setVisibility(View.GONE);
                return;
            }
            if (dialogBean.isDisplayMiddleCloseBtn()) {
                countDownMiddleView.setVisibility(View.GONE);
                closeMiddleBtn.setVisibility(View.VISIBLE);
                closeBtn.setVisibility(View.GONE);
            } else {
                countDownCloseView.setVisibility(View.GONE);
                closeBtn.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Reveals the ad background view, if the layout has one, and plays its entry animation.
     */
    public void openFlowAdAnimation() {
        View adViewBg = findViewById(R.id.sceneAdSd_ad_bg);
        if (adViewBg != null) {
            adViewBg.setVisibility(View.VISIBLE);
            Animation animation = AnimationUtils.loadAnimation(this, R.anim.sceneadsdk_ad_bg_anim);
            adViewBg.startAnimation(animation);
        }
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // Both close buttons show the close ad if it is loaded and hide the content, so only the
        // ad is visible; its onAdClosed then finishes. The launch dispatch and report run on
        // either path.
        if (v.getId() == R.id.sceneAdSdk_close || v.getId() == R.id.sceneAdSdk_close_middle) {
            //关闭广告位已加载
            if (dialogBean.getCloseDialogPosition() != null && closeAdLoaded) {
                closeAdWorker.show(this);
                contentLayout.setVisibility(View.INVISIBLE);
            } else {
                finish();
            }
            LaunchDispatcher.dispatchLaunch(this, StringDecoder.decode(""));
            reportDoubleEvent(StringDecoder.decode(""));
        } else if (v.getId() == R.id.sceneAdSd_more_btn) {

            // Jump types: -1 reports and finishes; 1 shows the close ad with an optional toast; 0
            // reports twice and finishes; 2 just finishes; 3 plays the gift animation before the
            // close ad; 4 reports, dispatches a launch and finishes. Other values do nothing.
            if (dialogBean.getMoreBtnJumpType() == -1) {
                String moreBtnText = dialogBean.getMoreBtnText();
                AdStatsReporter.getInstance(this).reportWithExtras(dialogBean.getFromTitle(), StringDecoder.decode("") + moreBtnText, "");
                finish();
            } else if (dialogBean.getMoreBtnJumpType() == 1) {
                //拉去关闭广告
                if (dialogBean.getCloseDialogPosition() != null && closeAdLoaded && closeAdWorker != null) {
                    closeAdWorker.show(this);
                    String closeAdTip = dialogBean.getCloseAdTip();
                    if (!TextUtils.isEmpty(closeAdTip)) {
                        ToastUtils.showSingleToast(this, closeAdTip);
                    }
                } else {
                    finish();
                }
                reportDoubleEvent(StringDecoder.decode(""));
            } else if (dialogBean.getMoreBtnJumpType() == 0) {
                String moreBtnText = dialogBean.getMoreBtnText();
                reportDoubleEvent(StringDecoder.decode(""));
                AdStatsReporter.getInstance(this).reportWithExtras(dialogBean.getFromTitle(), StringDecoder.decode("") + moreBtnText, "");
                finish();
            } else if (dialogBean.getMoreBtnJumpType() == 2) {
                finish();
            } else if (dialogBean.getMoreBtnJumpType() == 3) {
                // The gift view is created once and added over the whole window on MATCH_PARENT.
                // Later clicks reuse it.
                if (simulateClickOpen && closeAdLoaded && closeAdWorker != null) {
                    if (rewardGiftView == null) {
                        rewardGiftView = new CommonRewardGiftView(this);
                        ViewGroup decorView = (ViewGroup) getWindow().getDecorView();
                        decorView.addView(rewardGiftView, ViewGroup.LayoutParams.MATCH_PARENT,
                                ViewGroup.LayoutParams.MATCH_PARENT);
                    }
                    // The close ad is shown only when the gift animation calls back.
                    rewardGiftView.openGiftAnimation(() -> showCloseAd());
                    contentLayout.setVisibility(View.INVISIBLE);
                } else {
                    finish();
                }
            } else if (dialogBean.getMoreBtnJumpType() == 4) {
                String moreBtnText = dialogBean.getMoreBtnText();
                AdStatsReporter.getInstance(this).reportWithExtras(dialogBean.getFromTitle(), StringDecoder.decode("") + moreBtnText, "");
                LaunchDispatcher.dispatchLaunch(GeneralWinningDialog2.this, StringDecoder.decode(""));
                finish();
            }

        } else if (v.getId() == R.id.sceneAdSd_double_btn) {
            reportDoubleEvent(StringDecoder.decode(""));
            AdStatsReporter.getInstance(this).reportWithExtras(dialogBean.getFromTitle(), StringDecoder.decode(""), "");
            // Example: multiple "3" and reward 100 give a transition coin of (3-1)*100 = 200, the
            // extra coins doubling adds. A non-numeric multiple throws NumberFormatException.
            if (doubleAdLoaded && doubleAdWorker != null) {
                VideoAdTransitionBean transitionBean = new VideoAdTransitionBean();
                transitionBean.setCoin((Integer.valueOf(dialogBean.getMultiple()) - 1) * dialogBean.getReward());
                // showDoubleAd is passed as the continuation, so the video starts through the
                // transition controller.
                VideoAdTransitionController.getIns().showTransitionIfNeed(this, transitionBean, this::showDoubleAd);

            } else {
                ToastUtils.showSingleToast(this, getString(
                        R.string.sceneadsdk_winning_dialog_no_ad_tip));
            }
        }
        // Tracked after all branches, so every click on these views is recorded.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * 显示视频广告
     */
    private void showDoubleAd() {
        // Reached only from onClick after the doubleAdLoaded and non-null checks.
        doubleAdWorker.show(this);
    }

    /**
     * Runs only when an after-double position is configured. The worker has no listener and is
     * shown from the double ad's onAdClosed.
     */
    static void loadAfterDoubleAd(GeneralWinningDialog2 generalWinningDialog2) {
        if (generalWinningDialog2.dialogBean != null && !TextUtils.isEmpty(generalWinningDialog2.dialogBean.getAdPositionAfterDouble())) {
            SceneAdRequest adRequest = new SceneAdRequest(generalWinningDialog2.dialogBean.getAdPositionAfterDouble());
            generalWinningDialog2.applyAdPath(adRequest);
            generalWinningDialog2.afterDoubleAdWorker = new AdWorker(generalWinningDialog2, adRequest);
            generalWinningDialog2.afterDoubleAdWorker.load();
        }
    }


    /**
     * 设置倍数
     *
     * @param isNeedShowDouble 为0时隐藏翻倍按钮
     */
    static void refreshDoubleButton(GeneralWinningDialog2 generalWinningDialog2, int isNeedShowDouble) {
        // 0 hides the button and video icon; any other value shows them.
        generalWinningDialog2.doubleBtn.setVisibility(isNeedShowDouble == 0 ? View.GONE : View.VISIBLE);
        generalWinningDialog2.videoIcon.setVisibility(isNeedShowDouble == 0 ? View.GONE : View.VISIBLE);
        // Falls back to the default label when the config gives no button text.
        if (TextUtils.isEmpty(generalWinningDialog2.dialogBean.getDoubleBtnText())) {
            generalWinningDialog2.doubleBtn.setText(StringDecoder.decode(""));
        } else {
            generalWinningDialog2.doubleBtn.setText(generalWinningDialog2.dialogBean.getDoubleBtnText());
        }
        // The multiple tag follows the same visibility and restarts its animation on every
        // refresh.
        if (generalWinningDialog2.dialogBean.isShowMultiple()) {
            generalWinningDialog2.multipleTagView.setVisibility(isNeedShowDouble == 0 ? View.GONE : View.VISIBLE);
            generalWinningDialog2.multipleTagView.setText(
                    String.format(StringDecoder.decode(""),
                            generalWinningDialog2.dialogBean.getMultiple()));
            Animation animation = AnimationUtils.loadAnimation(generalWinningDialog2,
                    R.anim.sceneadsdk_double_btn_tag_anim);
            generalWinningDialog2.multipleTagView.startAnimation(animation);
        }
    }

    /**
     * 计算是否开启模拟点击
     */
    public boolean calculateOpenSimulateClick() {
        // Example: currentCount 7, afterHowMannyTimes 3 and everyNumTimes 2 give 4, and 4 % 2 ==
        // 0, so true; currentCount 6 gives 3, which is false. An everyNumTimes of 0 is true for
        // any positive gap and avoids modulo by zero.
        if (dialogBean.getMoreBtnJumpType() == 3 && dialogBean.getSimulateClick() != null) {
            int currentCount = dialogBean.getSimulateClick().getCurrentCount();
            int afterHowMannyTimes = dialogBean.getSimulateClick().getAfterHowMannyTimes();
            int everyNumTimes = dialogBean.getSimulateClick().getEveryNumTimes();
            int currentTimes = currentCount - afterHowMannyTimes;
            if (currentTimes > 0) {
                if (everyNumTimes == 0) {
                    return true;
                } else {
                    if (currentTimes % everyNumTimes == 0) {
                        return true;
                    } else {
                        return false;
                    }
                }
            } else {
                return false;
            }
        } else {
            return false;
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Posts a lifecycle event before the cleanup below.
        AdCoreManager.postEvent(StringDecoder.decode(""), StringDecoder.decode(""));
        // Cancelling stops pending ticks, so none post updates to a destroyed activity.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        if (doubleAdWorker != null) {
            doubleAdWorker.destroy();
        }
        if (closeAdWorker != null) {
            closeAdWorker.destroy();
        }
        if (flowAdWorker != null) {
            flowAdWorker.destroy();
        }
        // Drops the reference to the doubling request.
        doubleRequest = null;
        // Removes the delayed "more" task if it has not run yet.
        ThreadUtils.removeFromUiThread(delayedShowTask);
        EventBus.getDefault().unregister(this);


    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleEvent(WheelEvent wheelEvent) {
        if (wheelEvent == null) {
            return;
        }
        // what 11 only hides the loading dialog. what 12 also shows the doubled amount, such as
        // 100 * "2" = 200 when no third-party after-value is given.
        int what = wheelEvent.getWhat();
        if (what == 11) {
            ((BaseActivity) activityContext).hideDialog();
        } else if (what == 12) {
            ((BaseActivity) activityContext).hideDialog();
            if (dialogBean.getThirdParthDoubleAfter() != null) {
                tickerView.setText(dialogBean.getThirdParthDoubleAfter());
            } else {
                // parseInt throws NumberFormatException on a non-numeric multiple.
                int multiple = Integer.parseInt(dialogBean.getMultiple());
                tickerView.setText(String.valueOf(dialogBean.getReward() * multiple));
            }
        }
    }


    /**
     * Requires a non-null doubleRequest, which the reward callback checks. On success, the ticker
     * shows the reward returned by the request, unless the activity is already destroyed.
     */
    static void requestDouble(GeneralWinningDialog2 generalWinningDialog2) {
        generalWinningDialog2.doubleRequest.doRequest(new IDoubleListener() {
            @Override
            public void onSuccess(int reward) {
                if (generalWinningDialog2.isDestory()) {
                    return;
                }
                //加倍成功
                generalWinningDialog2.hideDialog();
                if (generalWinningDialog2.tickerView != null) {
                    generalWinningDialog2.tickerView.setText(String.valueOf(reward));
                }
            }

            @Override
            public void onFail(String e) {
                //加倍失败
                generalWinningDialog2.hideDialog();
            }
        });
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void thirdPartyDouble(ThirdPartyDataEvent thirdPartyDataEvent) {
        if (thirdPartyDataEvent == null) {
            return;
        }
        int what = thirdPartyDataEvent.getWhat();
        if (what == 1) {
            ((BaseActivity) activityContext).hideDialog();
            if (dialogBean.getThirdParthDoubleAfter() != null) {
                tickerView.setText(dialogBean.getThirdParthDoubleAfter());
            } else {
                int multiple = Integer.parseInt(dialogBean.getMultiple());
                tickerView.setText(String.valueOf(dialogBean.getReward() * multiple));
            }
        } else if (what == 2) {
            finish();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void showCloseAdEvent(SignInShowAdEvent event) {
        if (event == null) {
            return;
        }
        int what = event.getWhat();
        if (what == 1) {
            if (event.getData().getIsShow() == 1) {
                closeAdWorker.show(this);
                contentLayout.setVisibility(View.INVISIBLE);
            } else {
                finish();
            }
        } else if (what == 2) {
            finish();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed, so the dialog can only be left through its buttons, ads or
        // events.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Runs from delayedShowTask after the configured delay.
     */
    private void showDelayedViews() {
        ViewUtils.show(null);
    }
    /**
     * The completion target of the gift animation. The null check lets the animation end
     * harmlessly without a close ad.
     */
    private void showCloseAd() {
        if (closeAdWorker!=null){
            closeAdWorker.show(this);
        }
    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(0, 0);
    }
}
