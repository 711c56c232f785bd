/*
 * Shows a full-screen sign-in reward screen built from a QzxSignInDialogBean passed in the
 * launching intent, and runs three ad workers around it. onCreate fills the layout along one of
 * three branches (three-day sign, new user, returning user), starts loading a double-reward ad, a
 * banner ad and a close ad, and starts a countdown that unlocks the more button. Ad callbacks set
 * the loaded flags and button visibility, and onClick shows those ads or closes the screen. An
 * EventBus SignInDataEvent handled in handleEvent applies the doubled reward, and onDestroy
 * releases the workers, the timer and the EventBus registration made in onCreate.
 */
package com.xm.ark.support.functions.qzxSignInDialog;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.ad.listener.AdLoadListener;
import com.xm.ark.adcore.core.AdWorker;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.launch.LaunchDispatcher;
import com.xm.ark.adcore.utils.common.TextReplacer;
import com.xm.ark.base.BaseActivity;
import com.xm.ark.base.beans.qzxsign.QzxSignInDialogBean;
import com.xm.ark.base.common.ad.SceneAdPath;
import com.xm.ark.base.common.ad.SceneAdRequest;
import com.xm.ark.base.utils.toast.ToastUtils;
import com.xm.ark.statistics.AdStatsReporter;
import com.xm.ark.support.R;
import com.xm.ark.support.functions.qzxSignInDialog.controller.QzxSignInDialogController;
import com.xm.ark.support.functions.signInDialog.controller.SignInDialogController;
import com.xm.ark.support.functions.signInDialog.event.SignInDataEvent;
import com.xm.ark.support.views.ticker.TickerView;

import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

import unnamed.ImageLoadCallback;

/**
 * Activity that acts as the sign-in dialog; it is its own click listener for every button wired in
 * onCreate and is registered with EventBus while alive.
 */
public class QzxSignInDialog extends BaseActivity implements View.OnClickListener {

    public static final String CONFIG = StringDecoder.decode("");
    /**
     * Intent extra key under which onCreate expects the serialized QzxSignInDialogBean.
     */
    public static final String CONFIG_JSON_OBJECT = StringDecoder.decode("");
    public static final String CONFIG_STRING = StringDecoder.decode("");
    /**
     * Set to this in onCreate so anonymous callbacks and controller calls can use it, including
     * the casts to BaseActivity for showDialog and hideDialog.
     */
    Context context;
    /**
     * Background timer that decrements countdownSeconds once a second; it is cancelled when the
     * count reaches zero and again in onDestroy.
     */
    Timer countdownTimer;
    /**
     * Set by the close ad's onAdLoaded; onClick shows the close ad only when this is true,
     * otherwise it finishes directly.
     */
    boolean closeAdLoaded;
    /**
     * Set by the double ad's onAdLoaded; both the double button and the three-day button check it
     * before showing the ad and otherwise show a no-ad toast.
     */
    boolean doubleAdLoaded;
    /**
     * Remaining seconds before the more button closes the screen; the first timer tick runs at
     * once, so 4 becomes 3, 2, 1 and reaches 0 about three seconds after onCreate.
     */
    int countdownSeconds = 4;
    /**
     * Created on the main thread in onCreate so timer ticks can post their button updates back to
     * the UI thread.
     */
    Handler uiHandler;

    /**
     * Wrapper layout around the ad area; setAdLayoutVisibility hides it when the banner fails,
     * fails to show or is closed.
     */
    LinearLayout adContainer;
    Button moreButton;
    private SceneAdPath adPath;
    private TextView doubleButtonView;
    private QzxSignInDialogBean signInBean;
    private TickerView tickerView;
    private AdWorker closeAdWorker;
    AdWorker bannerAdWorker;
    private AdWorker doubleAdWorker;
    /**
     * Scene ids for the double-reward and banner ad requests, filled once by the static block
     * below.
     */
    private static final String doubleAdScene;
    private static final String bannerAdScene;

    static {
        doubleAdScene = StringDecoder.decode("");
        bannerAdScene = StringDecoder.decode("");

    }

    /**
     * 数据收集-上报点击事件
     *
     * @param winsceneid 上报的事件参数
     */
    final void reportRewardClick(String winsceneid) {
        // Builds the event properties from the given scene id plus the bean's reward, coin source
        // and title, so signInBean must be set before any call.
        HashMap<String, String> properties = new HashMap<>();
        properties.put(StringDecoder.decode(""), winsceneid);
        properties.put(StringDecoder.decode(""), String.valueOf(signInBean.getReward()));
        properties.put(StringDecoder.decode(""), signInBean.getCoinFrom());
        properties.put(StringDecoder.decode(""), signInBean.getFromTitle());
        AdStatsReporter.getInstance(this)
                .reportMap(StringDecoder.decode(""), properties);
    }

