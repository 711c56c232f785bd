/*
 * Drives the SDK web page inside a SceneWebFragment that is added to a real FragmentActivity. The
 * tests call the web view's client and chrome hooks and its "_dsbridge" JavaScript interface
 * directly, through Robolectric's ShadowWebView, to stand in for page events. After each event
 * they check the visibility of the loading view, the web view and the error view. setUp builds a
 * fresh fragment for every test, so no state carries between tests.
 */
package com.xm.ark.adcore.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.net.Uri;
import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;

import androidx.fragment.app.FragmentActivity;

import com.xm.ark.R;
import com.xm.ark.adcore.ad.view.CommonErrorView;
import com.xm.ark.adcore.ad.view.CommonPullToRefreshWebView;
import com.xm.ark.adcore.core.AdCoreManager;
import com.xm.ark.adcore.core.SceneAdParams;
import com.xm.ark.base.services.IModuleSceneAdService;
import com.xm.ark.base.services.ModuleSceneAdService;
import com.xm.ark.base.services.ModuleService;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;

import java.util.Collections;
import java.util.Map;

import unnamed.StringEvent;
import wendu.dsbridge.DWebView;

/** The SDK's web page (as the web tab holds it): it loads its address, answers its page through the JS bridge, and shows its states. */
@RunWith(RobolectricTestRunner.class)
public class SceneSdkWebViewTest {

    private static final String URL = "https://pages.example/task";

    private SceneSdkWebView page;
    private ShadowWebView webView;

    @Before
    public void setUp() {
        Application app = RuntimeEnvironment.getApplication();
        AdCoreManager.init(app, new SceneAdParams());
        ModuleService.register(app, IModuleSceneAdService.class, new ModuleSceneAdService());
        // The page as the app's web tab holds it.
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        SceneWebFragment fragment = new SceneWebFragment();
        // commitNow adds the fragment at once, so its view exists for the cast on the next line.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        // The fragment's root view is the SceneSdkWebView itself.
        page = (SceneSdkWebView) fragment.getView();
        webView = shadowOf(page.getWebView());
    }

    /**
     * Calls a bridge method the way page script would, with the argument wrapped as {"data": ...}.
     * For example, callBridge("enableOnBackPressed", true) sends {"data":true}, and the call
     * returns the answer's JSON text.
     */
    private String callBridge(String method, Object data) throws Exception {
        DWebView.Bridge bridge = (DWebView.Bridge) webView.getJavascriptInterface("_dsbridge");
        // A null argument becomes JSONObject.NULL, because org.json's put with null would drop the
        // "data" key altogether.
        return bridge.call(method, new JSONObject().put("data", data == null ? JSONObject.NULL : data).toString());
    }

    @Test
    public void loadsItsUrlAndItsJsBridgeAnswers() throws Exception {
        boolean[] loaded = {false};
        page.setLoadListener(() -> loaded[0] = true);

        page.loadUrl(URL, true);
        assertEquals(URL, webView.getLastLoadedUrl());
        assertEquals(View.VISIBLE, page.findViewById(R.id.page_loading).getVisibility());

        // Robolectric's web view fetches nothing, so the finish of the page load is reported by
        // hand.
        webView.getWebViewClient().onPageFinished(page.getWebView(), URL);
        assertTrue(loaded[0]);
        assertEquals(View.GONE, page.findViewById(R.id.page_loading).getVisibility());
        assertEquals(View.VISIBLE, page.getWebView().getVisibility());

        // The page reads its flag and takes the back key through the bridge; unknown methods answer -1.
        JSONObject flag = new JSONObject(callBridge("getUniqueFlag", null));
        assertEquals(0, flag.getInt("code"));
        assertEquals(page.baseWebInterface.getUniqueFlag(), flag.getString("data"));
        // The back key is not taken until the page enables it through the bridge.
        assertFalse(page.handleBackPressed());
        callBridge("enableOnBackPressed", true);
        // The bridge call's effect shows only after the main looper runs, so the looper runs
        // before the check.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(page.handleBackPressed());
        assertEquals(-1, new JSONObject(callBridge("noSuchMethod", null)).getInt("code"));
    }

    @Test
    public void failedPageShowsErrorViewAndItsButtonLoadsAgain() {
        page.loadUrl(URL, false);
        // Reports a failed host lookup (error code -2) for the main-frame request, which makes the
        // error view replace the web view.
        webView.getWebViewClient().onReceivedError(page.getWebView(), new MainFrameRequest(), new WebResourceError() {
            @Override
            public int getErrorCode() {
                return -2;
            }

            @Override
            public CharSequence getDescription() {
                return "host lookup failed";
            }
        });
        assertEquals(View.VISIBLE, page.findViewById(R.id.no_data_view).getVisibility());
        assertEquals(View.GONE, page.getWebView().getVisibility());

        ((CommonErrorView) page.findViewById(R.id.no_data_view)).getChildAt(0).performClick();
        assertEquals(View.GONE, page.findViewById(R.id.no_data_view).getVisibility());
        assertEquals(View.VISIBLE, page.findViewById(R.id.page_loading).getVisibility());
        // The retried load's finish brings the web view back.
        webView.getWebViewClient().onPageFinished(page.getWebView(), URL);
        assertEquals(View.VISIBLE, page.getWebView().getVisibility());
    }

    /** A pull on the web tab's page, once the page allows it, loads the page's address again (through the fragment). */
    @Test
    public void pullOnTabPageLoadsItAgain() {
        page.loadUrl(URL, true);
        webView.getWebViewClient().onPageFinished(page.getWebView(), URL);
        assertEquals(View.GONE, page.findViewById(R.id.page_loading).getVisibility());

        // Pull-to-refresh is off until the page enables it; the pull below relies on this call.
        page.enablePullToRefresh(true);
        CommonPullToRefreshWebView pull = page.findViewById(R.id.share_order_webView);
        pull.autoRefresh();
        assertEquals(View.VISIBLE, page.findViewById(R.id.page_loading).getVisibility());
        // The refresh ends at once: the pull hands the reload to the page's own loading view, not
        // to the pull's spinner.
        assertFalse(pull.isRefreshing());
        assertEquals(URL, webView.getLastLoadedUrl());
    }

    /** A page that asks to reload on login loads its address again when the user id changes. */
    @Test
    public void userIdChangeReloadsAPageThatAskedForIt() {
        page.loadUrl(URL, true);
        webView.getWebViewClient().onPageFinished(page.getWebView(), URL);
        page.enableReloadWhenLogin(true);

        // Posting a StringEvent on the default EventBus stands for the user id changing. The
        // loading view had been hidden by the finished page, so its showing again proves the
        // reload started.
        EventBus.getDefault().post(new StringEvent());
        assertEquals(View.VISIBLE, page.findViewById(R.id.page_loading).getVisibility());
    }

    /** The request of a page's main frame. */
    private static final class MainFrameRequest implements WebResourceRequest {
        @Override
        public Uri getUrl() {
            return Uri.parse(URL);
        }

        /**
         * Marked as a main-frame request so that the error counts for the page itself and not for
         * one of its resources.
         */
        @Override
        public boolean isForMainFrame() {
            return true;
        }

        @Override
        public boolean isRedirect() {
            return false;
        }

        @Override
        public boolean hasGesture() {
            return false;
        }

        @Override
        public String getMethod() {
            return "GET";
        }

        @Override
        public Map<String, String> getRequestHeaders() {
            return Collections.emptyMap();
        }
    }
}
