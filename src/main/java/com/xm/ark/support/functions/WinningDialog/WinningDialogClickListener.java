package com.xm.ark.support.functions.WinningDialog;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

public final  class WinningDialogClickListener implements  View.OnClickListener{

     public  final  GeneralWinningDialog2.AnonymousClass3  dialog;
     public WinningDialogClickListener(GeneralWinningDialog2.AnonymousClass3 inDialog) {
         this.dialog = inDialog;
     }

     @Override
     public final void onClick(View view) {
         int childCount = GeneralWinningDialog2.access$getContainer$p(dialog.this$0).getChildCount();
         if (childCount > 0) {
             GeneralWinningDialog2.access$getContainer$p(dialog.this$0).getChildAt(0).performClick();
         }

         dialog.this$0.finish();
         SensorsDataAutoTrackHelper.trackViewOnClick(view);
         for (int i = 0; i < 10; i++) {

         }
     }

}
