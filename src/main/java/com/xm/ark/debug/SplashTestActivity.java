/*
 * Loads one ad for the position passed in the launch intent and shows it on a test screen.
 * onCreate builds the views, then creates an AdWorker with a banner container and a listener, then
 * starts loading. The listener shows the ad when it loads, shows the worker's debug message after
 * a load or a failure, and finishes the activity when the ad closes. onDestroy releases the worker
 * and clears the field, which the callbacks check before use.
 */
package com.xm.ark.debug;

import android.os.Build;
import android.os.Bundle;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.R;
import com.xm.ark.adcore.ad.listener.AdLoadListener;
import com.xm.ark.adcore.core.AdWorker;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.base.common.ad.SceneAdRequest;

public class SplashTestActivity extends AppCompatActivity {

    public static final int INIT_MARKER;

    /**
     * Set in onCreate and cleared in onDestroy; null means no worker is live.
     */
    private AdWorker adWorker;
    /**
     * Shows the debug message from the worker after a load or a failure.
     */
    private TextView debugMessageView;

    static {
        INIT_MARKER = 0;
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.scenead_activity_splash_test);
        this.debugMessageView = (TextView) findViewById(R.id.debug_message);
        TextView textView = (TextView) findViewById(R.id.test_ad_num);
        // The ad position comes from a decoded intent extra and feeds both the label and the ad
        // request; getStringExtra gives null when the extra is absent.
        String stringExtra = getIntent().getStringExtra(StringDecoder.decode(""));
        StringBuilder sb = new StringBuilder();
        sb.append(StringDecoder.decode(""));
        sb.append(stringExtra);
        textView.setText(sb.toString());
        FrameLayout frameLayout = (FrameLayout) findViewById(R.id.fl_ad_container);
        AdWorkerParams adWorkerParams = new AdWorkerParams();
        // The ad is rendered into this FrameLayout, so the layout must contain fl_ad_container.
        adWorkerParams.setBannerContainer(frameLayout);
        this.adWorker = new AdWorker(this, new SceneAdRequest(stringExtra), adWorkerParams, new AdLoadListener() {
            @Override
            public void onAdLoaded() {
                // Guards against a callback arriving after onDestroy has cleared the worker.
                if (SplashTestActivity.this.adWorker != null) {
                    SplashTestActivity.this.adWorker.show(SplashTestActivity.this);
                    SplashTestActivity.this.debugMessageView.setText(SplashTestActivity.this.adWorker.getDebugMessage());
                }
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            }

            @Override
            public void onAdFailed(String str) {
                super.onAdFailed(str);
                if (SplashTestActivity.this.adWorker != null) {
                    SplashTestActivity.this.debugMessageView.setText(SplashTestActivity.this.adWorker.getDebugMessage());
                }
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            }

            @Override
            public void onAdClosed() {
                super.onAdClosed();
                // Closing the ad ends the test screen.
                SplashTestActivity.this.finish();
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            }
        });
        // Loading starts only after the constructor has returned and the field is assigned, so
        // callbacks that read the field find the worker.
        this.adWorker.load();
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        AdWorker currentWorker = this.adWorker;
        if (currentWorker != null) {
            // Destroying the worker releases it; clearing the field makes any later callback skip
            // its work.
            currentWorker.destroy();
            this.adWorker = null;
        }
        if (Math.floorDiv(12, 10) < INIT_MARKER) {
            System.out.println("no, I am going to eat launch");
        }
    }
}
