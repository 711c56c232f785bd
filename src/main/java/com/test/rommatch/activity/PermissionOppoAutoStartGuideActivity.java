/*
 * Runs a looping guide animation in which a finger image moves and two custom switches turn on,
 * one after the other. The layout is chosen from the ROM version code. onCreate colours part of
 * the first tip, styles both switches and then calls startAnimation. startAnimation plays two
 * animators together. When they end, it checks the first switch and runs a third animator 200 ms
 * later. That animator's end checks the second switch, posts a hide at 1000 ms and a restart at
 * 2000 ms. One handler carries every delayed step, so onDestroy clears it before cancelling the
 * animators. finish hands the tip text to ToastHelper before closing.
 */
package com.test.rommatch.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.quavafen.callshow.StringDecoder;
import com.test.rommatch.R;
import com.test.rommatch.util.RomPermissionManager2;
import com.test.rommatch.util.ToastHelper;
import com.test.rommatch.view.Switch;

import java.util.ArrayList;
import java.util.List;

import unnamed.AdPathResolver;

public class PermissionOppoAutoStartGuideActivity extends AppCompatActivity {

    public static final int INITIAL_VALUE = 0;
    /**
     * Keeps all three ObjectAnimators, including the third one, which the set never plays, so
     * onDestroy can cancel each of them.
     */
    private List<ObjectAnimator> animators = new ArrayList<>(10);
    ImageView fingerImage;
    private TextView tipsText;
    Switch firstSwitch, secondSwitch;
    private Handler handler = new Handler();
    /**
     * Built on the first startAnimation call and reused on every loop, so the listener is attached
     * only once.
     */
    private AnimatorSet animatorSet;

    private void startAnimation() {
        // Resets the finger each loop, because the third animator leaves it at its end value.
        fingerImage.setTranslationX(INITIAL_VALUE); // 复位
        fingerImage.setTranslationY(INITIAL_VALUE); // 复位

        // Only the first call builds the set; later restarts simply start it again.
        if (animatorSet == null) {
            animatorSet = new AnimatorSet();
            animatorSet.setInterpolator(new LinearInterpolator());
            ObjectAnimator animator = ObjectAnimator.ofFloat(fingerImage, StringDecoder.decode(""),
                    new float[]{AdPathResolver.dpToPx(10), INITIAL_VALUE});
            animator.setDuration(600);
            animators.add(animator);

            ObjectAnimator animator2 = ObjectAnimator.ofFloat(fingerImage, StringDecoder.decode(""),
                    new float[]{-AdPathResolver.dpToPx(100), INITIAL_VALUE});
            animator2.setDuration(600);
            animators.add(animator2);

            // Started 200 ms after the set ends by AnimatorStartTask, not by the set.
            ObjectAnimator thirdAnimator = ObjectAnimator.ofFloat(fingerImage, StringDecoder.decode(""),
                    new float[]{INITIAL_VALUE, AdPathResolver.dpToPx(50)});
            thirdAnimator.setDuration(500);
            animators.add(thirdAnimator);

            // Both animators last 600 ms, so the set ends after 600 ms; a full loop is 600 + 200 +
            // 500 + 2000 = 3300 ms.
            animatorSet.play(animator).with(animator2);
            animatorSet.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator arg0) {
                    // The finger is made visible each time the set starts.
                    fingerImage.setVisibility(View.VISIBLE);
                }

                @Override
                public void onAnimationRepeat(Animator arg0) {

                }

                @Override
                public void onAnimationEnd(Animator arg0) {

                    firstSwitch.setChecked(true);
                    startAnimatorDelayed(PermissionOppoAutoStartGuideActivity.this, thirdAnimator, new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {

                            secondSwitch.setChecked(true);
                            // Both delays count from the end of the third animator, so the hide
                            // runs 1000 ms before the restart.
                            handler.postDelayed(new OppoHideViewsRunnable(PermissionOppoAutoStartGuideActivity.this), 1000);
                            handler.postDelayed(PermissionOppoAutoStartGuideActivity.this::startAnimation, 2000);
                        }

                    });
                }

