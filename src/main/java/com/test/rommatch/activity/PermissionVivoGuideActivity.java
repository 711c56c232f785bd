/*
 * Shows an animated step-by-step guide with the app's name, icon and a permission name taken from
 * the intent. onCreate binds the views and posts startCountDown one second later; that call starts
 * a VivoCountDownTimer and calls advanceGuideStep, which moves the animation view and plays a
 * click animator set. When that set ends, playAnimationLoop starts a fade animator whose listener
 * is VivoFadeAnimatorListener. The set button closes the screen at once, and the countdown text
 * does so after the timer finishes. Every finish shows a repeating toast with the permission name,
 * and onDestroy clears handler callbacks and animators.
 */
package com.test.rommatch.activity;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.quavafen.callshow.StringDecoder;
import com.test.rommatch.R;
import com.test.rommatch.util.RomDetector;
import com.test.rommatch.util.ToastHelper;
import com.test.rommatch.view.Switch;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import unnamed.AdPathResolver;
import unnamed.AppInfoUtils;

public class PermissionVivoGuideActivity extends AppCompatActivity {

    public static final int INITIAL_VALUE = 0;
    /**
     * Package-visible so VivoCountDownTimer can write the remaining seconds into it and enable it
     * when time runs out.
     */
    TextView countDownText;
    /**
     * Holds the three click animators built on the first advanceGuideStep call, so onDestroy can
     * cancel each one.
     */
    private List<ObjectAnimator> clickAnimators = new ArrayList<>(10);
    private AnimatorSet stepAnimatorSet;
    private ObjectAnimator fadeAnimator;
    private View dashStep1;
    private View dashStep2;
    private View dashStep3;
    private View dashStep4;
    private View animationView;
    private View clickView;
    /**
     * Created on the first startCountDown call and reused afterwards. It runs 10 seconds with a
     * tick every 500 ms.
     */
    private CountDownTimer countDownTimer;
    /**
     * A no-arg Handler binds to the looper of the thread creating the activity, here the main
     * thread, so posted work can touch views. onDestroy removes everything queued on it.
     */
    private Handler handler = new Handler();
    private TextView step3Text;
    private TextView step4Text;
    private Switch switchButton;
    private ImageView appIconView;
    private    TextView appNameText;
    private TextView setButton;
    private TextView permissionNameText;
    /**
     * Counts the guide steps taken. advanceGuideStep increments it only while it is 3 or less, so
     * it stops at 4.
     */
    private int stepIndex = 0;

    /**
     * Reached from the one-second post in onCreate. A second call would restart the same timer
     * from 10 seconds rather than create another, and it would also advance the guide one more
     * step.
     */
    public void startCountDown() {
        if (countDownTimer == null) {
            countDownTimer = new VivoCountDownTimer(this, 10000L, 500L);
        }
        countDownTimer.start();
        advanceGuideStep();
    }

    /**
     * Static so listeners outside the activity can call it with the activity. The animator runs
     * from 1 to 0 linearly over 500 ms on a property named by a decoded string. It is built once,
     * with VivoFadeAnimatorListener attached only at creation, and restarted on every call.
     */
    static void playAnimationLoop(PermissionVivoGuideActivity permissionVivoGuideActivity) {
        if (permissionVivoGuideActivity.fadeAnimator == null) {
            permissionVivoGuideActivity.fadeAnimator = ObjectAnimator.ofFloat(permissionVivoGuideActivity.animationView, StringDecoder.decode(""), new float[]{1F, 0F});
            permissionVivoGuideActivity.fadeAnimator.setInterpolator(new LinearInterpolator());
            permissionVivoGuideActivity.fadeAnimator.setDuration(500);
            permissionVivoGuideActivity.fadeAnimator.addListener(new VivoFadeAnimatorListener(permissionVivoGuideActivity));
        }
        permissionVivoGuideActivity.fadeAnimator.start();
    }

