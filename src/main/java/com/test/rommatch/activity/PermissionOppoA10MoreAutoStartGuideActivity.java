/*
 * Shows a static three-step guide whose tips come from HTML string resources; the third tip is
 * formatted with the app's display name. After 500 ms, MainThreadPoster runs
 * OppoA10MoreTaskToFrontRunnable with the current task id. onClick closes the screen and reports
 * the click to the analytics helper.
 */
package com.test.rommatch.activity;

import android.animation.ObjectAnimator;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.text.HtmlCompat;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.test.rommatch.R;
import com.test.rommatch.util.MainThreadPoster;

import java.util.ArrayList;
import java.util.List;

import unnamed.AppInfoUtils;

public class PermissionOppoA10MoreAutoStartGuideActivity extends AppCompatActivity {

    private Handler handler = new Handler();
    private List<ObjectAnimator> animators = new ArrayList<>(10);


    @SensorsDataInstrumented
    public void onClick(View view) {
        finish();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The app name is only used as the format argument of oppoa10_start_3.
        String appName = AppInfoUtils.getAppName(getApplicationContext(), getPackageName());

        setContentView(R.layout.activity_permission_open_oppo_a10_autostart_guide1);

        TextView tipsText = (TextView) findViewById(R.id.tips_tv1);
        // Legacy HTML mode turns markup in the string resources into spans on each TextView.
        tipsText.setText(HtmlCompat.fromHtml(getString(R.string.oppoa10_start_1), HtmlCompat.FROM_HTML_MODE_LEGACY));
        TextView tipsText3 = (TextView) findViewById(R.id.tips_tv2);
        tipsText3.setText(HtmlCompat.fromHtml(getString(R.string.oppoa10_start_2), HtmlCompat.FROM_HTML_MODE_LEGACY));
        TextView tipsText2 = (TextView) findViewById(R.id.tips_tv3);
        tipsText2.setText(HtmlCompat.fromHtml(getString(R.string.oppoa10_start_3, appName), HtmlCompat.FROM_HTML_MODE_LEGACY));

        int taskId = getTaskId();
        // Posted through MainThreadPoster, not through a handler of this activity, with the id of
        // the task this activity runs in.
        MainThreadPoster.postDelayed(new OppoA10MoreTaskToFrontRunnable(this, taskId), 500);

    }


}
