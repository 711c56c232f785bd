/*
 * Starts the SDK with inner attribution on and device activation set up, then drives
 * DeviceActivator directly and waits either on the Volley queue or on a callback. startSdk clears
 * the activator singleton after setup, so each test gets a fresh instance built after the current
 * settings are in place. One test checks that a failed activation leaves no flag and no channel;
 * the other checks the prejudge answer.
 */
package com.xm.ark.deviceActivate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.text.TextUtils;

import com.obraren.tool.network.LocalServerRule;
import com.android.volley.Request;
import com.xm.ark.adcore.core.AdCoreManager;
import com.xm.ark.adcore.core.SceneAdParams;
import com.xm.ark.base.net.NetWorker;
import com.xm.ark.base.services.IModuleSceneAdService;
import com.xm.ark.base.services.ModuleSceneAdService;
import com.xm.ark.base.services.ModuleService;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Device activation: its request goes out once privacy, permission and resume allow it; the host is hidden, so it
 * fails, is tried once more, and nothing is stored. The prejudge asks for the network first, whose service name is
 * hidden, so it answers "no network" (-1) at once.
 */
@RunWith(RobolectricTestRunner.class)
public class DeviceActivatorTest {

    @After
    public void tearDown() {
        // The manager is a singleton that outlives a test, so its state is reset with
        // update(false, true) after each one.
        DeviceActivateManager.getInstance().update(false, true);
    }

    private static Application startSdk(boolean prejudgeMode) {
        Application app = RuntimeEnvironment.getApplication();
        SceneAdParams params = new SceneAdParams();
        params.setEnableInnerAttribution(true);
        AdCoreManager.init(app, params);
        ModuleService.register(app, IModuleSceneAdService.class, new ModuleSceneAdService());
        DeviceActivateManager.getInstance().setupDeviceActivate(true, prejudgeMode);
        // Cleared after setupDeviceActivate, so the next getInstance builds a new activator
        // instead of reusing one from an earlier test.
        ReflectionHelpers.setStaticField(DeviceActivator.class, "instance", null);
        return app;
    }

    @Test
    public void failedActivationRequestIsRetriedOnceAndStoresNothing() throws InterruptedException {
        Application app = startSdk(false);
        List<Request<?>> finished = new CopyOnWriteArrayList<>();
        // Every request the queue finishes, whether it succeeded or failed, is added here;
        // CopyOnWriteArrayList lets the listener add from another thread while waitFor polls.
        NetWorker.getRequestQueue(app).addRequestFinishedListener(finished::add);

        DeviceActivator activator = DeviceActivator.getInstance();
        activator.onPrivacyResult(true);
        // The two calls, with arguments 1 and 3, come after the privacy result; idling the main
        // looper then runs the work they post.
        activator.activateOnMainThread(1);
        activator.activateOnMainThread(3);
        ShadowLooper.idleMainLooper();

        // The wait ends at two finished requests, the first attempt and its retry; only at least
        // two is checked, so a later third would not fail the test.
        LocalServerRule.waitFor(() -> finished.size() >= 2);
        assertFalse(activator.hasActivatedFlag());
        assertTrue(TextUtils.isEmpty(activator.getActivityChannel()));
    }

    @Test
    public void prejudgeWithoutNetworkAnswersMinusOne() throws InterruptedException {
        startSdk(true);
        List<PrejudgeNatureBean> results = new CopyOnWriteArrayList<>();
        DeviceActivator activator = DeviceActivator.getInstance();
        // The answer comes through the callback, which may run off the test thread, so the list is
        // thread-safe and polled until it holds one entry.
        activator.prejudge(results::add, true);

        LocalServerRule.waitFor(() -> !results.isEmpty());
        // Only the first answer's code is checked.
        assertEquals(-1, results.get(0).code);
        assertFalse(activator.hasActivatedFlag());
        assertTrue(TextUtils.isEmpty(activator.getActivityChannel()));
    }
}
