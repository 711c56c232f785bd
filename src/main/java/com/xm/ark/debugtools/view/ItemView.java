package com.xm.ark.debugtools.view;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

/** A row of the debug tool's second page: the item's title and its value. */
abstract class ItemView extends LinearLayout {

    final TextView titleView;
    final TextView valueView;

    ItemView(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        titleView = new TextView(context);
        valueView = new TextView(context);
        addView(titleView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        addView(valueView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
    }
}
