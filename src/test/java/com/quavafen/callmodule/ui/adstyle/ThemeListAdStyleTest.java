/*
 * Drives a full native-ad cycle through AdWorker under Robolectric. The test starts the ad core,
 * registers the scene-ad module service and the network source, and stores a config for position
 * 9101. It then loads, shows, clicks and closes the ad while an AdLoadListener records each
 * callback into a shared event list. Loading and showing cross threads and the main looper, so
 * each step polls with waitFor until its event appears before the next call. The final checks pin
 * both the callback order and that closing removes the rendered style from the container.
 */
package com.quavafen.callmodule.ui.adstyle;

import static com.xm.ark.adcore.core.AdWorkerTest.storeConfig;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.quavafen.callmodule.R;
import com.xm.ark.adcore.ad.listener.AdLoadListener;
import com.xm.ark.adcore.core.AdCoreManager;
import com.xm.ark.adcore.core.AdSourceManager;
import com.xm.ark.adcore.core.AdWorker;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.SceneAdParams;
import com.xm.ark.baiducore.baiduSource;
import com.xm.ark.base.common.ad.SceneAdRequest;
import com.xm.ark.base.services.IModuleSceneAdService;
import com.xm.ark.base.services.ModuleSceneAdService;
import com.xm.ark.base.services.ModuleService;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.AdTaskDispatcher;
import unnamed.InstallStatTracker;

/**
 * A feed (native) ad asked through AdWorker, as the theme list asks it: the position's stored config names Baidu's
 * feed type (3), the network's feed loader fills, and the show renders the ad through the theme list's own style
 * into the caller's container; show, click and close reach the listener.
 */
@RunWith(RobolectricTestRunner.class)
public class ThemeListAdStyleTest {

    /**
     * Filled by the listener in callback order; the last assertion compares the whole list, so a
     * repeated or extra callback fails the test.
     */
    private final List<String> events = new ArrayList<>();

    @After
    public void tearDown() {
        // Clears the preference store this test writes through, so the stored config and the shown
        // ad's record do not carry into a later test in the same process.
        AdCoreManager.getAppContext().getSharedPreferences("", Context.MODE_PRIVATE).edit().clear().commit();
    }

    /**
     * Polls up to 200 times, draining the main looper and sleeping 25 ms each turn, so it gives up
     * after about 5 seconds; on timeout it returns silently and leaves the following assertion to
     * report the failure.
     */
    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
    }

    @Test
    public void feedAdFillsAndRendersThroughTheThemeListStyle() throws Exception {
        SceneAdParams sceneParams = new SceneAdParams();
        sceneParams.setBaiduAppId("b220");
        AdCoreManager.init(RuntimeEnvironment.getApplication(), sceneParams);
        ModuleService.register(RuntimeEnvironment.getApplication(), IModuleSceneAdService.class, new ModuleSceneAdService());
        AdSourceManager.getOrCreate(sceneParams);
        new baiduSource().init(RuntimeEnvironment.getApplication(), sceneParams);
        // The show-time tasks and the install tracker read the hidden store key "" when first made; the shown ad's
        // bid record is written there later, so they are made first, as in AdWorkerTest.
        AdTaskDispatcher.getInstance();
        InstallStatTracker.getInstance();

        // Writes the position's config with type 3 before the worker is built, so the load below
        // finds it and picks the loader checked at the first assertion.
        storeConfig("9101", 3);

        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout container = new FrameLayout(activity);
        activity.setContentView(container);
        AdWorkerParams params = new AdWorkerParams();
        params.setBannerContainer(container);
        // The factory ignores the style and native ad it is handed and always builds a
        // ThemeListAdStyle on the given container, which is where the tv_title and iv_close views
        // checked below come from.
        params.setCusStyleRenderFactory((adStyle, context, bannerContainer, nativeAd) -> new ThemeListAdStyle(context, bannerContainer));
        AdWorker worker = new AdWorker(activity, new SceneAdRequest("9101"), params, new AdLoadListener() {
            @Override
            public void onAdLoaded() {
                events.add("loaded");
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
        });

        worker.load();
        waitFor(() -> events.contains("loaded"));
        // Confirms the stored type routed the load to the feed loader rather than to another
        // format's loader.
        assertEquals("BaiduNativeFeedAdLoader", worker.getSucceedLoader().getClass().getSimpleName());
        worker.show(activity);
        waitFor(() -> events.contains("showed"));

        TextView title = container.findViewById(R.id.tv_title);
        // The title is the loaded ad's text as placed by ThemeListAdStyle, showing the custom
        // style did the rendering.
        assertEquals("baidu feed 79101", title.getText().toString());
        ((View) title.getParent()).performClick();
        waitFor(() -> events.contains("clicked"));
        container.findViewById(R.id.iv_close).performClick();
        waitFor(() -> events.contains("closed"));
        assertEquals(List.of("loaded", "showed", "clicked", "closed"), events);
        // After the close the style's views are gone from the container, so the lookup returns
        // null.
        assertNull(container.findViewById(R.id.tv_title));
    }
}
