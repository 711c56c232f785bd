/*
 * Shows a full-screen guide whose views are filled with the app's name and icon, each read once,
 * and wires two click targets. It also runs an endless animator whose updates go to
 * CountdownUpdateListener together with two hint views. The animator is the only state the
 * activity keeps, and it lives from onCreate to onDestroy.
 */
package com.test.rommatch.activity;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.test.rommatch.R;

import unnamed.AppInfoUtils;
import unnamed.ApiResponse;

/**
 * HarmonyOS guide shown over a settings page: the app's icon and name as the page lists them, a blinking hint,
 * and a tap anywhere (or on close) to dismiss it.
 */
public class HosGuideActivity extends AppCompatActivity {

    private ValueAnimator blinkAnimator;

    /**
     * FLAG_ACTIVITY_NEW_TASK lets a caller outside an activity, such as a service or the
     * application context, start this screen.
     */
    public static void start(Context context, int type) {
        Intent intent = new Intent(context, HosGuideActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hos_guide);
        String appName = AppInfoUtils.getAppName(getApplicationContext(), getPackageName());
        Drawable appIcon = AppInfoUtils.getAppIcon(getApplicationContext(), getPackageName());
        ApiResponse.ofNullable(findViewById(R.id.logo)).ifPresent(new GuideImageConsumer(appIcon));
        ApiResponse.ofNullable(findViewById(R.id.appName)).ifPresent(new GuideTitleConsumer(appName));
        ApiResponse.ofNullable(findViewById(R.id.appNameTips)).ifPresent(new GuideSubtitleConsumer(appName));
        ApiResponse.ofNullable(findViewById(R.id.permissionName)).ifPresent(new TextVisibilityConsumer(appName));
        ApiResponse.ofNullable(findViewById(R.id.group1)).ifPresent(new GuideGroupClickConsumer(this));
        ApiResponse.ofNullable(findViewById(R.id.close_iv)).ifPresent(new HosGuideClickBinder(this));
        // It runs from 0 to 1 over 1000 ms and repeats without end, so each second the update
        // listener sees the value climb from 0 to 1 once.
        blinkAnimator = ValueAnimator.ofFloat(0f, 1f);
        blinkAnimator.setDuration(1000);
        blinkAnimator.setRepeatCount(ValueAnimator.INFINITE);
        blinkAnimator.addUpdateListener(new CountdownUpdateListener(this, findViewById(R.id.logo_tips),
                findViewById(R.id.permissionNameTips)));
        blinkAnimator.start();
    }

    @Override
    protected void onDestroy() {
        // An infinite animator keeps running, and keeps this activity reachable through its
        // listener, until it is cancelled.
        blinkAnimator.cancel();
        super.onDestroy();
    }
}
