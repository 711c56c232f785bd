/*
 * Listener for the rewarded ad behind the double button. A successful load sets doubleAdLoaded and
 * reveals the button. A finished reward hides the button again, calls the activity's showDialog
 * and asks the controller to post the doubling. The outcome comes back to the dialog's handleEvent
 * as a ZjtxSignInDataEvent: what 1 hides that dialog and shows the doubled reward, and what 2 only
 * hides it.
 */
package com.xm.ark.support.functions.zjtxSignInDialog;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.ad.listener.AdLoadListener;
import com.xm.ark.base.BaseActivity;
import com.xm.ark.support.functions.zjtxSignInDialog.controller.ZjtxSignInDialogController;

class ZjtxSignInDialog$4 extends AdLoadListener {
        final ZjtxSignInDialog outerDialog;

        ZjtxSignInDialog$4(ZjtxSignInDialog dialog) {
            super();
            outerDialog = dialog;
        }

        @Override
        public void onAdLoaded() {
            outerDialog.doubleAdLoaded = true;
            outerDialog.updateDoubleButton(1);
        }

        @Override
        public void onRewardFinish() {
            StringDecoder.decode("");
            StringDecoder.decode("");
            // Hiding the button at once means it can't be tapped again while the controller's
            // doubling request is pending.
            outerDialog.updateDoubleButton(0);
            ((BaseActivity) outerDialog.context).showDialog();
            // The controller is looked up from the dialog's context, which onCreate sets to the
            // dialog itself.
            ZjtxSignInDialogController.getIns(outerDialog.context).postDouble();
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
            StringDecoder.decode("");
            StringDecoder.decode("");
        }
    }
