package com.xm.ark.support.functions.jindou_pendant.view;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

import com.xm.ark.support.functions.video_ad_transition.data.VideoAdTransitionBean;

/**
 * The count-in shown before a rewarded video: the coins to win and the tip, until the video opens.
 */
public class WatchAdDelegateDialog extends Dialog {

    private final TextView textView;

    public WatchAdDelegateDialog(Context context) {
        super(context);
        textView = new TextView(context);
        setContentView(textView);
        setCancelable(false);
    }

    public void show(VideoAdTransitionBean bean) {
        textView.setText(bean.getTips() == null ? String.valueOf(bean.getCoin()) : bean.getTips() + " " + bean.getCoin());
        show();
    }
}