                @Override
                public void onAnimationCancel(Animator arg0) {

                }
            });
        }
        animatorSet.start();
    }

    /**
     * Posts on the activity's handler so a pending start is dropped by onDestroy.
     */
    static void startAnimatorDelayed(PermissionOppoAutoStartGuideActivity activity, ObjectAnimator animator, Animator.AnimatorListener listener) {
        activity.handler.postDelayed(new AnimatorStartTask(animator, listener), 200);
    }

    @Override
    public void finish() {
        // tipsText is assigned in onCreate, so this must not run before onCreate has found it; the
        // coloured tip text is passed as is.
        ToastHelper.startRepeatingToast(tipsText.getText(), false);
        super.finish();
    }

    @SensorsDataInstrumented
    public void onClick(View view) {
        // Closes the guide first, then reports the click to the analytics helper.
        finish();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Code 4 selects style4; codes 5 and 6 both select style5; any other value falls back to
        // the default layout. Each layout must contain tips_tv1, guide_finger, switch_btn_2 and
        // switch_btn_3, because they are looked up whatever the layout.
        int romVersionCode = RomPermissionManager2.getInstance().getRomVersionCode();
        int layoutId;
        switch (romVersionCode) {
            case 4:
                layoutId = R.layout.activity_permission_open_oppo_autostart_guide_style4;
                break;
            case 5:
                layoutId = R.layout.activity_permission_open_oppo_autostart_guide_style5;
                break;
            case 6:
                layoutId = R.layout.activity_permission_open_oppo_autostart_guide_style5;
                break;
            default:
                layoutId = R.layout.activity_permission_open_oppo_autostart_guide;
                break;
        }
        setContentView(layoutId);

        int taskId = getTaskId();
        // OppoTaskToFrontRunnable receives the task id taken now and runs 500 ms later on the same
        // handler, so onDestroy can still drop it.
        handler.postDelayed(new OppoTaskToFrontRunnable(this, taskId), 500);

        tipsText = (TextView) findViewById(R.id.tips_tv1);
        String tip1 = StringDecoder.decode("");
        SpannableString name1 = new SpannableString(tip1);
        // Colours characters 2 to 5 (end 6 is exclusive), so the decoded tip needs at least 6
        // characters, or setSpan throws IndexOutOfBoundsException.
        name1.setSpan(new ForegroundColorSpan(AdPathResolver.getColor(RomPermissionManager2.getInstance().getRomVersionCode())), 2, 6,
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        tipsText.setText(name1);

        fingerImage = (ImageView) findViewById(R.id.guide_finger);
        fingerImage.setImageResource(AdPathResolver.getFingerImageRes(RomPermissionManager2.getInstance().getRomVersionCode()));

        firstSwitch = (Switch) findViewById(R.id.switch_btn_2);
        // Each decoded colour must parse with Color.parseColor, or onCreate throws
        // IllegalArgumentException.
        firstSwitch.setColors(Color.parseColor(StringDecoder.decode("")), Color.parseColor(StringDecoder.decode("")), Color.parseColor(StringDecoder.decode("")), Color.parseColor(StringDecoder.decode("")));
        secondSwitch = (Switch) findViewById(R.id.switch_btn_3);
        secondSwitch.setColors(Color.parseColor(StringDecoder.decode("")), Color.parseColor(StringDecoder.decode("")), Color.parseColor(StringDecoder.decode("")), Color.parseColor(StringDecoder.decode("")));

        // Called last, because the animation listeners use the finger and both switches found
        // above.
        startAnimation();
    }

    @Override
    protected void onDestroy() {
        // Clearing the handler first stops pending starts, hides and restarts from reaching views
        // after destruction.
        handler.removeCallbacksAndMessages(null);
        if (animatorSet != null) {
            // Listeners come off before cancel, because cancel also calls onAnimationEnd, which
            // would otherwise check a switch and post the third animator.
            animatorSet.removeAllListeners();
            animatorSet.cancel();
            StringDecoder.decode("");
            StringDecoder.decode("");
        }
        if (!animators.isEmpty()) {
            for (ObjectAnimator animator : animators) {
                // Each animator is stripped before cancel for the same reason, so no end callback
                // posts a new loop.
                animator.removeAllListeners();
                animator.cancel();
            }
            animators.clear();
            StringDecoder.decode("");
            StringDecoder.decode("");
        }
        super.onDestroy();
    }
}
