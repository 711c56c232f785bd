package com.test.rommatch.activity;

import android.view.View;

public final class OppoHideViewsRunnable implements Runnable {
   public final PermissionOppoAutoStartGuideActivity.GuideAnimatorListener.ResetListener hostHolder;

   @Override
   public final void run() {
      PermissionOppoAutoStartGuideActivity.GuideAnimatorListener.ResetListener listener = this.hostHolder;
      listener.this$1.this$0.guideView.setVisibility(View.GONE);
      listener.this$1.this$0.permissionSwitch.setChecked(false);
      listener.this$1.this$0.hideSwitch.setChecked(false);
   }

   public OppoHideViewsRunnable(PermissionOppoAutoStartGuideActivity.GuideAnimatorListener.ResetListener listener) {
      this.hostHolder = listener;
   }
}
