// Stand-in for the Baidu ad SDK (com.baidu.mobads), which no registry serves. The video view of a native ad (the
// stand-in's native ads have no video, so it shows nothing).
package com.baidu.mobads.sdk.api;

import android.content.Context;
import android.widget.FrameLayout;

public class XNativeView extends FrameLayout {

    public XNativeView(Context context) {
        super(context);
    }

    public void setShowProgress(boolean show) {
    }

    public void setProgressBarColor(int color) {
    }

    public void setProgressBackgroundColor(int color) {
    }

    public void setProgressHeightInDp(int height) {
    }

    public void setNativeItem(NativeResponse response) {
    }

    public void render() {
    }
}
