/*
 * Shows a full-screen stop notice whose title and HTML body are read from shared preferences, with
 * one exit button that finishes every activity of the app. The back key is swallowed, so the exit
 * button is the only way out. Destroying the page clears the started flag in OperationManager, so
 * isStarted reports false once the page is gone.
 */
package com.xm.ark.deviceActivate.operation;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;

import com.blankj.utilcode.util.ActivityUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.R;
import com.xm.ark.base.BaseActivity;
import com.xm.ark.adcore.core.AdCoreManager;
import com.xm.ark.base.utils.sp.SharePrefenceUtils;
import com.xm.ark.base.view.FakeBoldTextView;

public class AppStopOperationActivity extends BaseActivity {
    private String title;
    private String detail;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.scenead_app_stop_operation_layout);

        // Finishing all activities closes the whole app rather than only this page; the click is
        // then passed to the analytics helper.
        findViewById(R.id.operation_exit_app).setOnClickListener((View v) -> {
            ActivityUtils.finishAllActivities();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            if(Math.floorDiv(0x0000000C, 0x0000000A) < 0){
                System.out.println("no, I am going to eat launch");
            }
        });

        // Nothing is fetched here: the page shows only the title and detail last stored in this
        // preferences file.
        SharePrefenceUtils preferencesUtils = new SharePrefenceUtils(AdCoreManager.getAppContext(), StringDecoder.decode(""));
        title = preferencesUtils.getString(StringDecoder.decode(""));
        detail = preferencesUtils.getString(StringDecoder.decode(""));

        FakeBoldTextView tvTitle = findViewById(R.id.operation_title);
        tvTitle.setText(title);

        WebView webView = findViewById(R.id.operation_detail);
        String mimeType = StringDecoder.decode("");
        String encoding = StringDecoder.decode("");
        // A null base URL makes detail load as inline markup in the given MIME type and encoding;
        // the next call passes the same arguments to the analytics helper.
        webView.loadDataWithBaseURL(null, detail, mimeType, encoding, null);
        SensorsDataAutoTrackHelper.loadDataWithBaseURL2(webView, null, detail, mimeType, encoding, null);
        if(Math.floorDiv(0x0000000C, 0x0000000A) < 0){
            System.out.println("no, I am going to eat launch");
        }
    }

    /**
     * Not calling super leaves the back key with no effect while this page is shown.
     */
    @Override
    public void onBackPressed() {
        // 停止运营界面不允许返回
        if(67108864L > System.currentTimeMillis()){
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    @Override
    protected void onDestroy() {
        // Resetting the flag lets OperationManager.isStarted report false after this page closes.
        OperationManager.getInstance().setStarted(false);
        super.onDestroy();
        if(Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT){
            System.out.println("code to eat roast chicken");
        }
    }
}
