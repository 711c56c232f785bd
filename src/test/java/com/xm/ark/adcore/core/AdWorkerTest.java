package com.xm.ark.adcore.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.listener.AdLoadListener;
import com.xm.ark.adcore.ad.loader.cache.AdCacheStore;
import com.xm.ark.adcore.ad.statistics.bean.AdStatisticsRecord;
import com.xm.ark.adcore.ad.statistics.bean.StatisticsAdBean;
import com.xm.ark.base.common.ad.SceneAdRequest;
import com.xm.ark.base.services.IModuleSceneAdService;
import com.xm.ark.base.services.ModuleSceneAdService;
import com.xm.ark.base.services.ModuleService;
import com.xm.ark.baiducore.baiduSource;
import com.xm.ark.gdtcore.GDTSource;
import com.xm.ark.kuaishoucore.KuaiShouSource;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import unnamed.AdTaskDispatcher;
import unnamed.InstallStatTracker;

/**
 * An ad asked for through AdWorker: the position config server cannot be reached (its address is hidden), so the
 * config stored for the position is used and the network's loader (Kuaishou, whose SDK is a stand-in) fills; with
 * no stored config the listener hears the failure.
 */
@RunWith(RobolectricTestRunner.class)
public class AdWorkerTest {

    private Application app;

    /** Records the callbacks the app's listener hears, in order. */
    static class RecordingListener extends AdLoadListener {
        final List<String> events = new ArrayList<>();

        @Override
        public void onAdLoaded() {
            events.add("loaded");
        }

        @Override
        public void onAdFailed(String message) {
            events.add("failed");
        }

        @Override
        public void onAdShowed() {
            events.add("showed");
        }

        @Override
        public void onAdClicked() {
            events.add("clicked");
        }

        @Override
        public void onAdClosed() {
            events.add("closed");
        }