    // Moves the guide marker according to the current step, then replays the click animation.
    final void advanceGuideStep() {
        // Past step 3 the guide stops and the last marker position stays. Order matters:
        // cancelling a running set still delivers onAnimationEnd, which starts the fade through
        // playAnimationLoop, so the fade is cancelled second. The views are then reset to alpha 1
        // and scale 1.
        if (stepIndex > 3) {
            if (stepAnimatorSet != null) {
                stepAnimatorSet.cancel();
            }
            if (fadeAnimator != null) {
                fadeAnimator.cancel();
            }
            clickView.setAlpha(1F);
            clickView.setScaleX(1F);
            clickView.setScaleY(1F);
            animationView.setAlpha(1F);
        } else {
            stepIndex++;
            // The layout is chosen by the step value before the increment.
            switch (stepIndex - 1) {
                // Step value 0 matches no case, so the first call keeps the layout's initial
                // position and dash visibility. Calls seeing 1, 2 and 3 move the marker to 130,
                // 250 and 360 dp and show only the matching dash.
                case 1:
                    animationView.setTranslationY(AdPathResolver.dpToPx(130));
                    dashStep1.setVisibility(View.INVISIBLE);
                    dashStep2.setVisibility(View.VISIBLE);
                    dashStep3.setVisibility(View.INVISIBLE);
                    dashStep4.setVisibility(View.INVISIBLE);
                    break;
                case 2:
                    animationView.setTranslationY(AdPathResolver.dpToPx(250));
                    dashStep1.setVisibility(View.INVISIBLE);
                    dashStep2.setVisibility(View.INVISIBLE);
                    dashStep3.setVisibility(View.VISIBLE);
                    dashStep4.setVisibility(View.INVISIBLE);
                    break;
                case 3:
                    animationView.setTranslationY(AdPathResolver.dpToPx(360));
                    dashStep1.setVisibility(View.INVISIBLE);
                    dashStep2.setVisibility(View.INVISIBLE);
                    dashStep3.setVisibility(View.INVISIBLE);
                    dashStep4.setVisibility(View.VISIBLE);
                    break;
            }

            // Reset before each replay so the click animation starts from alpha 1 and scale 1,
            // even if an earlier run left the views part-way through.
            clickView.setAlpha(1F);
            clickView.setScaleX(1F);
            clickView.setScaleY(1F);
            animationView.setAlpha(1F);
            // Built only on the first step and reused afterwards. All three animators target
            // clickView and run together for the set's 1000 ms with an accelerating curve. A
            // repeat count of 1 makes each play twice before the set ends.
            if (stepAnimatorSet == null) {
                stepAnimatorSet = new AnimatorSet();
                stepAnimatorSet.setInterpolator(new AccelerateInterpolator());
                stepAnimatorSet.setDuration(1000);
                // Property names come from decoded strings. The first two animators run from 1 to
                // 3 and the third from 1 to 0.
                ObjectAnimator clickScaleAnimator = ObjectAnimator.ofFloat(clickView, StringDecoder.decode(""), new float[]{1F, 3F});
                clickScaleAnimator.setRepeatMode(ObjectAnimator.RESTART);
                clickScaleAnimator.setRepeatCount(1);
                clickAnimators.add(clickScaleAnimator);
                ObjectAnimator clickAlphaAnimator = ObjectAnimator.ofFloat(clickView, StringDecoder.decode(""), new float[]{1F, 3F});
                clickAlphaAnimator.setRepeatMode(ObjectAnimator.RESTART);
                clickAlphaAnimator.setRepeatCount(1);
                clickAnimators.add(clickAlphaAnimator);
                ObjectAnimator animationAlphaAnimator = ObjectAnimator.ofFloat(clickView, StringDecoder.decode(""), new float[]{1F, 0F});
                animationAlphaAnimator.setRepeatMode(ObjectAnimator.RESTART);
                animationAlphaAnimator.setRepeatCount(1);
                clickAnimators.add(animationAlphaAnimator);
                stepAnimatorSet.play(clickScaleAnimator).with(clickAlphaAnimator).with(animationAlphaAnimator);
                // Only the end callback acts: when the click set ends, or is cancelled, the fade
                // starts through playAnimationLoop.
                stepAnimatorSet.addListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationCancel(Animator animation) {
                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        playAnimationLoop(PermissionVivoGuideActivity.this);
                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {
                    }

                    @Override
                    public void onAnimationStart(Animator animation) {
                    }
                });
            }

            stepAnimatorSet.start();
        }

    }

    /**
     * Every close path ends here, so the repeating toast fires for both clickable views and any
     * other finish call. It reads permissionNameText, which onCreate binds.
     */
    @Override
    public void finish() {
        ToastHelper.startRepeatingToast(permissionNameText.getText(), true);
        super.finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_permission_vivo_guide);
        // When RomDetector.isTertiaryRom is true, a StratifyGroup task is posted after 500 ms with
        // this activity's task id, read now.
        if (RomDetector.isTertiaryRom()) {
            int taskId = getTaskId();
            handler.postDelayed(new StratifyGroup(this, taskId), 500);
        }
        step3Text = findViewById(R.id.tv_step_3);
        permissionNameText = findViewById(R.id.tv_permission_name);
        step4Text = findViewById(R.id.tv_step_4);
        String appName = AppInfoUtils.getAppName(this, getPackageName());
        // The format pattern is decoded. The app name is looked up once and reused for the name
        // label below.
        step4Text.setText(String.format(StringDecoder.decode(""), appName));

        appNameText = findViewById(R.id.tv_app_name);
        appNameText.setText(appName);
        appIconView = findViewById(R.id.iv_app_icon);

        Drawable icon = AppInfoUtils.getAppIcon(this, getPackageName());
        appIconView.setImageDrawable(icon);
        switchButton = findViewById(R.id.switch_btn);
        // Four colours are parsed from decoded strings, and Color.parseColor throws
        // IllegalArgumentException on a malformed value.
        switchButton.setColors(Color.parseColor(StringDecoder.decode("")), Color.parseColor(StringDecoder.decode("")), Color.parseColor(StringDecoder.decode("")), Color.parseColor(StringDecoder.decode("")));
        switchButton.setChecked(true);
        setButton = findViewById(R.id.btn_set);
        setButton.setOnClickListener(this::onClick);
        countDownText = findViewById(R.id.tv_count_down);
        // Disabled until VivoCountDownTimer.onFinish enables it, so this listener reacts only
        // after the countdown ends, while the set button works at once.
        countDownText.setEnabled(false);
        countDownText.setOnClickListener(this::onClick);
        dashStep1 = findViewById(R.id.dash_step_1);
        dashStep2 = findViewById(R.id.dash_step_2);
        dashStep3 = findViewById(R.id.dash_step_3);
        dashStep4 = findViewById(R.id.dash_step_4);
        animationView = findViewById(R.id.animation_view);
        findViewById(R.id.guide_finger);
        clickView = findViewById(R.id.click_view);
        // Posted on this handler rather than run directly, so onDestroy's
        // removeCallbacksAndMessages drops it if the screen closes within the first second.
        handler.postDelayed(this::startCountDown, 1000);
        Intent intent = getIntent();
        // With no intent, or an empty extra, step 3 and the permission name label keep their
        // layout text, and finish's toast shows that text.
        if (intent != null) {
            String permissionName = intent.getStringExtra(StringDecoder.decode(""));
            if (!TextUtils.isEmpty(permissionName)) {
                step3Text.setText(String.format(StringDecoder.decode(""), permissionName));
                permissionNameText.setText(permissionName);
            }
        }
    }

    /**
     * Shared by both clickable views through method references. It finishes the activity first,
     * then reports the click to Sensors Data.
     */
    @SensorsDataInstrumented
    public void onClick(View v) {
        finish();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }


    @Override
    protected void onDestroy() {
        // A null token removes every pending runnable and message, including the delayed
        // startCountDown and the StratifyGroup task.
        handler.removeCallbacksAndMessages(null);

        // Cancelling the set still calls its end listener, which can start the fade through
        // playAnimationLoop. The fade is therefore cancelled and released only after this block.
        if (stepAnimatorSet != null) {
            stepAnimatorSet.cancel();
            stepAnimatorSet.removeAllListeners();
            stepAnimatorSet = null;
        }

        if (fadeAnimator != null) {
            fadeAnimator.cancel();
            fadeAnimator.removeAllListeners();
            fadeAnimator = null;
        }

        // Listeners are removed before each cancel here, so these animators send no cancel or end
        // callbacks. The list is emptied afterwards.
        if (!clickAnimators.isEmpty()) {
            Iterator iterator = clickAnimators.iterator();

            while (iterator.hasNext()) {
                ObjectAnimator animator = (ObjectAnimator) iterator.next();
                animator.removeAllListeners();
                animator.cancel();
            }

            clickAnimators.clear();
            StringDecoder.decode("");
            StringDecoder.decode("");
        }

        super.onDestroy();
    }
}
