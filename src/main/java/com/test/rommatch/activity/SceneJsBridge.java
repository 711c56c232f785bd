/*
 * Sets a TextView's text to the oppo_start_1 string resource, parsed as legacy-mode HTML, for
 * PermissionOppoA10AutoStartGuideActivity.
 */
package com.test.rommatch.activity;

import android.widget.TextView;

import androidx.core.text.HtmlCompat;

import com.test.rommatch.R;

import unnamed.ResultConsumer;

public final class SceneJsBridge implements ResultConsumer {
   public final PermissionOppoA10AutoStartGuideActivity activity;

   public SceneJsBridge(PermissionOppoA10AutoStartGuideActivity activity) {
      this.activity = activity;
   }

   /**
    * The result must be a TextView; unlike the other text consumers, this one leaves the view's
    * visibility unchanged.
    */
   @Override
   public final void accept(Object result) {
      ((TextView)result).setText(HtmlCompat.fromHtml(this.activity.getString(R.string.oppo_start_1), HtmlCompat.FROM_HTML_MODE_LEGACY));
   }
}
