package com.test.rommatch.activity;

import android.view.View;

public final class OppoA10HideViewsRunnable implements Runnable {
   public final PermissionOppoA10AutoStartGuideActivity.GuideAnimatorListener.ResetListener hostHolder;

   @Override
   public final void run() {
      PermissionOppoA10AutoStartGuideActivity.GuideAnimatorListener.ResetListener listener = this.hostHolder;
      listener.this$1.this$0.guideView.setVisibility(View.GONE);
      listener.this$1.this$0.permissionSwitch.setChecked(false);
      listener.this$1.this$0.hideSwitch.setChecked(false);
   }

   public OppoA10HideViewsRunnable(PermissionOppoA10AutoStartGuideActivity.GuideAnimatorListener.ResetListener listener) {
      this.hostHolder = listener;
   }
}
