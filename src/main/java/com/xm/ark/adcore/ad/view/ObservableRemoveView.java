package com.xm.ark.adcore.ad.view;

import android.content.Context;
import android.view.View;

/** An empty view put into an ad's views that tells when it is taken off the window (the ad's views went away). */
public class ObservableRemoveView extends View {

    public interface OnRemoveListener {
        void onViewRemoved();
    }

    private OnRemoveListener onRemoveListener;

    public ObservableRemoveView(Context context) {
        super(context);
    }

    public void setOnRemoveListener(OnRemoveListener onRemoveListener) {
        this.onRemoveListener = onRemoveListener;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (onRemoveListener != null) {
            onRemoveListener.onViewRemoved();
        }
    }
}
