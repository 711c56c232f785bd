package com.obraren.tool.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;

/**
 * The tool library's title bar: its back button finishes the activity that shows the bar.
 */
public class CommonTitleBar extends LinearLayout {

    public CommonTitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        ImageView back = new ImageView(context);
        back.setImageResource(android.R.drawable.ic_menu_revert);
        back.setOnClickListener(new TitleBarBackListener(this, context));
        addView(back);
    }
}
