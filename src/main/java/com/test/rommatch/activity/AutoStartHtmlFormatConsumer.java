/*
 * Fills a TextView with the hos_start_2_1 string resource, formatted with name and parsed as
 * legacy-mode HTML, then makes the view visible.
 */
package com.test.rommatch.activity;

import android.view.View;
import android.widget.TextView;

import androidx.core.text.HtmlCompat;

import com.test.rommatch.R;

import unnamed.ResultConsumer;

public final class AutoStartHtmlFormatConsumer implements ResultConsumer {
   public final HosAutoStartGuideActivity activity;
   public final String name;

   public AutoStartHtmlFormatConsumer(HosAutoStartGuideActivity activity, String name) {
      this.activity = activity;
      this.name = name;
   }

   @Override
   public final void accept(Object result) {
      TextView view = (TextView)result;
      // getString substitutes name into the resource before HTML parsing, so any markup inside
      // name is interpreted as well.
      view.setText(HtmlCompat.fromHtml(this.activity.getString(R.string.hos_start_2_1, this.name), HtmlCompat.FROM_HTML_MODE_LEGACY));
      // Visibility is switched on only after the text has been assigned.
      view.setVisibility(View.VISIBLE);
   }
}
