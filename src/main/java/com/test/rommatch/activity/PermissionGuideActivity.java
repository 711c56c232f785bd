/*
 * Shows an in-app screen that tells the user how to turn on a system permission for a request
 * code, or sends them to a ROM-specific guide screen instead. launchGuide picks a tip text and a
 * target screen from the request code and RomDetector checks, and startGuideActivity or
 * launchExternalGuide passes that text to this activity as an intent extra. The static flags
 * launchedExternally and hideSwitch are written by the launchers and read later by onCreate and
 * finish, so a launch must set them before the new activity is created. onCreate picks a layout by
 * RomPermissionManager2's version code, fills and colors the tip, and starts a looping
 * finger-and-scroll animation that flips a demo switch. onDestroy cancels the animators and
 * pending handler posts.
 */
package com.test.rommatch.activity;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;

import com.airbnb.lottie.LottieAnimationView;
import com.imusic.ringshow.accessibilitysuper.util.AccessibilityHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.quavafen.callshow.StringDecoder;
import com.test.rommatch.R;
import com.test.rommatch.util.RomDetector;
import com.test.rommatch.util.RomPermissionManager;
import com.test.rommatch.util.RomPermissionManager2;
import com.test.rommatch.util.ToastHelper;
import com.test.rommatch.view.Switch;

import java.util.ArrayList;
import java.util.List;

import unnamed.AppInfoUtils;
import unnamed.ApiResponse;
import unnamed.DeviceModelResolver;
import unnamed.AdPathResolver;

public class PermissionGuideActivity extends AppCompatActivity {
    /**
     * Static, so it is shared by every instance and outlives a single launch; true only after
     * launchExternalGuide, and it decides both the permission group's visibility in onCreate and
     * which toast finish schedules.
     */
    private static boolean launchedExternally = false;
    public static final int INITIAL_VALUE = 0;
    /**
     * Static flag reset to false at the start of every launchGuide call and set only for request
     * code 2 on a tertiary ROM; onCreate reads it to show the radio button in place of the switch.
     */
    private static boolean hideSwitch = false;
    /**
     * Created once in startGuideAnimation and reused on every loop, so its update listener is
     * added only once.
     */
    private ValueAnimator scrollAnimator;
    /**
     * Also created once; its end listener checks the switch and schedules the next loop, so it
     * must be cancelled in onDestroy.
     */
    private AnimatorSet guideAnimatorSet;
    private NestedScrollView scrollView;
    private ImageView guideFinger;
    private TextView tipsText;
    private Group permissionGroup;
    private Switch permissionSwitch;
    private TextView nameTextView1;
    private TextView nameTextView2;
    private TextView nameTextView3;
    private TextView nameTextView4;
    private TextView radioButton;
    /**
     * Bound to the looper of the thread that builds the activity, so posted tasks and animation
     * restarts run on the UI thread.
     */
    private Handler handler=new Handler();
    /**
     * Holds the three finger animators so onDestroy can detach and cancel them one by one.
     */
    private List<ObjectAnimator>fingerAnimators = new ArrayList<>(10);