        @Override
        public void onStimulateSuccess() {
            events.add("reward");
        }
    }

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        SceneAdParams params = new SceneAdParams();
        params.setKuaiShouAppId("90010");
        params.setGdtAppId("1110");
        params.setBaiduAppId("b220");
        AdCoreManager.init(app, params);
        ModuleService.register(app, IModuleSceneAdService.class, new ModuleSceneAdService());
        AdSourceManager.getOrCreate(params);
        // Every platform key is hidden (""), so the manager keeps the last source registered under "", the ready
        // source, and never inits a network's SDK; the networks' own inits are run here, as an app start would.
        new KuaiShouSource().init(app, params);
        new GDTSource().init(app, params);
        new baiduSource().init(app, params);
        // The show-time tasks (revenue tracker, impression counters) and the bid records share one hidden store
        // key: the tasks read it when first made, which must come before a bid is recorded there, or they cannot
        // read it. So does the install tracker, first made on an ad's click.
        AdTaskDispatcher.getInstance();
        InstallStatTracker.getInstance();
    }

    /**
     * The shown ads leave a time under the hidden store and key "" where other parts keep text (the statistics'
     * JSON): cleared, so that later tests, which reach the store through the SDK's application, read no time there.
     */
    @After
    public void tearDown() {
        AdCoreManager.getAppContext().getSharedPreferences("", Context.MODE_PRIVATE).edit().clear().commit();
    }

    /** A position whose config, as the server would give it, holds one item of the given ad type. */
    public static void storeConfig(String positionId, int adType) {
        PositionConfigBean config = new PositionConfigBean();
        config.setAdPositionType(adType);
        PositionConfigBean.PositionConfigItem item = new PositionConfigBean.PositionConfigItem();
        // Its own ad code: the frequency limiter refuses a show of an ad code shown within its interval.
        item.setAdId("7" + positionId);
        item.setAdPlatform("");
        item.setAdType(adType);
        item.setPriorityS(1);
        item.setWeightL(1);
        item.setBestWaiting(5000);
        item.setThirdEcpm(10d);
        ArrayList<PositionConfigBean.PositionConfigItem> items = new ArrayList<>();
        items.add(item);
        config.setAdConfig(items);
        config.setBidConfigs(new ArrayList<>());
        AdCacheStore.savePositionConfig(positionId, config);
    }

    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
    }

    @Test
    public void fullScreenVideoLoadsFromStoredConfigThroughNetworkLoader() throws Exception {
        storeConfig("9001", 5);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RecordingListener listener = new RecordingListener();

        AdWorker worker = new AdWorker(activity, new SceneAdRequest("9001"), new AdWorkerParams(), listener);
        worker.load();
        waitFor(() -> !listener.events.isEmpty());
        assertEquals(List.of("loaded"), listener.events);
        assertTrue(worker.isReady());
        assertEquals("KsFullScreenAdSource", worker.getSucceedLoader().getClass().getSimpleName());
    }

    /** Loads the position's stored one-item config for an ad shown in a container, checks its loader, shows it. */
    static AdWorker loadIntoContainer(String positionId, int adType, String loader, RecordingListener listener)
            throws InterruptedException {
        storeConfig(positionId, adType);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout container = new FrameLayout(activity);
        activity.setContentView(container);
        AdWorkerParams params = new AdWorkerParams();
        params.setBannerContainer(container);
        AdWorker worker = new AdWorker(activity, new SceneAdRequest(positionId), params, listener);
        worker.load();
        waitFor(() -> !listener.events.isEmpty());
        assertEquals(loader, worker.getSucceedLoader().getClass().getSimpleName());
        worker.show(activity);
        return worker;
    }

    @Test
    public void withoutStoredConfigAndServerTheListenerHearsFailure() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RecordingListener listener = new RecordingListener();

        new AdWorker(activity, new SceneAdRequest("9002"), new AdWorkerParams(), listener).load();
        waitFor(() -> !listener.events.isEmpty());
        assertEquals(List.of("failed"), listener.events);
    }

    /** The one view under the root whose content description starts with the label (the stand-in SDK's ad view). */
    static View findAdView(View root, String label) {
        ArrayList<View> found = new ArrayList<>();
        root.findViewsWithText(found, label, View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        assertEquals(1, found.size());
        return found.get(0);
    }

    /**
     * GDT's full-screen video (ad type 12, which only the GDT generator has): loads, shows over the activity, and
     * the listener hears show, click and close through the SDK's callbacks.
     */
    @Test
    public void gdtFullScreenVideoLoadsShowsAndReportsThroughListener() throws Exception {
        storeConfig("9003", 12);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RecordingListener listener = new RecordingListener();

        AdWorker worker = new AdWorker(activity, new SceneAdRequest("9003"), new AdWorkerParams(), listener);
        worker.load();
        waitFor(() -> !listener.events.isEmpty());
        assertEquals("GdtFullScreenAd", worker.getSucceedLoader().getClass().getSimpleName());
        worker.show(activity);
        waitFor(() -> listener.events.contains("showed"));
        assertEquals(List.of("loaded", "showed"), listener.events);
        View page = findAdView(activity.getWindow().getDecorView(), "gdt interstitial");
        page.performClick();
        ((FrameLayout) page).getChildAt(0).performClick();
        waitFor(() -> listener.events.contains("closed"));
        assertEquals(List.of("loaded", "showed", "clicked", "closed"), listener.events);
    }

    /**
     * An auto-strategy position with no bidding item: its waterfall group waits for the strategy (whose server is
     * hidden, so none comes), records on the load's unit that it has none, then loads; its
     * loaders come only with the strategy's prices, so the listener hears the failure.
     */
    @Test
    public void autoStrategyWaterfallTakesStrategyResultBeforeLoading() throws Exception {
        storeConfig("9006", 5);
        PositionConfigBean config = AdCacheStore.loadPositionConfig("9006");
        config.setAutoStrategyType(2);
        AdCacheStore.savePositionConfig("9006", config);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RecordingListener listener = new RecordingListener();

        AdWorker worker = new AdWorker(activity, new SceneAdRequest("9006"), new AdWorkerParams(), listener);
        worker.load();
        // The strategy wait is a delayed task: the main looper's clock is moved on, in steps well short of the
        // worker's own time limit.
        for (int i = 0; i < 100 && listener.events.isEmpty(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(25);
        }
        assertEquals(List.of("failed"), listener.events);
        // The unit's record of this load (the worker keeps one per load session).
        Map<String, AdStatisticsRecord> units = ReflectionHelpers.getField(worker, "sessionIdAdUnitRequestBean");
        StatisticsAdBean unit = units.values().iterator().next().getStatisticsAdBean();
        assertEquals(Boolean.FALSE, unit.getHasAutoConfig());
    }

    /**
     * Baidu's splash (ad type 2, which only the Baidu generator has): loads, shows in the caller's container, and the
     * listener hears show, click and close through the SDK's callbacks.
     */
    @Test
    public void baiduSplashLoadsShowsInContainerAndReportsThroughListener() throws Exception {
        RecordingListener listener = new RecordingListener();
        AdWorker worker = loadIntoContainer("9004", 2, "SplashAdLoader", listener);
        FrameLayout container = (FrameLayout) worker.getParams().getBannerContainer();
        waitFor(() -> listener.events.contains("showed"));
        View splash = findAdView(container, "baidu splash");
        splash.performClick();
        ((FrameLayout) splash).getChildAt(0).performClick();
        waitFor(() -> listener.events.contains("closed"));
        assertEquals(List.of("loaded", "showed", "clicked", "closed"), listener.events);
        assertEquals(0, container.getChildCount());
    }

    /**
     * A feed ad: Baidu's native feed ad (ad type 3; Kuaishou, asked first, has no loader for it) loads, is drawn in
     * the caller's container, and the listener hears show and click through the SDK's callbacks.
     */
    @Test
    public void baiduFeedLoadsIsDrawnInContainerAndReportsThroughListener() throws Exception {
        RecordingListener listener = new RecordingListener();
        AdWorker worker = loadIntoContainer("9007", 3, "BaiduNativeFeedAdLoader", listener);
        FrameLayout container = (FrameLayout) worker.getParams().getBannerContainer();
        waitFor(() -> listener.events.contains("showed"));
        ArrayList<View> title = new ArrayList<>();
        container.findViewsWithText(title, "baidu feed 7", View.FIND_VIEWS_WITH_TEXT);
        assertEquals(1, title.size());
        // the render registers its ad container, around the title, as the click view
        View clickView = title.get(0);
        while (!clickView.hasOnClickListeners()) {
            clickView = (View) clickView.getParent();
        }
        clickView.performClick();
        waitFor(() -> listener.events.contains("clicked"));
        assertEquals(List.of("loaded", "showed", "clicked"), listener.events);
    }
}
