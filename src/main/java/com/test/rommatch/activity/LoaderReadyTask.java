package com.test.rommatch.activity;

import android.view.View;

public final class LoaderReadyTask implements Runnable {
   public final HwGuideAnimatorHolder holder;

   public LoaderReadyTask(HwGuideAnimatorHolder holder) {
      this.holder = holder;
   }

   @Override
   public final void run() {
      HwGuideAnimatorHolder holder = this.holder;
      holder.this$3.this$2.this$1.this$0.host.firstOption.setChecked(true);
      holder.this$3.this$2.this$1.this$0.host.secondOption.setChecked(false);
      holder.this$3.this$2.this$1.this$0.host.thirdOption.setChecked(false);
      holder.this$3.this$2.this$1.this$0.host.fourthOption.setChecked(false);
      holder.this$3.this$2.this$1.this$0.host.guideLayer.setVisibility(View.GONE);
   }
}
