package com.xm.ark.adcore.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.when;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.widget.TextView;

import com.xm.ark.R;
import com.xm.ark.adcore.core.AdCoreManager;
import com.xm.ark.adcore.core.SceneAdParams;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;

import wendu.dsbridge.DWebView;

/**
 * The SDK's web page. Its extras' keys are hidden and all read as "", so every string extra is the one value given:
 * the title bar's colours parse it, so the page opens only when it is a colour.
 */
@RunWith(RobolectricTestRunner.class)
public class CommonWebViewActivityTest {

    private static final String VALUE = "#3366ff";

    private CommonWebViewActivity activity;
    private ShadowWebView webView;

    @Before
    public void setUp() {
        Application app = RuntimeEnvironment.getApplication();
        AdCoreManager.init(app, new SceneAdParams());
        Intent intent = new Intent(app, CommonWebViewActivity.class).putExtra("", VALUE);
        activity = Robolectric.buildActivity(CommonWebViewActivity.class, intent).setup().get();
        webView = shadowOf(activity.webView);
    }

    @Test
    public void opensWithItsTitleAndItsJsBridgeAnswers() throws Exception {
        assertEquals(VALUE, ((TextView) activity.findViewById(R.id.outter_webview_title)).getText().toString());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.page_loading).getVisibility());

        DWebView.Bridge bridge = (DWebView.Bridge) webView.getJavascriptInterface("_dsbridge");
        JSONObject flag = new JSONObject(bridge.call("getUniqueFlag", new JSONObject().put("data", JSONObject.NULL).toString()));
        assertEquals(0, flag.getInt("code"));
        bridge.call("close", new JSONObject().put("data", JSONObject.NULL).toString());
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void payThroughTheBridgeAnswersThePagesCallback() throws Exception {
        DWebView.Bridge bridge = (DWebView.Bridge) webView.getJavascriptInterface("_dsbridge");
        JSONObject args = new JSONObject().put("data", new JSONObject().put("", "order")).put("_dscbstub", "onPaid");
        assertEquals(0, new JSONObject(bridge.call("pay", args.toString())).getInt("code"));
        shadowOf(Looper.getMainLooper()).idle();

        // No WeChat here: the pay fails and the page's callback hears it. A success would answer 1 under the hidden
        // key; a failure's message (hidden too, so "") takes the place of its code 0 under the same key.
        String script = webView.getLastEvaluatedJavascript();
        assertTrue(script, script.startsWith("onPaid("));
        JSONObject answer = new JSONObject(new JSONObject(script.substring(7, script.length() - 1)).getString("data"));
        assertEquals("", answer.get(""));
    }

    @Test
    public void loadedPageShowsTheWebViewAndAFailedOneTheErrorView() {
        WebView view = activity.webView;
        webView.getWebChromeClient().onProgressChanged(view, 100);
        assertEquals(View.GONE, activity.findViewById(R.id.page_loading).getVisibility());
        assertEquals(View.VISIBLE, view.getVisibility());
        assertTrue(activity.webInterfaceReady);

        // The next page fails: at its end the error view shows instead.
        webView.getWebViewClient().onPageStarted(view, VALUE, null);
        WebResourceRequest request = mock(WebResourceRequest.class);
        when(request.isForMainFrame()).thenReturn(true);
        when(request.getUrl()).thenReturn(Uri.parse("https://pages.example/"));
        WebResourceError error = mock(WebResourceError.class);
        when(error.getDescription()).thenReturn("host lookup failed");
        webView.getWebViewClient().onReceivedError(view, request, error);
        webView.getWebChromeClient().onProgressChanged(view, 100);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.no_data_view).getVisibility());
        assertEquals(View.GONE, view.getVisibility());
    }
}