    /**
     * Chooses the tip text for the request code, then either starts this activity or one of the
     * ROM-specific guide screens; nothing is launched when no tip text results.
     */
    public static void launchGuide(int requestCode, Context context) {
        String tips = "";
        PermissionGuideActivity.hideSwitch = false;
        // Only codes 1, 2, 3, 31, 32 and 100 assign a tip; any other code leaves tips as the
        // initial empty literal, so the isEmpty check below ends the call.
        switch (requestCode) {
            case 1:
                if (RomDetector.isTertiaryRom()) {
                    tips = String.format(StringDecoder.decode(""), AppInfoUtils.getAppName(
                            RomPermissionManager2.getInstance().getContext(), RomPermissionManager2.getInstance().getContext().getPackageName()));
                } else if (RomDetector.isPrimaryRom()) {
                    tips = StringDecoder.decode("");
                } else {
                    tips = StringDecoder.decode(RomDetector.isSecondaryRom() ? "" : "");
                }
                break;
            case 2:
                if (RomDetector.isTertiaryRom()) {
                    hideSwitch = true;
                    tips = String.format(StringDecoder.decode(""), AppInfoUtils.getAppName(
                            RomPermissionManager2.getInstance().getContext(), RomPermissionManager2.getInstance().getContext().getPackageName()));
                }else {
                    tips = String.format(StringDecoder.decode(""), AppInfoUtils.getAppName(
                            RomPermissionManager2.getInstance().getContext(), RomPermissionManager2.getInstance().getContext().getPackageName()));
                }
                break;
            case 3:
                tips = String.format(StringDecoder.decode(""), AppInfoUtils.getAppName(
                        RomPermissionManager2.getInstance().getContext(), RomPermissionManager2.getInstance().getContext().getPackageName()));
                break;
            case 31:
                if(RomDetector.isPrimaryRom()){
                    tips=StringDecoder.decode("");
                } else {
                    tips = StringDecoder.decode("");
                }
                break;
            case 32:
                if (RomDetector.isPrimaryRom()) {
                    tips = StringDecoder.decode("");
                } else {
                    tips = StringDecoder.decode("");
                }
                break;
            case 100:
                if (RomDetector.isPrimaryRom()) {
                    tips = StringDecoder.decode("");
                } else {
                    tips = StringDecoder.decode("");
                }
                break;
            default:
                break;
        }
        // This return also skips the ROM-specific screens below, so a code must yield a tip here
        // even when its final screen does not use it.
        if(TextUtils.isEmpty(tips)){
            return;
        }
        int defaultCode = RomPermissionManager.defaultCode;
        // older vivo systems get their own guide screen for these request codes
        boolean isVivoMresScene = false;
        // Build.VERSION_CODES.M is API 23, so only devices at or below that level with
        // RomPermissionManager2 disabled take this route, and only for codes 1, 3, 32 and 100.
        if (RomDetector.isQuaternaryRom()
                && !RomPermissionManager2.isEnabled()
                && Build.VERSION.SDK_INT <= Build.VERSION_CODES.M) {
            switch (requestCode) {
                case 3:
                case 32:
                case 100:
                case 1:
                    isVivoMresScene = true;
                    break;
            }
        }
        if (!isVivoMresScene) {
            // Code 3 on a secondary ROM never reaches this activity above API 25 (N_MR1); the tip
            // built earlier is then dropped and one of two dedicated screens starts.
            if(requestCode==3
                    &&RomDetector.isSecondaryRom()){
                if(RomDetector.isSecondaryRom()
                        &&Build.VERSION.SDK_INT<=Build.VERSION_CODES.N_MR1){
                    startGuideActivity(context, tips);
                }else{
                    // The ROM version string is searched for a decoded marker; a match opens
                    // HosAutoStartGuideActivity with argument 1, otherwise
                    // PermissionHwGuideActivity.
                    boolean isEmui = RomDetector.getRomVersion().contains(StringDecoder.decode(""));
                    if(isEmui){
                        HosAutoStartGuideActivity.start(context, 1);
                    }else{
                        Intent intent = new Intent(context, PermissionHwGuideActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(intent);
                    }
                }
            }else if (RomDetector.isTertiaryRom()&&requestCode==3) {
                //oppo 兼容
                int sdkInt = DeviceModelResolver.getInstance(RomPermissionManager2.getInstance().getContext()).getModelCode();
                // The model code from DeviceModelResolver picks the auto-start guide: 351 gets one
                // screen, 354 and 356 share another, and any other value gets the generic one.
                switch (sdkInt){
                    case 351:
                        // The intent declared in case 351 stays in scope for the later case
                        // labels, which assign it again instead of declaring a new one.
                        Intent intent = new Intent(context, PermissionOppoA10MoreAutoStartGuideActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(intent);
                        break;
                    case 354:
                    case 356:
                        intent = new Intent(context, PermissionOppoA10AutoStartGuideActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(intent);
                        break;
                    default:
                        intent = new Intent(context, PermissionOppoAutoStartGuideActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(intent);
                        break;
                }
            } else
                {
                // Every remaining code and ROM combination uses this activity with the tip built
                // above.
                startGuideActivity(context, tips);
            }

        } else {
            // In this branch the tip from the first switch is not passed on; a separate guide text
            // is chosen per code and sent with the request code to PermissionVivoGuideActivity.
            String guideTextWithIcon = "";
            // Cleared so that a later finish of this activity does not take the external-launch
            // toast path.
            launchedExternally = false;
            int vivoInitialValue = PermissionVivoGuideActivity.INITIAL_VALUE;
            switch (requestCode) {
                case 1:
                    guideTextWithIcon = StringDecoder.decode("");
                    break;
                case 3:
                    guideTextWithIcon = StringDecoder.decode("");
                    break;
                case 32:
                    guideTextWithIcon = StringDecoder.decode("");
                    break;
                case 100:
                    guideTextWithIcon = StringDecoder.decode("");
                    break;
                default:
                    break;
            }
            Intent intent = new Intent(context, PermissionVivoGuideActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra(StringDecoder.decode(""), requestCode);
            intent.putExtra(StringDecoder.decode(""), guideTextWithIcon);
            context.startActivity(intent);
        }
    }

    /**
     * FLAG_ACTIVITY_NEW_TASK is required because the caller may pass a non-activity context, such
     * as the one held by RomPermissionManager2.
     */
    private static void startGuideActivity(Context context, String tips) {
        // Every internal launch resets the flag, which is why launchExternalGuide has to set it
        // only after this call.
        PermissionGuideActivity.launchedExternally = false;
        Intent intent = new Intent(context, PermissionGuideActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra(StringDecoder.decode(""), tips);
        context.startActivity(intent);
    }

    public static void launchExternalGuide(Context context, String tips) {
        PermissionGuideActivity.startGuideActivity(context, tips);
        // startActivity returns before the new activity's onCreate runs, so setting the flag after
        // the call still takes effect when onCreate reads it.
        PermissionGuideActivity.launchedExternally = true;
    }

    /**
     * The annotation and the trackViewOnClick call let the SensorsData SDK record this click;
     * finish runs first, then the tracking.
     */
    @SensorsDataInstrumented
    public void onClick(View view) {
        finish();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @Override
    public void finish() {
        // An external launch schedules the app notice, while an internal one repeats the tip as a
        // toast, reading tipsText, so this relies on onCreate having found that view.
        if (PermissionGuideActivity.launchedExternally) {
            ToastHelper.scheduleAppNotice(true);
        } else {
            ToastHelper.startRepeatingToast(tipsText.getText(), false);
        }
        super.finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int layoutId;
        // Version codes 1 to 5 map to their own styled layouts, 7 reuses style 5, and any other
        // value, 6 included, falls back to the default layout.
        switch (RomPermissionManager2.getInstance().getRomVersionCode()) {
            case 1:
                layoutId = R.layout.activity_permission_open_guide_style1;
                break;
            case 2:
                layoutId = R.layout.activity_permission_open_guide_style2;
                break;
            case 3:
                layoutId = R.layout.activity_permission_open_guide_style3;
                break;
            case 4:
                layoutId = R.layout.activity_permission_open_guide_style4;
                break;
            case 5:
                layoutId = R.layout.activity_permission_open_guide_style5;
                break;
            case 7:
                layoutId = R.layout.activity_permission_open_guide_style5;
                break;
            default:
                layoutId = R.layout.activity_permission_open_guide;
                break;
        }
        setContentView(layoutId);
        if(RomDetector.isTertiaryRom()) {
            int taskId = getTaskId();
            // The delayed LoadAdTask gets this activity and its task id and runs 500 ms later on
            // tertiary ROMs only; onDestroy removes it if it has not run yet.
            handler.postDelayed(new LoadAdTask(this, taskId), 500);
        }
        String tips;
        String appName = AppInfoUtils.getAppName(getApplicationContext(), getPackageName());
        Drawable appIcon = AppInfoUtils.getAppIcon(getApplicationContext(), getPackageName());
        radioButton = findViewById(R.id.radio_btn);
        permissionGroup = findViewById(R.id.group);
        tipsText = findViewById(R.id.tips_tv1);
        TextView appNameText = findViewById(R.id.app_name_tv);
        ImageView appIconImage = findViewById(R.id.app_icon_iv);
        nameTextView1 = findViewById(R.id.name1);
        nameTextView2 = findViewById(R.id.name2);
        nameTextView3 = findViewById(R.id.name3);
        nameTextView4 = findViewById(R.id.name4);
        // This default text, built around the app name, stays shown only when the intent carries
        // no tip.
        String manageText = StringDecoder.decode("") + appName + StringDecoder.decode("");
        tipsText.setText(manageText);
        appNameText.setText(appName);
        appIconImage.setImageDrawable(appIcon);
        scrollView = findViewById(R.id.scroll_view);
        guideFinger = findViewById(R.id.guide_finger);

        permissionSwitch = findViewById(R.id.switch_btn);
        // The first two track colors come from AdPathResolver for the off and on states of the
        // current ROM style; the other two are parsed from color strings.
        permissionSwitch.setTrackColors(AdPathResolver.getSwitchColor(RomPermissionManager2.getInstance().getRomVersionCode(), false)
                , AdPathResolver.getSwitchColor(RomPermissionManager2.getInstance().getRomVersionCode(), true)
                , Color.parseColor(StringDecoder.decode("")),
                Color.parseColor(StringDecoder.decode("")));
        Intent intent = getIntent();
        if (intent != null) {
            String tipSpecial = StringDecoder.decode("");

            // The tip extra is read under a decoded key, and a missing or empty tip keeps the
            // default text.
            tips = intent.getStringExtra(StringDecoder.decode(""));
            if (!TextUtils.isEmpty(tips)) {
                // A tip equal to the special value swaps the text view for the Lottie guide below;
                // any other tip is shown, colored where it has markers.
                if (!tipSpecial.equals(tips)) {
                    // With no marker pair found, the tip is shown as plain text.
                    int startIndex = tips.indexOf(StringDecoder.decode(""));
                    int endIndex = tips.indexOf(StringDecoder.decode(""));
                    if (startIndex < 0 || endIndex < 0) {
                        tipsText.setText(tips);
                    } else {
                        Spannable span = new SpannableString(tips);
                        // Coloring starts one past the opening marker and stops before the closing
                        // one; with the opening marker at index 4 and the closing one at 9,
                        // characters 5 to 8 take the ROM's accent color.
                        span.setSpan(new ForegroundColorSpan(AdPathResolver.getColor(RomPermissionManager2.getInstance().getRomVersionCode())),
                                startIndex + 1, endIndex, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                        if (!PermissionGuideActivity.launchedExternally) {
                            if (RomDetector.isPrimaryRom()) {
                                // For internal launches on a primary ROM the last two characters
                                // are also colored; with a 20-character tip that covers indexes 18
                                // and 19.
                                span.setSpan(new ForegroundColorSpan(AdPathResolver.getColor(RomPermissionManager2.getInstance().getRomVersionCode())),
                                        tips.length() - 2, tips.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                            }
                        }
                        tipsText.setText(span);
                    }
                } else {
                        // ofNullable and ifPresent run the action only when the view exists, since
                        // not every layout contains the toast container, the Lottie view or the
                        // guide layout.
                        ApiResponse.ofNullable((ViewGroup) findViewById(R.id.cl_toast_container)).ifPresent(HideViewGroupConsumer.INSTANCE);
                        // The Lottie view is made visible and plays its animation whether or not
                        // the guide layout exists; the four name rows are filled only when it
                        // does.
                        ApiResponse.ofNullable((LottieAnimationView) findViewById(R.id.lottie_anime)).ifPresent(lottieAnimationView -> {
                                lottieAnimationView.setVisibility(View.VISIBLE);
                                ViewGroup viewGroup = findViewById(R.id.miui_permission_guide_layout);
                                if (viewGroup != null) {
                                    viewGroup.setVisibility(View.VISIBLE);
                                    nameTextView1.setText(RomPermissionManager2.getAppName());
                                    nameTextView2.setText(StringDecoder.decode("") + RomPermissionManager2.getAppName() + StringDecoder.decode(""));
                                    nameTextView3.setText(StringDecoder.decode("") + RomPermissionManager2.getAppName() + StringDecoder.decode(""));
                                    nameTextView4.setText(StringDecoder.decode("") + RomPermissionManager2.getAppName() + StringDecoder.decode(""));
                                }
                                lottieAnimationView.setAnimation(StringDecoder.decode(""));
                                lottieAnimationView.playAnimation();
                        });
                    }
                }
        }

        // The animation starts before the visibility changes below; both run in onCreate, so the
        // first frame already shows the final visibility.
        startGuideAnimation();
        // The permission group is visible only for external launches.
        if (launchedExternally) {
            permissionGroup.setVisibility(View.VISIBLE);
        } else {
            permissionGroup.setVisibility(View.GONE);
        }
        // With hideSwitch set, the radio button takes the switch's place, and startGuideAnimation
        // sets its check icon in step with the switch.
        if (hideSwitch) {
            permissionSwitch.setVisibility(View.GONE);
            radioButton.setVisibility(View.VISIBLE);
        } else {
            permissionSwitch.setVisibility(View.VISIBLE);
            radioButton.setVisibility(View.GONE);
        }

    }

    @Override
    protected void onDestroy() {
        // Clears the pending LoadAdTask and any scheduled animation restart.
        handler.removeCallbacksAndMessages(null);
        AccessibilityHelper.getInstance().release();
        // A cancel of a running set still reaches its onAnimationEnd, which posts another restart
        // after the handler was cleared; the isDestroyed and isFinishing check in
        // startGuideAnimation stops that late restart.
        if(guideAnimatorSet!=null){
            guideAnimatorSet.cancel();
            guideAnimatorSet.removeAllListeners();
        }
        ApiResponse.ofNullable((LottieAnimationView) findViewById(R.id.lottie_anime)).ifPresent(LottieStopConsumer.INSTANCE);
        if(scrollAnimator!=null){
            scrollAnimator.cancel();
            scrollAnimator.removeAllUpdateListeners();
        }
        // The list is filled only once, when the animator set is built, so clearing it here is
        // safe for the activity's last use.
        if (!fingerAnimators.isEmpty()) {
            for (ObjectAnimator ob : fingerAnimators) {
                ob.removeAllListeners();
                ob.cancel();
            }
            fingerAnimators.clear();
        }
        super.onDestroy();

    }

    /**
     * Runs once per loop: resets the finger, scroll position, switch and radio icon, then plays
     * the finger sequence and the scroll together.
     */
    final void startGuideAnimation() {
        // Stops the loop that onAnimationEnd reschedules once the activity is finishing or gone.
        if (this.isDestroyed() || this.isFinishing()) {
            return;
        }
        guideFinger.setTranslationX(0);
        guideFinger.setTranslationY(0);
        scrollView.scrollTo(0, 0);
        permissionSwitch.setChecked(false);
        // setCompoundDrawables draws with the drawable's own bounds, so they are set to its
        // minimum size first; without this the icon would have zero size.
        Drawable checkUn = getResources().getDrawable(R.mipmap.ic_radiobutton_uncheck);
        checkUn.setBounds(0, 0, checkUn.getMinimumWidth(), checkUn.getMinimumHeight());
        radioButton.setCompoundDrawables(null, null, checkUn, null);
        // Scrolls from 0 to 54 dp in 700 ms, calling smoothScrollTo for each animated value.
        if(scrollAnimator==null) {
            scrollAnimator = ValueAnimator.ofInt(0, AdPathResolver.dpToPx(54));
            scrollAnimator.setInterpolator(new LinearInterpolator());
            scrollAnimator.setDuration(700);
            scrollAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    int value = (int) animation.getAnimatedValue();
                    scrollView.smoothScrollTo(0, value);
                }
            });
        }
        // The set is built only once; later loops restart the same animators, and the list does
        // not grow.
        if (guideAnimatorSet==null){
            guideAnimatorSet = new AnimatorSet();
            guideAnimatorSet.setInterpolator(new LinearInterpolator());
            ObjectAnimator animator1 = ObjectAnimator.ofFloat(guideFinger, StringDecoder.decode(""), 0, -AdPathResolver.dpToPx(54));
            animator1.setDuration(500);
            fingerAnimators.add(animator1);
            ObjectAnimator animator2 = ObjectAnimator.ofFloat(guideFinger, StringDecoder.decode(""), 0, AdPathResolver.dpToPx(100));
            fingerAnimators.add(animator2);
            animator2.setDuration(500);
            ObjectAnimator animator3 = ObjectAnimator.ofFloat(guideFinger, StringDecoder.decode(""), -AdPathResolver.dpToPx(54), AdPathResolver.dpToPx(27));
            animator3.setDuration(800);
            fingerAnimators.add(animator3);
            // animator1 runs first for 500 ms, then animator2 (500 ms) and animator3 (800 ms)
            // start together, so one pass lasts 1300 ms; animator3 starts at -54 dp, the value
            // animator1 ends at.
            guideAnimatorSet.play(animator2).with(animator3).after(animator1);
            guideAnimatorSet.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    // The switch and radio icon flip to the checked state only when the finger
                    // sequence ends, showing the result of the tap.
                    permissionSwitch.setChecked(true);
                    Drawable checkUn = getResources().getDrawable(R.mipmap.ic_radiobutton_check);
                    checkUn.setBounds(0, 0, checkUn.getMinimumWidth(), checkUn.getMinimumHeight());
                    radioButton.setCompoundDrawables(null, null, checkUn, null);
                    // After a 1000 ms pause the whole guide starts again, so one full cycle takes
                    // about 2300 ms.
                    handler.postDelayed(PermissionGuideActivity.this::startGuideAnimation, 1000);
                }

                @Override
                public void onAnimationCancel(Animator animation) {

                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }
            });
        }
        // The scroll animator starts alongside the finger set, so its 700 ms scroll plays inside
        // the set's 1300 ms pass.
        guideAnimatorSet.start();
        scrollAnimator.start();

    }

}
