package com.xm.ark.common;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Window;

import androidx.annotation.LayoutRes;

/** The SDK's dialog base: a plain dialog without a title that shows the given layout as its content. */
public class CustomDialog extends Dialog {

    @LayoutRes
    private final int layoutId;
    /** The activity that shows the dialog, when it was made with one. */
    protected final Activity activity;

    public CustomDialog(Context context) {
        this(context, 0);
    }

    public CustomDialog(Context context, @LayoutRes int layoutId) {
        super(context);
        this.layoutId = layoutId;
        this.activity = context instanceof Activity ? (Activity) context : null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        if (layoutId != 0) {
            setContentView(layoutId);
        }
    }
}
