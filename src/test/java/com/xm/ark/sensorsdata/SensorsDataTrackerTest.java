package com.xm.ark.sensorsdata;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.android.volley.RequestQueue;
import com.xm.ark.adcore.core.AdCoreManager;
import com.xm.ark.adcore.core.SceneAdParams;
import com.xm.ark.base.net.NetWorker;
import com.xm.ark.base.services.IModuleSceneAdService;
import com.xm.ark.base.services.ModuleSceneAdService;
import com.xm.ark.base.services.ModuleService;
import com.xm.ark.deviceActivate.DeviceActivateManager;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** Events tracked while device activation is pending are held, and sent once it is no longer pending. */
@RunWith(RobolectricTestRunner.class)
public class SensorsDataTrackerTest {

    @Test
    public void holdsEventsWhileActivationPendingThenSendsThem() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AdCoreManager.init(app, new SceneAdParams());
        ModuleService.register(app, IModuleSceneAdService.class, new ModuleSceneAdService());
        List<Object> queued = new ArrayList<>();
        RequestQueue queue = NetWorker.getRequestQueue(app);
        queue.addRequestEventListener((request, event) -> {
            if (event == RequestQueue.RequestEvent.REQUEST_QUEUED) {
                queued.add(request);
            }
        });

        DeviceActivateManager.getInstance().update(true, false);
        SensorsDataTracker.getInstance().track("app_start", new JSONObject().put("page", "launch"));
        SensorsDataTracker.getInstance().track("app_click", new JSONObject());
        assertEquals(0, queued.size());

        DeviceActivateManager.getInstance().update(false, true);
        assertEquals(2, queued.size());
    }
}
