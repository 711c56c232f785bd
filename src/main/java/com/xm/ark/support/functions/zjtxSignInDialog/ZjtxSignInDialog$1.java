/*
 * Ticks the dialog's close countdown down by one on each timer run. It then posts a UI update
 * through the dialog's handler, which writes the remaining count on the more button.
 */
package com.xm.ark.support.functions.zjtxSignInDialog;

import com.quavafen.callshow.StringDecoder;

import java.util.TimerTask;

class ZjtxSignInDialog$1 extends TimerTask {
        final ZjtxSignInDialog outerDialog;

        ZjtxSignInDialog$1(ZjtxSignInDialog dialog) {
            super();
            outerDialog = dialog;
        }

        @Override
        public void run() {
            outerDialog.countdown--;
            outerDialog.handler.post(new Runnable() {
                @Override
                public void run() {
                    // At zero or below, the button gets its final text and the timer is cancelled,
                    // so no further ticks run. onClick only acts once countdown is at most zero.
                    if (outerDialog.countdown <= 0) {
                        outerDialog.moreButton.setText(StringDecoder.decode(""));
                        outerDialog.countdownTimer.cancel();
                    } else {
                        outerDialog.moreButton.setText(outerDialog.countdown + StringDecoder.decode(""));
                    }
                }
            });
        }
    }
