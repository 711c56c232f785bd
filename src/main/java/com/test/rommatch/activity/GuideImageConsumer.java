/*
 * Shows a fixed Drawable in an ImageView delivered as an Object and then makes the view visible.
 */
package com.test.rommatch.activity;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import unnamed.ResultConsumer;

public final class GuideImageConsumer implements ResultConsumer {
   /**
    * The same Drawable instance is applied to every view this consumer receives.
    */
   public final Drawable drawable;

   public GuideImageConsumer(Drawable drawable) {
      this.drawable = drawable;
   }

   @Override
   public final void accept(Object result) {
      // The result must be an ImageView; any other type throws on the cast.
      ImageView view = (ImageView)result;
      view.setImageDrawable(this.drawable);
      view.setVisibility(View.VISIBLE);
   }
}
