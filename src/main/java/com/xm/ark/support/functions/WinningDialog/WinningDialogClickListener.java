/*
 * Forwards a click on the winning dialog to the first ad view inside the dialog's ad container,
 * then closes the dialog and reports the click to the analytics auto-tracker.
 */
package com.xm.ark.support.functions.WinningDialog;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

public final  class WinningDialogClickListener implements  View.OnClickListener{

     public  final  GeneralWinningDialog2  dialog;
     public WinningDialogClickListener(GeneralWinningDialog2 inDialog) {
         this.dialog = inDialog;
     }

     @Override
     public final void onClick(View view) {
         // Only the first child gets the click; an empty container forwards nothing, but the
         // dialog still finishes.
         int childCount = dialog.adContainer.getChildCount();
         if (childCount > 0) {
             dialog.adContainer.getChildAt(0).performClick();
         }

         dialog.finish();
         SensorsDataAutoTrackHelper.trackViewOnClick(view);
         for (int i = 0; i < 10; i++) {

         }
     }

}