    /**
     * 数据收集-qzx统计
     *
     * @param action 事件类型
     * @param posId  附加参数，为空时使用默认值
     */
    private void reportSignEvent(String action, String posId) {
        // An empty posId is replaced by a decoded default before it can be added to the extras.
        if (posId.isEmpty()) {
            posId = StringDecoder.decode("");
        }
        try {
            // Statistics are sent only for three-day sign-ins or new users; for a returning user
            // with no three-day count, nothing is requested.
            if (signInBean.getHasSign3DayWithDay() != 0 || signInBean.getIsNewUser() == 1) {
                JSONObject extras = new JSONObject();

                // The three-day case takes precedence, so a new user with a nonzero three-day
                // count gets only the three-day extra.
                if (signInBean.getHasSign3DayWithDay() != 0) {
                    extras.put(StringDecoder.decode(""), StringDecoder.decode(""));
                } else {
                    if (signInBean.getIsNewUser() == 1) {
                        extras.put(StringDecoder.decode(""), StringDecoder.decode(""));
                    }
                }
                // posId is attached only for one particular action; for all other actions it is
                // ignored.
                if (action.equals(StringDecoder.decode(""))) {
                    extras.put(StringDecoder.decode(""), posId);
                }
                // Any exception from building the JSON extras or from the request is swallowed, so
                // statistics never interrupt the dialog flow.
                QzxSignInDialogController.getIns(context)
                        .requestQzxStatistics(action, extras);
            }
        } catch (Exception e) {
        }
    }

    /**
     * 切换双倍领取按钮与三日签到按钮的显示
     *
     * @param state 为0时隐藏两个按钮，否则显示
     */
    final void setCountdownState(int state) {
        // A state of 0 hides the button; any other value shows it. It is called with 1 when the
        // double ad loads and with 0 after its reward completes.
        doubleButtonView.setVisibility(state == 0 ? View.GONE : View.VISIBLE);
        doubleButtonView.setText(StringDecoder.decode(""));
        // The three-day sign button follows the same visibility as the double button.
        findViewById(R.id.sceneAdSd_activity_3daySignBtn)
                .setVisibility(state == 0 ? View.GONE : View.VISIBLE);
    }

    private void applyAdPath(SceneAdRequest adRequest) {
        // Every ad request built in onCreate passes through here so all three carry the path taken
        // from the intent, or an empty SceneAdPath.
        adRequest.setAdPath(adPath);
    }

    @Override
    public void finish() {
        super.finish();
        // Passing 0 for both animations removes the exit transition, so the activity disappears
        // without animating.
        overridePendingTransition(0, 0);
    }


    /***EventBus回调*/
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleEvent(final SignInDataEvent signInEvent) {
        // A null event is ignored; only what values 1 and 2 are handled and anything else falls
        // through.
        if (signInEvent == null) {
            return;
        }
        switch (signInEvent.getWhat()) {
            // Hides the dialog opened by showDialog in onRewardFinish, then shows the doubled
            // amount: a toast for three-day sign-ins, or the ticker and more button text
            // otherwise. With a reward of 50, both paths show 100.
            case 1: {
                ((BaseActivity) context).hideDialog();
                if (signInBean.getHasSign3DayWithDay() != 0) {
                    ToastUtils.makeText(context, String.format(StringDecoder.decode(""),
                            signInBean.getReward() * 2, TextReplacer.resolveRewardUnit()), Toast.LENGTH_LONG)
                            .show();
                    findViewById(R.id.sceneAdSd_activity_3daySignBtn).setVisibility(View.GONE);
                } else {
                    // The ticker gets the doubled value, so a reward of 30 changes the display to
                    // 60.
                    tickerView.setText(String.valueOf(signInBean.getReward() * 2));
                    moreButton.setText(StringDecoder.decode(""));
                }
            }
            break;
            // Also hides the dialog; only the three-day branch gives visible feedback, a toast and
            // a hidden sign button, while other branches change nothing else.
            case 2: {
                ((BaseActivity) context).hideDialog();
                if (signInBean.getHasSign3DayWithDay() != 0) {
                    ToastUtils.makeText(context, StringDecoder.decode(""), Toast.LENGTH_LONG)
                            .show();
                    findViewById(R.id.sceneAdSd_activity_3daySignBtn).setVisibility(View.GONE);
                }
            }
            break;
            default:
                break;
        }
    }

