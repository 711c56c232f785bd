/*
 * Listener for the banner ad that fills the container set up in onCreate. On load, it shows the
 * banner inside the dialog and starts the ad background animation through openFlowAdAnimation. On
 * load failure, show failure or close, it hides the ad layout with setAdLayoutVisibility(0), which
 * posts the change to the UI thread. A click on the banner is recorded through trackSignEvent with
 * its own action value.
 */
package com.xm.ark.support.functions.zjtxSignInDialog;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.ad.listener.AdLoadListener;

class ZjtxSignInDialog$3 extends AdLoadListener {
        final ZjtxSignInDialog outerDialog;

        ZjtxSignInDialog$3(ZjtxSignInDialog dialog) {
            super();
            outerDialog = dialog;
        }

        @Override
        public void onAdLoaded() {
            // The worker field is read from the dialog at callback time rather than captured, so
            // this show only happens while the dialog still holds a worker.
            if (outerDialog.bannerAdWorker != null) {
                outerDialog.bannerAdWorker.show(outerDialog);
                outerDialog.openFlowAdAnimation();
                StringDecoder.decode("");
                StringDecoder.decode("");
            }
        }

        @Override
        public void onStimulateSuccess() {
        }

        @Override
        public void onAdFailed(String msg) {
            StringDecoder.decode("");
            StringDecoder.decode("");
            outerDialog.setAdLayoutVisibility(0);
        }

        @Override
        public void onVideoFinish() {
        }

        @Override
        public void onAdShowFailed() {
            StringDecoder.decode("");
            StringDecoder.decode("");
            outerDialog.setAdLayoutVisibility(0);
        }

        @Override
        public void onAdShowed() {
        }

        @Override
        public void onAdClicked() {
            // trackSignEvent reads signInBean, which onCreate has already set before it creates
            // this worker.
            outerDialog.trackSignEvent(StringDecoder.decode(""));
        }

        @Override
        public void onAdClosed() {
            StringDecoder.decode("");
            StringDecoder.decode("");
            outerDialog.setAdLayoutVisibility(0);
        }
    }
