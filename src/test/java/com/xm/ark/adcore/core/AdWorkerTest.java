package com.xm.ark.adcore.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;

import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.listener.AdLoadListener;
import com.xm.ark.adcore.ad.loader.AdComponentLoaderFactory;
import com.xm.ark.adcore.ad.loader.cache.AdCacheStore;
import com.xm.ark.base.common.ad.SceneAdRequest;
import com.xm.ark.base.services.IModuleSceneAdService;
import com.xm.ark.base.services.IUserService;
import com.xm.ark.base.services.ModuleSceneAdService;
import com.xm.ark.base.services.ModuleService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * An ad asked for through AdWorker: the position config server cannot be reached (its address is hidden), so the
 * config stored for the position is used and the network's loader (Kuaishou, whose SDK is a stand-in) fills; with
 * no stored config the listener hears the failure.
 */
@RunWith(RobolectricTestRunner.class)
public class AdWorkerTest {

    private Application app;

    /** Records the callbacks the app's listener hears, in order. */
    private static class RecordingListener extends AdLoadListener {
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
    }

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        SceneAdParams params = new SceneAdParams();
        params.setKuaiShouAppId("90010");
        AdCoreManager.init(app, params);
        ModuleService.register(app, IModuleSceneAdService.class, new ModuleSceneAdService());
        ModuleService.register(app, IUserService.class, new IUserService.EmptyService());
        AdSourceManager.getOrCreate(params);
        // Every platform key is hidden (""), so the manager keeps the last source registered under "", the ready
        // source, and never inits a network's SDK; the Kuaishou source's own init is run here.
        AdComponentLoaderFactory.tryCreateAdSource("").init(app, params);
    }

    /** A position whose config, as the server would give it, holds one item of the given ad type. */
    private static void storeConfig(String positionId, int adType) {
        PositionConfigBean config = new PositionConfigBean();
        config.setAdPositionType(adType);
        PositionConfigBean.PositionConfigItem item = new PositionConfigBean.PositionConfigItem();
        item.setAdId("7001");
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

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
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

    @Test
    public void withoutStoredConfigAndServerTheListenerHearsFailure() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RecordingListener listener = new RecordingListener();

        new AdWorker(activity, new SceneAdRequest("9002"), new AdWorkerParams(), listener).load();
        waitFor(() -> !listener.events.isEmpty());
        assertEquals(List.of("failed"), listener.events);
    }
}
