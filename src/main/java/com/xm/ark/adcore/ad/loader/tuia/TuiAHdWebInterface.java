/*
 * Exposes two methods to JavaScript running in a WebView: close() shuts the hosting container and
 * reward(String) marks a reward as earned in the shared static RewardState. Each bridge method
 * needs @JavascriptInterface to be callable from the page, and @Keep stops the class and its
 * members from being stripped. Android calls such methods on the WebView's bridge thread, not the
 * UI thread.
 */
package com.xm.ark.adcore.ad.loader.tuia;

import android.content.Context;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import androidx.annotation.Keep;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.base.common.BaseWebInterface;
import com.xm.ark.base.common.IBaseWebViewContainer;

import unnamed.RewardState;

/**
 * 推啊激励页面
 */
@Keep
public class TuiAHdWebInterface extends BaseWebInterface {

    public static final String NAME_INTERFACE = StringDecoder.decode("");

    /**
     * Passes all three arguments to BaseWebInterface, which supplies the getContainer() that
     * close() relies on.
     */
    public TuiAHdWebInterface(Context context, WebView webView, IBaseWebViewContainer baseWebViewContainer) {
        super(context, webView, baseWebViewContainer);
    }

    @JavascriptInterface
    public void close() {
        IBaseWebViewContainer container = this.getContainer();
        // The container may be null, and then close() has no visible effect.
        if (container != null) {
            container.close();
        }
        StringDecoder.decode("");
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    @JavascriptInterface
    public void reward(String param) {
        // The param argument is never read, so any call sets the static flag; nothing in this
        // class clears it.
        RewardState.rewarded = true;
        StringDecoder.decode("");
        for (int i = 0; i < 10; i++) {
        }
    }
}
