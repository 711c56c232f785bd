/*
 * Screen that explains an account logout and lets the user either exit the app or cancel the
 * logout. onCreate reads a saved logging-out flag and start time from shared preferences and shows
 * one of two panels. A third panel asks for confirmation before LogoutConfirmListener sends the
 * cancel. LogoutLaunchTask calls prepareLogout before opening this screen, and the InfoClear UI
 * style swaps several texts.
 */
package com.xm.ark.adcore.logout;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.blankj.utilcode.util.ActivityUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.R;
import com.xm.ark.adcore.core.AdCoreManager;
import com.xm.ark.base.BaseActivity;
import com.xm.ark.base.logout.LogoutUiStyle;
import com.xm.ark.base.utils.TextViewUtils;
import com.xm.ark.base.utils.sp.SharePrefenceUtils;

import unnamed.InstallTimeFormatter;

/**
 * 账号注销说明页
 */
public class LogoutHintActivity extends BaseActivity {
    /**
     * The three panels are switched by visibility only. onCreate shows either the logging-out or
     * the logged-out panel, and the cancel buttons swap between the logging-out panel and the
     * confirmation panel.
     */
    private View logoutingView;
    private View logoutedView;
    private View cancelConfirmView;

    public static final int STATE_NONE = 0;

    /**
     * Sets AdCoreManager's privacy flag to true; LogoutLaunchTask runs this before starting the
     * screen.
     */
    public static void prepareLogout() {
        AdCoreManager.setPrivacyFlag(true);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * Does not call super, so the back key is ignored and the user must leave through one of the
     * buttons.
     */
    @Override
    public void onBackPressed() {
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_logout_hint_sceneadsdk);

        logoutingView = findViewById(R.id.view_logouting);
        logoutedView = findViewById(R.id.view_logouted);
        cancelConfirmView = findViewById(R.id.view_cancel_confirm);

        TextView tvLogoutTitle = findViewById(R.id.tv_logouting_title);
        TextView tvLogoutedTitle = findViewById(R.id.tv_logouted_title);
        // The InfoClear style replaces both titles and the cancel description with other decoded
        // text.
        if (AdCoreManager.getLogoutUiStyle() == LogoutUiStyle.InfoClear) {
            tvLogoutTitle.setText(StringDecoder.decode(""));
            tvLogoutedTitle.setText(StringDecoder.decode(""));
            TextView penSer = findViewById(R.id.tv_cancel_desc);
            penSer.setText(StringDecoder.decode(""));
            TextViewUtils.setTextMedium(penSer);
        }

        TextViewUtils.setTextMedium(tvLogoutTitle);
        TextViewUtils.setTextMedium(tvLogoutedTitle);
        TextView tvCancelConfirmTitle = findViewById(R.id.tv_cancel_confirm_title);
        TextViewUtils.setTextMedium(tvCancelConfirmTitle);

        findViewById(R.id.btn_logouting_exit).setOnClickListener(v -> {
            logoutAndExit();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        TextView tvCancelBtn = findViewById(R.id.btn_logouting_cancel);
        if (AdCoreManager.getLogoutUiStyle() == LogoutUiStyle.InfoClear) {
            tvCancelBtn.setText(StringDecoder.decode(""));
        }
        // This button does not cancel yet. It hides the logging-out panel (INVISIBLE keeps its
        // space in the layout) and shows the confirmation panel; the confirmation's own cancel
        // button reverses the swap.
        tvCancelBtn.setOnClickListener(v -> {
            logoutingView.setVisibility(View.INVISIBLE);
            cancelConfirmView.setVisibility(View.VISIBLE);
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        findViewById(R.id.btn_cancel_cancel).setOnClickListener(v -> {
            logoutingView.setVisibility(View.VISIBLE);
            cancelConfirmView.setVisibility(View.INVISIBLE);
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        // Only the confirmation's OK button goes on to the fetch, through LogoutConfirmListener.
        findViewById(R.id.btn_cancel_ok).setOnClickListener(new LogoutConfirmListener(LogoutHintActivity.this));
        findViewById(R.id.btn_logouted_exit).setOnClickListener(v -> {
            logoutAndExit();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        SharePrefenceUtils prefenceUtils = new SharePrefenceUtils(AdCoreManager.getAppContext(),
                StringDecoder.decode(""));
        // A missing flag reads as false, so a screen with no saved state shows the logged-out
        // panel.
        boolean isLogouting = prefenceUtils.getBoolean(StringDecoder.decode(""),
                false);// 账号是否注销中
        long startTime = prefenceUtils.getLong(StringDecoder.decode(""));
        if (isLogouting) {
            logoutingView.setVisibility(View.VISIBLE);
            StringBuffer sb1 = new StringBuffer();
            sb1.append(StringDecoder.decode(""));
            // The saved start time is formatted by InstallTimeFormatter with a decoded pattern and
            // placed after a decoded prefix. The logging-out text also gets a line break and a
            // tail that depends on the style.
            sb1.append(InstallTimeFormatter.format(startTime, StringDecoder.decode("")));
            if (AdCoreManager.getLogoutUiStyle() == LogoutUiStyle.InfoClear) {
                sb1.append(StringDecoder.decode("")).append("\n").append(StringDecoder.decode(""));
            } else {
                sb1.append(StringDecoder.decode("")).append("\n").append(StringDecoder.decode(""));
            }
            ((TextView) findViewById(R.id.tv_logouting_desc)).setText(sb1);
        } else {
            logoutedView.setVisibility(View.VISIBLE);
            StringBuffer sb1 = new StringBuffer();
            sb1.append(StringDecoder.decode(""));
            sb1.append(InstallTimeFormatter.format(startTime, StringDecoder.decode("")));
            if (AdCoreManager.getLogoutUiStyle() == LogoutUiStyle.InfoClear) {
                sb1.append(StringDecoder.decode(""));
            } else {
                sb1.append(StringDecoder.decode(""));
            }
            ((TextView) findViewById(R.id.tv_logouted_desc)).setText(sb1);
        }
        if(Math.floorDiv(12,10)<0)
        {
            System.out.println("no, I am going to eat launch");
        }
    }

    /**
     * Marks the operation as stopped and finishes it with false, then closes every activity.
     * LogoutResponseListener instead finishes with true after a successful cancel.
     */
    private void logoutAndExit() {
        com.xm.ark.deviceActivate.operation.OperationManager.getInstance().setStarted(false);
        com.xm.ark.deviceActivate.operation.OperationManager.getInstance().finishOperation(false);
        ActivityUtils.finishAllActivities();
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }
}
