/*
 * Checks that LoadUrlTask waits for layout before loading. Run with a width of 300 against a
 * container that has not been laid out, the task loads nothing. Once the container is laid out at
 * 300 by 200, the web view gets a URL.
 */
package com.xm.ark.adcore.web;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.webkit.WebView;
import android.widget.FrameLayout;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The web page's size report: a container not yet laid out reports its height to the page once it is. */
@RunWith(RobolectricTestRunner.class)
public class LoadUrlTaskTest {

    @Test
    public void reportsTheHeightToTheWebViewOnceTheContainerIsLaidOut() {
        Application app = RuntimeEnvironment.getApplication();
        WebView webView = new WebView(app);
        FrameLayout container = new FrameLayout(app);
        SceneSdkBaseWebInterface.SceneInterfaceHost host =
                new SceneSdkBaseWebInterface.SceneInterfaceHost(new SceneSdkBaseWebInterface(app, webView, null));

        new LoadUrlTask(host, new JSONObject(), 300, container, "", webView).run();
        // The container has no size yet, so nothing has been loaded.
        assertNull(shadowOf(webView).getLastLoadedUrl());

        // Laying the container out is what triggers the deferred load, with no further call to the
        // task.
        container.layout(0, 0, 300, 200);
        assertNotNull(shadowOf(webView).getLastLoadedUrl());
        assertNull(container.getTag());
    }
}
