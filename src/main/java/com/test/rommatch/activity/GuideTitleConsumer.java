/*
 * Sets a TextView's text to name placed between two strings from StringDecoder, then makes the
 * view visible.
 */
package com.test.rommatch.activity;

import android.view.View;
import android.widget.TextView;

import com.quavafen.callshow.StringDecoder;

import unnamed.ResultConsumer;

public final class GuideTitleConsumer implements ResultConsumer {
   public final String name;

   public GuideTitleConsumer(String name) {
      this.name = name;
   }

   @Override
   public final void accept(Object result) {
      TextView view = (TextView)result;
      // Both surrounding pieces are decoded again on every call; a null name is rendered as
      // "null".
      view.setText(StringDecoder.decode("zrOh") + this.name
              + StringDecoder.decode("zrOg"));
      // Visibility changes only after the text is set.
      view.setVisibility(View.VISIBLE);
   }
}
