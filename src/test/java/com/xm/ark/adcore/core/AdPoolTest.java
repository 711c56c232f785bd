/*
 * Exercises the ad pool through AdWorker, with position configs written straight into AdCacheStore
 * and with AdWorkerTest's waitFor and RecordingListener. setUp initializes, in order, the ad core,
 * the scene-ad service, the source manager, the Kuaishou source and the task dispatcher, all
 * before any worker is built. tearDown clears the SDK's preference file so nothing reaches later
 * tests. One test preloads a position and checks that a later load of it returns the very same
 * loader. The other loads two ads of priority 0 at equal price and checks that a sorted concurrent
 * set can remove each.
 */
package com.xm.ark.adcore.core;

import static com.xm.ark.adcore.core.AdWorkerTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;

import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.loader.AdLoader;
import com.xm.ark.adcore.ad.loader.cache.AdCacheStore;
import com.xm.ark.adcore.ad.loader.cache.CachedAdEntry;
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

import java.util.ArrayList;
import java.util.List;
import java.util.NavigableSet;
import java.util.concurrent.ConcurrentSkipListSet;

import unnamed.AdTaskDispatcher;

/**
 * The pool of loaded ads, as the app's screens use it through AdWorker, from a position config stored through the
 * SDK's own store (the config server's address is hidden).
 */
@RunWith(RobolectricTestRunner.class)
public class AdPoolTest {

    @Before
    public void setUp() {
        SceneAdParams params = new SceneAdParams();
        // The Kuaishou app id is set before init, so the source initialized below has one.
        params.setKuaiShouAppId("90010");
        AdCoreManager.init(RuntimeEnvironment.getApplication(), params);
        ModuleService.register(RuntimeEnvironment.getApplication(), IModuleSceneAdService.class, new ModuleSceneAdService());
        AdSourceManager.getOrCreate(params);
        new KuaiShouSource().init(RuntimeEnvironment.getApplication(), params);
        // Created before any load, as in AdWorkerTest's setUp, so it exists before a bid is
        // recorded.
        AdTaskDispatcher.getInstance();
    }

    @After
    public void tearDown() {
        AdCoreManager.getAppContext().getSharedPreferences("", Context.MODE_PRIVATE).edit().clear().commit();
    }

    /**
     * One waterfall item with priority 1, weight 1, a 5000 waiting time and the given third-party
     * eCPM.
     */
    private static PositionConfigBean.PositionConfigItem item(String adId, int adType, double ecpm) {
        PositionConfigBean.PositionConfigItem item = new PositionConfigBean.PositionConfigItem();
        item.setAdId(adId);
        item.setAdPlatform("");
        item.setAdType(adType);
        item.setPriorityS(1);
        item.setWeightL(1);
        item.setBestWaiting(5000);
        item.setThirdEcpm(ecpm);
        return item;
    }

    /** An ad loaded ahead for a position (its pool filled, not shown) is taken by the next request of the position. */
    @Test
    public void adLoadedAheadWaitsInPoolAndNextRequestTakesIt() throws Exception {
        PositionConfigBean config = new PositionConfigBean();
        config.setAdPositionType(5);
        // Caching on, so an ad loaded ahead is kept in the pool for the position.
        config.setEnableCache(true);
        ArrayList<PositionConfigBean.PositionConfigItem> waterfall = new ArrayList<>();
        waterfall.add(item("79501", 5, 10d));
        config.setAdConfig(waterfall);
        config.setBidConfigs(new ArrayList<>());
        // Stored under 9501, the position both workers below request.
        AdCacheStore.savePositionConfig("9501", config);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AdWorkerTest.RecordingListener first = new AdWorkerTest.RecordingListener();

        AdWorker preload = new AdWorker(activity, new SceneAdRequest("9501"), new AdWorkerParams(), first);
        preload.loadPushCache();
        // The wait ends on the first listener's first event, whichever result the preload gives.
        waitFor(() -> !first.events.isEmpty());
        // Kept so it can be compared by identity with the loader the second worker gets.
        AdLoader loadedAhead = preload.getSucceedLoader();

        AdWorkerTest.RecordingListener second = new AdWorkerTest.RecordingListener();
        AdWorker worker = new AdWorker(activity, new SceneAdRequest("9501"), new AdWorkerParams(), second);
        worker.load();
        waitFor(() -> !second.events.isEmpty());
        assertEquals(List.of("loaded"), second.events);
        // The same object, not an equal one, shows that the second load took the pooled ad instead
        // of loading anew.
        assertSame(loadedAhead, worker.getSucceedLoader());
    }

    /** Two loaded ads of priority 0 and the same price keep one order in a cache pool, so each can be taken out. */
    @Test
    public void equalPricedAdsOfPriorityZeroCanEachLeaveThePool() throws Exception {
        CachedAdEntry first = CachedAdEntry.create(loadedAdOfPriorityZero("9502"));
        CachedAdEntry second = CachedAdEntry.create(loadedAdOfPriorityZero("9503"));
        // A ConcurrentSkipListSet finds and removes entries through compareTo. If the two entries
        // compared equal, the second add would be dropped and one remove would fail, so both
        // removes succeeding shows they keep a distinct order.
        NavigableSet<CachedAdEntry> pool = new ConcurrentSkipListSet<>();
        pool.add(first);
        pool.add(second);
        assertTrue(pool.remove(first));
        assertTrue(pool.remove(second));
    }

    private static AdLoader loadedAdOfPriorityZero(String position) throws Exception {
        PositionConfigBean config = new PositionConfigBean();
        config.setAdPositionType(5);
        // The ad id is 7 followed by the position, so the two positions get different codes.
        PositionConfigBean.PositionConfigItem item = item("7" + position, 5, 10d);
        // Priority 0 replaces the helper's 1, while the eCPM stays 10 for both, giving the
        // equal-priced pair.
        item.setPriorityS(0);
        config.setAdConfig(new ArrayList<>(List.of(item)));
        config.setBidConfigs(new ArrayList<>());
        AdCacheStore.savePositionConfig(position, config);
        AdWorkerTest.RecordingListener listener = new AdWorkerTest.RecordingListener();
        AdWorker worker = new AdWorker(Robolectric.buildActivity(Activity.class).setup().get(),
                new SceneAdRequest(position), new AdWorkerParams(), listener);
        worker.load();
        // waitFor gives up after 200 rounds without failing; the assert below is what fails if
        // nothing loaded.
        waitFor(() -> !listener.events.isEmpty());
        assertEquals(List.of("loaded"), listener.events);
        // The loader that filled, which the test wraps in a CachedAdEntry.
        return worker.getSucceedLoader();
    }
}
