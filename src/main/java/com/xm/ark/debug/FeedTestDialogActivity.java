/*
 * Test screen that loads one ad for a scene id taken from its launching intent and renders it into
 * a FrameLayout container. onCreate wires the close button, shows the scene id in a label, and
 * builds an AdWorker whose params point at the container. It then calls trackMPrepare, load and
 * trackMGet in that order. The listener shows the ad once loaded and copies the worker's debug
 * message into a text view on load or failure. onDestroy destroys the worker and clears the field,
 * which every callback that uses it checks first.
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

public class FeedTestDialogActivity extends AppCompatActivity {
    /**
     * Because the value is assigned in a static block instead of the declaration, reading it from
     * another class runs this class's static initialization.
     */
    public static final int INIT_MARKER;

    static {
        INIT_MARKER = 0;
    }

    /**
     * Set in onCreate and nulled in onDestroy; the listener reads this field at callback time, not
     * a captured copy.
     */
    private AdWorker adWorker;
    private TextView debugMessageView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.scenead_activity_feed_test_dialog);

        debugMessageView = findViewById(R.id.debug_message);
        findViewById(R.id.iv_close).setOnClickListener(new FinishOnClickListener(this));

        TextView testAdNum = findViewById(R.id.test_ad_num);
        // If the extra is absent, scene is null: the label then shows the text "null" through
        // string concatenation, and null is passed on to SceneAdRequest.
        String scene = getIntent().getStringExtra(StringDecoder.decode(""));
        testAdNum.setText(StringDecoder.decode("") + scene);

        FrameLayout container = findViewById(R.id.fl_ad_container);
        AdWorkerParams adWorkerParams = new AdWorkerParams();
        // The container tells the worker where to render the ad.
        adWorkerParams.setBannerContainer(container);

        // The listener is built before adWorker is assigned, but it reads the field only when a
        // callback fires.
        adWorker = new AdWorker(this, new SceneAdRequest(scene), adWorkerParams,
            new AdLoadListener() {
                @Override
                public void onAdLoaded() {
                    // A load that completes after onDestroy finds the field null and shows
                    // nothing.
                    if (adWorker != null) {
                        adWorker.show(FeedTestDialogActivity.this);
                        // The debug message is read after show() so it includes the worker's state
                        // at that point.
                        debugMessageView.setText(adWorker.getDebugMessage());
                    }
                    if (Math.floorDiv(12, 10) < 0) {
                        System.out.println("no, I am going to eat launch");
                    }
                }

                @Override
                public void onAdFailed(String msg) {
                    super.onAdFailed(msg);
                    // The same null guard applies to failures that arrive after the screen is
                    // gone.
                    if (adWorker != null) {
                        debugMessageView.setText(adWorker.getDebugMessage());
                    }
                    if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                        System.out.println("i am a java");
                    }
                }

                @Override
                public void onAdShowed() {
                    super.onAdShowed();
                    if (Math.floorDiv(12, 10) < 0) {
                        System.out.println("no, I am going to eat launch");
                    }
                }

                @Override
                public void onAdClosed() {
                    super.onAdClosed();
                    if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                        System.out.println("code to eat roast chicken");
                    }
                }
            });
        // Tracking calls bracket the load: prepare first, then the load request, then the get
        // event.
        adWorker.trackMPrepare();
        adWorker.load();
        adWorker.trackMGet();
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // The null check and reset make a second destroy call do nothing.
        if (adWorker != null) {
            adWorker.destroy();
            adWorker = null;
        }
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }
}
