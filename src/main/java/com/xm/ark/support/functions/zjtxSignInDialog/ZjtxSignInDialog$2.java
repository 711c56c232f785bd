/*
 * Listener for the close ad. A successful load sets closeAdLoaded, which onClick checks to choose
 * between asking the controller about the close ad and finishing directly. When the user closes
 * the ad, the dialog activity finishes. The failure and show callbacks only evaluate decoded
 * strings and change no state.
 */
package com.xm.ark.support.functions.zjtxSignInDialog;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.ad.listener.AdLoadListener;

class ZjtxSignInDialog$2 extends AdLoadListener {
        final ZjtxSignInDialog outerDialog;

        ZjtxSignInDialog$2(ZjtxSignInDialog dialog) {
            super();
            outerDialog = dialog;
        }

        @Override
        public void onAdLoaded() {
            outerDialog.closeAdLoaded = true;
        }

        @Override
        public void onStimulateSuccess() {
        }

        @Override
        public void onAdFailed(String msg) {
            StringDecoder.decode("");
            StringDecoder.decode("");
        }

        @Override
        public void onVideoFinish() {
        }

        @Override
        public void onAdShowFailed() {
            StringDecoder.decode("");
            StringDecoder.decode("");
        }

        @Override
        public void onAdShowed() {
            StringDecoder.decode("");
            StringDecoder.decode("");
        }

        @Override
        public void onAdClicked() {
        }

        @Override
        public void onAdClosed() {
            StringDecoder.decode("");
            StringDecoder.decode("");
            // This ends the dialog after the user dismisses the close ad that showCloseAdEvent
            // displayed.
            outerDialog.finish();
        }
    }
