package com.xm.ark.adcore.ad.view;

import android.app.Activity;
import android.app.Dialog;

/** The dialog that a self-rendered interstitial ad is shown in. */
public class NativeInteractionDialog extends Dialog {

    public NativeInteractionDialog(Activity activity) {
        super(activity);
    }
}
