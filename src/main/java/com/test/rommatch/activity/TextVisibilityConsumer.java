/*
 * Sets a fixed string on a TextView delivered as an Object and then makes the view visible.
 */
package com.test.rommatch.activity;

import android.view.View;
import android.widget.TextView;

import unnamed.ResultConsumer;

public final class TextVisibilityConsumer implements ResultConsumer {
   public final String text;

   public TextVisibilityConsumer(String text) {
      this.text = text;
   }

   @Override
   public final void accept(Object result) {
      // The result must be a TextView, otherwise the cast throws ClassCastException.
      TextView view = (TextView)result;
      view.setText(this.text);
      view.setVisibility(View.VISIBLE);
   }
}
