package com.xm.ark.base.utils;

import android.graphics.Paint;
import android.widget.TextView;

/** Text styles the SDK's pages set in code. */
public class TextViewUtils {

    /** Medium weight: the text is drawn with a stroke, as the fonts have no medium face. */
    public static void setTextMedium(TextView textView) {
        if (textView == null) {
            return;
        }
        Paint paint = textView.getPaint();
        paint.setStyle(Paint.Style.FILL_AND_STROKE);
        paint.setStrokeWidth(0.8f);
        textView.invalidate();
    }
}
