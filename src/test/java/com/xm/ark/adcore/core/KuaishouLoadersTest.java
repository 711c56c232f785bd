/*
 * Runs one interstitial ad position end to end under Robolectric. setUp starts the core with a
 * Kuaishou app id, registers the module service, builds the source manager and starts the Kuaishou
 * source and task dispatcher. The test then stores a type-7 position config, loads it through
 * AdWorker and waits for the listener's first event. It shows the ad over the activity and clicks
 * the ad's page and that page's first child. tearDown clears the preferences file named "" so
 * stored state does not carry into the next test.
 */
package com.xm.ark.adcore.core;

import static com.xm.ark.adcore.core.AdWorkerTest.findAdView;
import static com.xm.ark.adcore.core.AdWorkerTest.storeConfig;
import static com.xm.ark.adcore.core.AdWorkerTest.waitFor;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.xm.ark.base.common.ad.SceneAdRequest;
import com.xm.ark.base.services.IModuleSceneAdService;
import com.xm.ark.base.services.ModuleSceneAdService;
import com.xm.ark.base.services.ModuleService;
import com.xm.ark.kuaishoucore.KuaiShouSource;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import unnamed.AdTaskDispatcher;

/**
 * A Kuaishou loader that the Kuaishou generator makes (its SDK is a stand-in): asked through AdWorker from a stored
 * position config, it fills and reports show, click and close through the SDK's callbacks.
 */
@RunWith(RobolectricTestRunner.class)
public class KuaishouLoadersTest {

    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        SceneAdParams params = new SceneAdParams();
        params.setKuaiShouAppId("90010");
        // The core starts first, because tearDown reads the app context through
        // AdCoreManager.getAppContext().
        AdCoreManager.init(app, params);
        ModuleService.register(app, IModuleSceneAdService.class, new ModuleSceneAdService());
        AdSourceManager.getOrCreate(params);
        new KuaiShouSource().init(app, params);
        AdTaskDispatcher.getInstance();
    }

    @After
    public void tearDown() {
        AdCoreManager.getAppContext().getSharedPreferences("", Context.MODE_PRIVATE).edit().clear().commit();
    }

    /** Ad type 7: the interstitial shows over the activity; its page's click and close reach the listener. */
    @Test
    public void interstitialLoadsShowsAndReportsThroughListener() throws Exception {
        storeConfig("9201", 7);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AdWorkerTest.RecordingListener listener = new AdWorkerTest.RecordingListener();

        AdWorker worker = new AdWorker(activity, new SceneAdRequest("9201"), new AdWorkerParams(), listener);
        worker.load();
        // Loading is asynchronous, so the test polls until the listener hears anything; the final
        // assertion shows that this first event is "loaded".
        waitFor(() -> !listener.events.isEmpty());
        // Checks the loader that succeeded, which shows which loader was made for ad type 7.
        assertEquals("InterstitialRequestBuilder", worker.getSucceedLoader().getClass().getSimpleName());
        worker.show(activity);
        waitFor(() -> listener.events.contains("showed"));
        View page = findAdView(activity.getWindow().getDecorView(), "ks interstitial");
        // A click on the page itself gives "clicked"; the click on its first child gives "closed",
        // as the final list's order shows.
        page.performClick();
        ((FrameLayout) page).getChildAt(0).performClick();
        waitFor(() -> listener.events.contains("closed"));
        // The exact list also proves that each event arrived once and in this order.
        assertEquals(List.of("loaded", "showed", "clicked", "closed"), listener.events);
    }
}
