// Stand-in for the Kuaishou ad SDK (com.kwad.sdk), which no registry serves. The splash view: it reports its show when attached; a click on it is the ad's click, a click on its skip
// child the skip.
package com.kwad.sdk.api;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

public class KsSplashScreenAd {

    public interface SplashScreenAdInteractionListener {
        void onAdClicked();

        void onAdShowError(int code, String extra);

        void onAdShowEnd();

        void onAdShowStart();

        void onSkippedAd();

        void onDownloadTipsDialogShow();

        void onDownloadTipsDialogDismiss();

        void onDownloadTipsDialogCancel();
    }

    private final long posId;

    KsSplashScreenAd(long posId) {
        this.posId = posId;
    }

    public View getView(Context context, SplashScreenAdInteractionListener listener) {
        FrameLayout view = new FrameLayout(context) {
            @Override
            protected void onAttachedToWindow() {
                super.onAttachedToWindow();
                listener.onAdShowStart();
            }
        };
        view.setContentDescription("ks splash " + posId);
        view.setOnClickListener(v -> listener.onAdClicked());
        TextView skip = new TextView(context);
        skip.setText("skip");
        skip.setOnClickListener(v -> listener.onSkippedAd());
        view.addView(skip);
        return view;
    }
}
