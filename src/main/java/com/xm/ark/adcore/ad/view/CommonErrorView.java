/*
 * Shows one centred button and hands its clicks to whatever listener the page sets, so the page
 * decides what retrying means.
 */
package com.xm.ark.adcore.ad.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

/** The error state of a web page, with a button that tries again. */
public class CommonErrorView extends LinearLayout {

    private final Button refreshButton;

    public CommonErrorView(Context context) {
        this(context, null);
    }

    public CommonErrorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        refreshButton = new Button(context);
        // The label is the platform's stock OK string, so the view needs no resource of its own.
        refreshButton.setText(android.R.string.ok);
        addView(refreshButton);
    }

    public void setRefrshBtClickListner(View.OnClickListener listener) {
        refreshButton.setOnClickListener(listener);
    }
}
