// Stand-in for the CSJ (Pangle) ad SDK (com.bytedance.sdk.openadsdk), which no registry serves. A draw (full-screen
// video) feed ad: a native ad with no video material (see TTNativeAd).
package com.bytedance.sdk.openadsdk;

import android.app.Activity;

public class TTDrawFeedAd extends TTFeedAd {

    TTDrawFeedAd(String codeId) {
        super(codeId);
    }

    public void setActivityForDownloadApp(Activity activity) {
    }

    public void setCanInterruptVideoPlay(boolean value) {
    }
}
