/*
 * Starts WithdrawController's withdraw and checks through WithdrawEvent posts on the default
 * EventBus that an event with what 1 and then one with what 3 arrive, the second without data.
 * Setup, registration and the request all happen inside the single test, and tearDown unregisters
 * so the bus drops this instance afterwards.
 */
package com.xm.ark.support.functions.withdraw;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;

import com.obraren.tool.network.LocalServerRule;
import com.xm.ark.adcore.core.AdCoreManager;
import com.xm.ark.adcore.core.SceneAdParams;
import com.xm.ark.base.common.events.WithdrawEvent;
import com.xm.ark.base.services.IModuleSceneAdService;
import com.xm.ark.base.services.ModuleSceneAdService;
import com.xm.ark.base.services.ModuleService;
import com.xm.ark.support.functions.withdraw.controller.WithdrawController;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** The legacy withdraw tells through EventBus that it started, then that it failed, when the host is hidden. */
@RunWith(RobolectricTestRunner.class)
public class WithdrawControllerTest {

    /**
     * Events in arrival order, indexed by the assertions.
     */
    private final List<WithdrawEvent> events = new ArrayList<>();

    @Subscribe
    public void onWithdraw(WithdrawEvent event) {
        events.add(event);
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(this);
    }

    @Test
    public void withdrawStartsThenFails() throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        AdCoreManager.init(app, new SceneAdParams());
        ModuleService.register(app, IModuleSceneAdService.class, new ModuleSceneAdService());
        // Registered after the service is in place and before withdraw, so both events reach this
        // list.
        EventBus.getDefault().register(this);

        WithdrawController.getIns(app).withdraw();
        // Polls until two events are in; the first carries 1 and the second 3.
        LocalServerRule.waitFor(() -> events.size() == 2);
        assertEquals(1, events.get(0).getWhat());
        assertEquals(3, events.get(1).getWhat());
        // The failure event carries no data.
        assertNull(events.get(1).getData());
    }
}
