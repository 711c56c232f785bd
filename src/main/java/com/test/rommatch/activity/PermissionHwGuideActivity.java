/*
 * Shows a guide screen that walks the user through a settings page. The screen has two tip texts,
 * each with part of the text colored by a color chosen from the ROM version code, plus this app's
 * name and icon, four preset switches, and a finger image that moves over them. onCreate builds an
 * AnimatorSet that plays the first two animators together. It hands all seven animators to
 * HwGuideAnimatorListener, and the static startAnimatorDelayed posts delayed starts on the shared
 * handler. onDestroy empties that handler and cancels the set and every animator, so nothing moves
 * the finger after the screen is gone.
 */
package com.test.rommatch.activity;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableString;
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
import unnamed.AppInfoUtils;

public class PermissionHwGuideActivity extends AppCompatActivity {
    private TextView tipsTextView1;
    private TextView tipsTextView2;
    ImageView guideFinger;
    Switch switchBtn1;
    Switch switchBtn2;
    Switch switchBtn3;
    Switch switchBtn4;
    AnimatorSet guideAnimatorSet;
    /**
     * Keeps every ObjectAnimator built in onCreate so onDestroy can remove its listeners and
     * cancel it. The initial capacity of 10 covers the seven that are added.
     */
    private List<ObjectAnimator> animators = new ArrayList<>(10);
    /**
     * The no-argument Handler binds to the looper of the thread that builds the activity.
     * startAnimatorDelayed posts to it, and onDestroy clears it.
     */
    Handler handler = new Handler();

