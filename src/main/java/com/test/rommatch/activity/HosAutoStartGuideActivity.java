package com.test.rommatch.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.test.rommatch.R;

import unnamed.AppInfoUtils;
import unnamed.ApiResponse;

/**
 * HarmonyOS auto-start guide: the two steps of the app-launch settings page as text, the app's icon, and a tap
 * to dismiss it. (LottieAnimationConsumer would play the switch animation, but its asset names are hidden and
 * Lottie throws on the failed load, so the guide goes without it.)
 */
public class HosAutoStartGuideActivity extends AppCompatActivity {

    public static void start(Context context, int type) {
        Intent intent = new Intent(context, HosAutoStartGuideActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hos_autostart_guide);
        String appName = AppInfoUtils.getAppName(getApplicationContext(), getPackageName());
        ApiResponse.ofNullable(findViewById(R.id.tips_tv1)).ifPresent(new AutoStartHtmlTextConsumer(this));
        ApiResponse.ofNullable(findViewById(R.id.tips_tv2)).ifPresent(new AutoStartHtmlFormatConsumer(this, appName));
        ApiResponse.ofNullable(findViewById(R.id.iv_app_icon))
                .ifPresent(new AutoStartImageConsumer(AppInfoUtils.getAppIcon(getApplicationContext(), getPackageName())));
        ApiResponse.ofNullable(findViewById(R.id.group2)).ifPresent(new AutoStartGroupClickConsumer(this));
        ApiResponse.ofNullable(findViewById(R.id.close_iv)).ifPresent(new AutoStartClickConsumer(this));
    }
}
