package com.xm.ark.base.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/** A text view drawn in fake bold (the paint's own bold), for fonts without a bold face. */
public class FakeBoldTextView extends TextView {

    public FakeBoldTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        getPaint().setFakeBoldText(true);
    }
}