    @SensorsDataInstrumented
    public void onClick(View v) {
        finish();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    public void finish() {
        // Runs on every path that calls finish, including onClick, so the toast starts just before
        // the activity closes.
        ToastHelper.startRepeatingToast(StringDecoder.decode(""), false);
        super.finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_permission_hw_guide);
        // The name and icon are looked up for this app's own package. The name is used both inside
        // the first tip and in the header views.
        String appName = AppInfoUtils.getAppName(getApplicationContext(), getPackageName());
        Drawable icon = AppInfoUtils.getAppIcon(getApplicationContext(), getPackageName());
        tipsTextView1 = findViewById(R.id.tips_tv1);
        String tipText2 = StringDecoder.decode("");
        tipText2 += appName;
        tipText2 += StringDecoder.decode("");
        // Both positions come from indexOf on the assembled text. The span runs from start+1 up to
        // end, so the character at start is left uncolored. For example, start 4 and end 9 color
        // characters 5 through 8. If either search returns -1, the plain text is set instead, so
        // setSpan never gets a negative range.
        int start = tipText2.indexOf(StringDecoder.decode(""));
        int end = tipText2.indexOf(StringDecoder.decode(""));
        if (start >= 0 && end >= 0) {
            SpannableString ss = new SpannableString(tipText2);
            ss.setSpan(new ForegroundColorSpan(AdPathResolver.getColor(RomPermissionManager2.getInstance().getRomVersionCode())), start + 1, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            tipsTextView1.setText(ss);
        } else {
            tipsTextView1.setText(tipText2);
        }
        String tipsStr = StringDecoder.decode("");
        tipsTextView2 = findViewById(R.id.tips_tv2);
        SpannableString ss = new SpannableString(tipsStr);
        // The fixed range 8 to 9 colors exactly one character, at index 8. This needs tipsStr to
        // have at least 9 characters, because otherwise SpannableString.setSpan throws
        // IndexOutOfBoundsException.
        ss.setSpan(new ForegroundColorSpan(AdPathResolver.getColor(RomPermissionManager2.getInstance().getRomVersionCode())), 8, 9, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        tipsTextView2.setText(ss);

        TextView appNameTv = findViewById(R.id.tv_app_name);
        ImageView appIcon = findViewById(R.id.iv_app_icon);
        appNameTv.setText(appName);
        appIcon.setImageDrawable(icon);

        guideFinger = findViewById(R.id.guide_finger);
        switchBtn1 = findViewById(R.id.switch_btn_1);
        // The first switch starts checked and the other three start unchecked. Each switch gets
        // its own four parsed colors.
        switchBtn1.setChecked(true);
        switchBtn1.setColors(
                Color.parseColor(StringDecoder.decode("")),
                Color.parseColor(StringDecoder.decode("")),
                Color.parseColor(StringDecoder.decode("")),
                Color.parseColor(StringDecoder.decode(""))
        );
        switchBtn2 = findViewById(R.id.switch_btn_2);
        switchBtn2.setChecked(false);
        switchBtn2.setColors(
                Color.parseColor(StringDecoder.decode("")),
                Color.parseColor(StringDecoder.decode("")),
                Color.parseColor(StringDecoder.decode("")),
                Color.parseColor(StringDecoder.decode(""))
        );
        switchBtn3 = findViewById(R.id.switch_btn_3);
        switchBtn3.setChecked(false);
        switchBtn3.setColors(
                Color.parseColor(StringDecoder.decode("")),
                Color.parseColor(StringDecoder.decode("")),
                Color.parseColor(StringDecoder.decode("")),
                Color.parseColor(StringDecoder.decode(""))
        );
        switchBtn4 = findViewById(R.id.switch_btn_4);
        switchBtn4.setChecked(false);
        switchBtn4.setColors(
                Color.parseColor(StringDecoder.decode("")),
                Color.parseColor(StringDecoder.decode("")),
                Color.parseColor(StringDecoder.decode("")),
                Color.parseColor(StringDecoder.decode(""))
        );
        // If the activity is already finishing or destroyed, animation setup is skipped so no
        // animator runs on a view that is going away.
        if (isDestroyed() || isFinishing()) {
            return;
        }

        // Clears any earlier offset so the motion starts from the finger's position in the layout.
        guideFinger.setTranslationX(0);
        guideFinger.setTranslationY(0);
        // Finger guide animation; the listener chains the remaining steps
        if (guideAnimatorSet == null) {
            guideAnimatorSet = new AnimatorSet();
            guideAnimatorSet.setInterpolator(new LinearInterpolator());
            // Two animators run together for 600 ms: one from 10dp to 0 and one from -100dp to 0.
            // Of the rest, animator2 goes 0 to 142dp in 1000 ms. animator3 to animator5 cover
            // 138→182→227→274dp at 500 ms each, and each one starts where the previous one ends.
            // animator6 goes 0 to -100dp.
            ObjectAnimator animator = ObjectAnimator.ofFloat(guideFinger, StringDecoder.decode(""), AdPathResolver.dpToPx(10), 0f);
            animator.setDuration(600);
            animators.add(animator);
            ObjectAnimator animator1 = ObjectAnimator.ofFloat(guideFinger, StringDecoder.decode(""), -AdPathResolver.dpToPx(100), 0f);
            animator1.setDuration(600);
            animators.add(animator1);
            ObjectAnimator animator2 = ObjectAnimator.ofFloat(guideFinger, StringDecoder.decode(""), 0f, AdPathResolver.dpToPx(142));
            animator2.setDuration(1000);
            animators.add(animator2);
            ObjectAnimator animator3 = ObjectAnimator.ofFloat(guideFinger, StringDecoder.decode(""), AdPathResolver.dpToPx(138), AdPathResolver.dpToPx(182));
            animator3.setDuration(500);
            animators.add(animator3);
            ObjectAnimator animator4 = ObjectAnimator.ofFloat(guideFinger, StringDecoder.decode(""), AdPathResolver.dpToPx(182), AdPathResolver.dpToPx(227));
            animator4.setDuration(500);
            animators.add(animator4);
            ObjectAnimator animator5 = ObjectAnimator.ofFloat(guideFinger, StringDecoder.decode(""), AdPathResolver.dpToPx(227), AdPathResolver.dpToPx(274));
            animator5.setDuration(500);
            animators.add(animator5);
            ObjectAnimator animator6 = ObjectAnimator.ofFloat(guideFinger, StringDecoder.decode(""), 0f, -AdPathResolver.dpToPx(100));
            animator6.setDuration(500);
            animators.add(animator6);

            // The set itself only references animator and animator1. The other five run only if
            // the listener, which receives the activity and all seven animators, starts them.
            HwGuideAnimatorListener listener = new HwGuideAnimatorListener(this, animator2, animator3, animator4, animator5, animator6, animator, animator1);
            guideAnimatorSet.play(animator).with(animator1);
            guideAnimatorSet.addListener(listener);
        }
        guideAnimatorSet.start();
    }

    /**
     * Wraps the animator and listener in DelayedAnimationStarter and posts it on the activity's
     * handler 200 ms later. Because it is posted there, onDestroy's
     * removeCallbacksAndMessages(null) drops any start that is still pending.
     */
    static void startAnimatorDelayed(PermissionHwGuideActivity activity, ObjectAnimator animator, Animator.AnimatorListener listener) {
        DelayedAnimationStarter starter = new DelayedAnimationStarter(activity, animator, listener);
        activity.handler.postDelayed(starter, 200);
    }

    @Override
    protected void onDestroy() {
        // A null token removes every pending runnable and message, including delayed animator
        // starts.
        handler.removeCallbacksAndMessages(null);
        if (guideAnimatorSet != null) {
            // Listeners are removed before cancel because cancelling an AnimatorSet calls
            // onAnimationCancel and onAnimationEnd on its listeners. If the guide listener were
            // still attached, it could start the next step during teardown.
            guideAnimatorSet.removeAllListeners();
            guideAnimatorSet.cancel();
            StringDecoder.decode("");
            StringDecoder.decode("");
        }
        if (!animators.isEmpty()) {
            // Repeats the teardown for each animator on its own, which covers the ones started
            // outside the set.
            for (ObjectAnimator animator : animators) {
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
