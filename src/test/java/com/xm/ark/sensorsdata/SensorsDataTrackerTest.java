/*
 * Queues two profile events while device activation is pending, checks that the Volley queue has
 * finished nothing, then marks activation done and waits for a POST to finish and for the
 * profile-once listeners to answer. The request-finished listener is added before any event, so
 * every request the tracker sends is counted. tearDown resets the activation manager because it is
 * shared across tests.
 */
package com.xm.ark.sensorsdata;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.android.volley.Request;
import com.obraren.tool.network.LocalServerRule;
import com.xm.ark.adcore.core.AdCoreManager;
import com.xm.ark.adcore.core.SceneAdParams;
import com.xm.ark.base.net.NetWorker;
import com.xm.ark.base.services.IModuleSceneAdService;
import com.xm.ark.base.services.ModuleSceneAdService;
import com.xm.ark.base.services.ModuleService;
import com.xm.ark.deviceActivate.DeviceActivateManager;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** The in-house sensors tracker holds its events while device activation is pending and sends them once it is not, with their callers' listeners. */
@RunWith(RobolectricTestRunner.class)
public class SensorsDataTrackerTest {

    @After
    public void tearDown() {
        DeviceActivateManager.getInstance().update(false, true);
    }

    @Test
    public void heldWhileActivationPendsThenSent() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AdCoreManager.init(app, new SceneAdParams());
        ModuleService.register(app, IModuleSceneAdService.class, new ModuleSceneAdService());
        List<Request<?>> finished = new CopyOnWriteArrayList<>();
        NetWorker.getRequestQueue(app).addRequestFinishedListener(finished::add);
        // With activation set up but not yet updated, the tracker is expected to hold events
        // rather than send them.
        DeviceActivateManager.getInstance().setupDeviceActivate(true, false);

        SensorsDataTracker.getInstance().profileSet(new JSONObject().put("level", 3));
        List<Object> answers = new CopyOnWriteArrayList<>();
        // Both listeners add to the same list, so an answer of either kind ends the final wait.
        SensorsDataTracker.getInstance().profileSetOnce(new JSONObject().put("first", 1), answers::add, answers::add);
        // The half-second sleep and the looper idle give any send that was not held time to reach
        // the queue; an empty list then shows both events are still held.
        Thread.sleep(500);
        ShadowLooper.idleMainLooper();
        assertTrue(finished.isEmpty());

        // Marking activation finished is what releases the held events.
        DeviceActivateManager.getInstance().update(true, true);
        LocalServerRule.waitFor(() -> !finished.isEmpty());
        // Only the first finished request is checked, and it must be a POST.
        assertEquals(Request.Method.POST, finished.get(0).getMethod());
        // The held profile-once event answers its caller once it is sent.
        LocalServerRule.waitFor(() -> !answers.isEmpty());
    }
}
