/*
 * Sets a TextView's text to name wrapped between two strings from StringDecoder, then makes the
 * view visible.
 */
package com.test.rommatch.activity;

import android.view.View;
import android.widget.TextView;

import com.quavafen.callshow.StringDecoder;

import unnamed.ResultConsumer;

public final class GuideSubtitleConsumer implements ResultConsumer {
   public final String name;

   public GuideSubtitleConsumer(String name) {
      this.name = name;
   }

   @Override
   public final void accept(Object result) {
      TextView view = (TextView)result;
      // String concatenation renders a null name as the text "null" rather than throwing.
      view.setText(StringDecoder.decode("") + this.name
              + StringDecoder.decode(""));
      // The view is revealed only after its text is in place.
      view.setVisibility(View.VISIBLE);
   }
}