    /**
     * 高亮文本中首个匹配的片段
     *
     * @param text 输入的文本
     * @return 返回带有高亮效果的文本
     */
    public SpannableString highlightNumber(String text) {
        // Null or empty input returns an empty span without compiling the pattern.
        if (text == null || text.isEmpty()) {
            return new SpannableString("");
        }
        // 使用正则表达式查找
        Pattern pattern = Pattern.compile(StringDecoder.decode(""));
        // Only the first match is highlighted; later matches keep the default color.
        Matcher matcher = pattern.matcher(text);

        // 创建SpannableString对象
        SpannableString spannableString = new SpannableString(text);
        // 查找并设置高亮效果
        if (matcher.find()) {
            // 获取匹配到的片段
            String phrase = matcher.group();
            // The span starts at the first occurrence of the matched text: if the match is "12"
            // and it first occurs at index 5, the color covers indexes 5 to 7.
            int start = text.indexOf(phrase);
            int end = start + phrase.length();

            // 设置高亮颜色
            spannableString.setSpan(new ForegroundColorSpan(Color.parseColor(StringDecoder.decode(""))), start,
                    end, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        }
        return spannableString;
    }

    @SensorsDataInstrumented
    @Override
    public void onClick(View v) {
        // The more button does nothing until the countdown reaches zero; after that it reports,
        // finishes and reports the reward click.
        if (v.getId() == R.id.sceneAdSd_more_btn) {
            if (countdownSeconds <= 0) {
                reportSignEvent(StringDecoder.decode(""), StringDecoder.decode(""));
                // finish only schedules the close, so the reportRewardClick call after it still
                // runs.
                finish();
                reportRewardClick(StringDecoder.decode(""));
            }
        } else if (v.getId() == R.id.sceneAdSd_double_btn) {
            // The double button always reports its click and a stats event, even when no ad is
            // ready to show.
            reportRewardClick(StringDecoder.decode(""));
            AdStatsReporter.getInstance(this)
                    .reportWithExtras(signInBean.getFromTitle(), StringDecoder.decode(""), "");
            // 看广告获取双倍领取金额
            if (doubleAdLoaded && doubleAdWorker != null) {
                // Showing the double ad leads to onRewardFinish, which hides the buttons and asks
                // the controller to post the double.
                doubleAdWorker.show(QzxSignInDialog.this);
            } else {
                ToastUtils.showSingleToast(this, getString(R.string.sceneadsdk_winning_dialog_no_ad_tip));
            }
        } else if (v.getId() == R.id.sceneAdSd_activity_btn) {
            try {
                // Builds a nested launch JSON whose inner value is the bean's jump URL with a
                // decoded prefix, and hands its string form to LaunchDispatcher.
                String url = signInBean.getJumpUrl();
                JSONObject compositeInfo = new JSONObject();
                compositeInfo.put(StringDecoder.decode(""), StringDecoder.decode("") + url);
                JSONObject launchInfo = new JSONObject();
                launchInfo.put(StringDecoder.decode(""), StringDecoder.decode(""));
                launchInfo.put(StringDecoder.decode(""), compositeInfo);
                String launchInfoString = launchInfo.toString();
                LaunchDispatcher.dispatchLaunch(context, launchInfoString);
            } catch (Exception e) {
            }
            reportSignEvent(StringDecoder.decode(""), StringDecoder.decode(""));
            finish();
        } else if (v.getId() == R.id.sceneAdSd_activity_3daySignBtn) {
            // The three-day button reuses the double-reward ad and its load flag, so its reward
            // also goes through onRewardFinish.
            if (doubleAdLoaded && doubleAdWorker != null) {
                doubleAdWorker.show(QzxSignInDialog.this);
            } else {
                ToastUtils.showSingleToast(this, getString(R.string.sceneadsdk_winning_dialog_no_ad_tip));
            }
            reportSignEvent(StringDecoder.decode(""), StringDecoder.decode(""));
        } else if (v.getId() == R.id.sceneAdSdk_close) {
            // The close click is reported before the choice is made; when the close ad is shown,
            // finish comes from that ad's onAdClosed or onAdShowFailed.
            reportSignEvent(StringDecoder.decode(""), StringDecoder.decode(""));
            if (closeAdLoaded && closeAdWorker != null) {
                closeAdWorker.show(QzxSignInDialog.this);
            } else {
                finish();
            }
        }
        // Every click, handled or not, is passed to the SensorsData click tracker at the end.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views are looked up and listeners attached before the bean is read, so the click
        // handlers exist even when the bean is missing and the screen finishes.
        setContentView(R.layout.activity_qzx_sign_in_dialog);
        doubleAdLoaded = false;
        context = this;
        tickerView = findViewById(R.id.sceneAdSdk_ticker_view);

        // Loads a custom font from assets for the ticker digits.
        Typeface typeface = Typeface.createFromAsset(getAssets(), StringDecoder.decode(""));
        tickerView.setTypeface(typeface);

        doubleButtonView = findViewById(R.id.sceneAdSd_double_btn);
        doubleButtonView.setOnClickListener(this);

        findViewById(R.id.sceneAdSdk_close).setOnClickListener(this);

        moreButton = (Button) findViewById(R.id.sceneAdSd_more_btn);
        moreButton.setOnClickListener(this);

        adContainer = findViewById(R.id.sceneAdSdk_ad_linner_layout);

        TextView wUnitView = findViewById(R.id.general_winning_unit1);
        TextReplacer.replaceText(wUnitView);

        // Registration happens before the bean check; the matching unregister is in onDestroy,
        // which also runs when the bean is missing and finish is called.
        EventBus.getDefault().register(this);

        Intent intent = getIntent();
        // A missing bean shows a toast, and the null check below then finishes the activity.
        if (intent.getSerializableExtra(CONFIG_JSON_OBJECT) != null) {
            signInBean = (QzxSignInDialogBean) intent.getSerializableExtra(CONFIG_JSON_OBJECT);
        } else {
            ToastUtils.makeText(this, StringDecoder.decode(""), Toast.LENGTH_LONG).show();
        }

        // The ad path comes from a parcelable extra; without one, a new SceneAdPath is used so
        // applyAdPath never sets null.
        Parcelable path = intent.getParcelableExtra(StringDecoder.decode(""));
        if (path != null) {
            adPath = (SceneAdPath) path;
        } else {
            adPath = new SceneAdPath();
        }

        if (signInBean == null) {
            finish();
            return;
        } else {
            /*用户头像*/
            final ImageView headImage = findViewById(R.id.sceneadsdk_headImage);
            // Each image callback null-checks its captured view before setting the bitmap.
            ImageLoader.getInstance()
                    .loadImage(signInBean.getHeadImage(), new ImageLoadCallback() {
                        @Override
                        public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                            if (headImage != null) {
                                headImage.setImageBitmap(loadedImage);
                            }
                        }
                    });
            /*填充金币数字*/
            String coinString = String.valueOf(signInBean.getReward());
            // First sets a value formatted from 0 with a pattern built from the reward's digit
            // count (3 for a reward of 150), passing false, then sets the real reward.
            tickerView.setText(String.format(
                    StringDecoder.decode("") + coinString.length() + StringDecoder.decode(""), 0), false);
            tickerView.setText(coinString);

            // A nonzero three-day count selects the three-day layout and wires its button;
            // otherwise the thirty-day layout is shown for new or returning users.
            if (signInBean.getHasSign3DayWithDay() != 0) {
                findViewById(R.id.sceneAdSd_activity_3daySignBtn).setOnClickListener(this);
                findViewById(R.id.sceneadsdk_3daySign).setVisibility(View.VISIBLE);
                findViewById(R.id.sceneAdSdk_close).setVisibility(View.VISIBLE);
                TextView signTextView = findViewById(R.id.sceneadsdk_3daySign_sign);
                TextView titleTextView = findViewById(R.id.sceneadsdk_3daySign_title);

                ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.parseColor(StringDecoder.decode("")));
                // The three-day text is built from a decoded format and the day count; the color
                // span covers only the character at index 3, so the formatted text must be at
                // least 4 characters long.
                SpannableString spannableString = new SpannableString(
                        String.format(StringDecoder.decode(""), signInBean.getHasSign3DayWithDay()));
                spannableString.setSpan(colorSpan, 3, 4, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                signTextView.setText(spannableString);

                titleTextView.setText(signInBean.getSign3DayTitle());

                /*3日签到图片*/
                final ImageView signImage = findViewById(R.id.sceneadsdk_reward_3daySignImage);
                // The image URL comes from the bean's format string filled with the three-day
                // count.
                String signUrl = String.format(signInBean.getSign3DayFormat(),
                        signInBean.getHasSign3DayWithDay());
                ImageLoader.getInstance()
                        .loadImage(signUrl, new ImageLoadCallback() {
                            @Override
                            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                                if (signImage != null) {
                                    signImage.setImageBitmap(loadedImage);
                                }
                            }
                        });
            } else {
                findViewById(R.id.sceneadsdk_30daySign).setVisibility(View.VISIBLE);
                // New users get their own layout, the activity button and the reward image, and
                // the ticker row's top margin is set to 3 pixels.
                if (signInBean.getIsNewUser() == 1) {
                    findViewById(R.id.sceneadsdk_oldUser).setVisibility(View.GONE);
                    findViewById(R.id.sceneadsdk_newUser).setVisibility(View.VISIBLE);
                    findViewById(R.id.sceneAdSd_activity_btn).setOnClickListener(this);
                    findViewById(R.id.sceneadsdk_newUserTag1).setVisibility(View.VISIBLE);
                    LinearLayout tickerContainerView = findViewById(R.id.sceneAdSdk_ticker_linner_layout);
                    ViewGroup.MarginLayoutParams layoutParams =
                            (ViewGroup.MarginLayoutParams) tickerContainerView.getLayoutParams();
                    layoutParams.setMargins(0, 3, 0, 0);
                    tickerContainerView.setLayoutParams(layoutParams);
                    /*奖励标题*/
                    ((TextView) findViewById(R.id.sceneadsdk_newUser_rewardTitle))
                            .setText(signInBean.getRewardTitle());
                    /*奖励图片*/
                    final ImageView rewardImage = findViewById(R.id.sceneadsdk_reward_image);
                    ImageLoader.getInstance()
                            .loadImage(signInBean.getRewardImageUrl(), new ImageLoadCallback() {
                                @Override
                                public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                                    if (rewardImage != null) {
                                        rewardImage.setImageBitmap(loadedImage);
                                    }
                                }
                            });
                } else {
                    /*签到标题*/
                    TextView signInTitle = findViewById(R.id.sceneadsdk_signInTitle);
                    signInTitle.setText(signInBean.getSignInTitle());

                    /*提示文本*/
                    TextView sumView = findViewById(R.id.sceneadsdk_tipText);
                    // The tip text passes through highlightNumber, so its first regex match is
                    // colored.
                    sumView.setText(highlightNumber(signInBean.getTipText()));

                    /*红包数量*/
                    TextView redPacketTextView = findViewById(R.id.sceneadsdk_redPageNumber);
                    // The red packet count is shown only when it is nonzero and hidden when it is
                    // 0.
                    if (signInBean.getRedPackNumber() != 0) {
                        redPacketTextView.setText(StringDecoder.decode("") + signInBean.getRedPackNumber());
                        redPacketTextView.setVisibility(View.VISIBLE);
                    } else {
                        redPacketTextView.setVisibility(View.GONE);
                    }
                }
            }
        }
        // The double-reward ad is requested only when the bean asks for it; without it,
        // doubleAdLoaded stays false and both ad buttons just show the no-ad toast.
        if (signInBean.isShowDouble() && doubleAdWorker == null) {
            SceneAdRequest adRequest2 = new SceneAdRequest(doubleAdScene);
            applyAdPath(adRequest2);
            doubleAdWorker = new AdWorker(this, adRequest2, null,
                    new AdLoadListener() {
                        @Override
                        public void onAdLoaded() {
                            // Marks the ad as ready and shows the double and three-day buttons.
                            doubleAdLoaded = true;
                            setCountdownState(1);
                        }

                        @Override
                        public void onAdShowed() {
                        }

                        @Override
                        public void onAdFailed(String errorMsg) {
                        }

                        @Override
                        public void onAdClicked() {
                        }

                        @Override
                        public void onVideoFinish() {
                        }

                        @Override
                        public void onRewardFinish() {
                            // After the reward, both buttons are hidden so the double cannot be
                            // claimed twice, a dialog is shown, and the controller posts the
                            // double; handleEvent later hides the dialog.
                            setCountdownState(0);
                            ((BaseActivity) context).showDialog();
                            SignInDialogController.getIns(context).postDouble();
                        }

                        @Override
                        public void onAdShowFailed() {
                        }
                    });
            doubleAdWorker.load();
        }
        // The banner is placed in the xmSceneAdContainer view and shown as soon as it loads.
        if (bannerAdWorker == null) {
            AdWorkerParams params = new AdWorkerParams();
            params.setBannerContainer((ViewGroup) findViewById(R.id.xmSceneAdContainer));
            SceneAdRequest adRequest = new SceneAdRequest(bannerAdScene);
            applyAdPath(adRequest);
            bannerAdWorker = new AdWorker(this, adRequest, params,
                    new AdLoadListener() {

                        @Override
                        public void onAdLoaded() {
                            if (bannerAdWorker != null) {
                                bannerAdWorker.show(QzxSignInDialog.this);
                            }
                        }

                        @Override
                        public void onAdShowed() {
                        }

                        @Override
                        public void onAdFailed(String errorMsg) {
                            // Load failure, close and show failure all hide the ad wrapper through
                            // setAdLayoutVisibility with state 0.
                            setAdLayoutVisibility(QzxSignInDialog.this, 0);
                        }

                        @Override
                        public void onAdClicked() {
                            // A banner click is reported as a reward click with a decoded scene
                            // id.
                            reportRewardClick(StringDecoder.decode(""));
                        }

                        @Override
                        public void onAdClosed() {
                            setAdLayoutVisibility(QzxSignInDialog.this, 0);
                        }

                        @Override
                        public void onAdShowFailed() {
                            setAdLayoutVisibility(QzxSignInDialog.this, 0);
                        }

                        @Override
                        public void onVideoFinish() {
                        }

                        @Override
                        public void onStimulateSuccess() {
                        }
                    });
            bannerAdWorker.load();
        }
        // The close ad is only loaded here and shown later from the close button.
        if (closeAdWorker == null) {
            SceneAdRequest adRequest3 = new SceneAdRequest(StringDecoder.decode(""));
            applyAdPath(adRequest3);
            closeAdWorker = new AdWorker(this, adRequest3, null,
                    new AdLoadListener() {
                        @Override
                        public void onAdLoaded() {
                            closeAdLoaded = true;
                        }

                        @Override
                        public void onAdShowFailed() {
                            // Whether the close ad fails to show or is closed, the activity
                            // finishes, so the close button always ends the screen.
                            finish();
                        }

                        @Override
                        public void onAdClosed() {
                            finish();
                        }
                    });
        }
        // load runs on every pass through onCreate that gets past the bean check, outside the null
        // guard above.
        closeAdWorker.load();

        highlightNumber("");

        // Schedules a tick with no initial delay and a 1000 ms period, so the button text updates
        // at once and then once a second.
        countdownTimer = new Timer();
        // Ticks run on the timer thread, so UI changes are posted through this handler to the main
        // thread.
        uiHandler = new Handler();
        // 设置定时任务，每秒递减计数
        countdownTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                // 倒计时减一
                countdownSeconds--;

                // 在UI线程更新UI
                uiHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // At zero the button gets its final label and the timer cancels itself;
                        // until then it shows the remaining seconds followed by a decoded suffix.
                        if (countdownSeconds <= 0) {
                            // 倒计时结束
                            moreButton.setText(StringDecoder.decode(""));
                            countdownTimer.cancel();
                        } else {
                            // 更新按钮文本
                            moreButton.setText(countdownSeconds + StringDecoder.decode(""));
                        }
                    }
                });
            }
        }, 0, 1000); // 每1000毫秒递减一次

        // Reports the dialog being shown, after all views and ads have been set up.
        reportSignEvent(StringDecoder.decode(""), StringDecoder.decode(""));
    }

    /**
     * Static helper that can be called from ad callbacks on any thread, because the visibility
     * change is moved onto the UI thread.
     */
    static void setAdLayoutVisibility(final QzxSignInDialog activity, final int state) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Like setCountdownState, a state of 0 hides the container and any other value
                // shows it.
                activity.adContainer.setVisibility(state == 0 ? View.GONE : View.VISIBLE);
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Each worker is destroyed only if it was created, since onCreate can return before
        // creating them when the bean is missing.
        if (doubleAdWorker != null) {
            doubleAdWorker.destroy();
        }
        if (bannerAdWorker != null) {
            bannerAdWorker.destroy();
        }
        if (closeAdWorker != null) {
            closeAdWorker.destroy();
        }
        // Cancels the countdown if the activity is destroyed before the count reaches zero.
        if (countdownTimer != null) {
            countdownTimer.cancel();
        }
        // Balances the register call in onCreate.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed by returning true, so the screen can only be left through its
        // own buttons; other keys use the default handling.
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                return true;
            default:
                break;
        }
        return super.onKeyDown(keyCode, event);
    }
}
