/*
 * Registers the test instance on the default EventBus, starts a reward controller's request, then
 * waits for the events it posts and checks their what codes in the order they arrived. Both
 * subscriber methods add to the same events list, so each test counts everything either controller
 * posts. setUp prepares the ad core and the scene-ad service before any controller is used, and
 * tearDown unregisters so a finished test's instance stops receiving events.
 */
package com.xm.ark.support.functions;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.obraren.tool.network.LocalServerRule;
import com.xm.ark.adcore.core.AdCoreManager;
import com.xm.ark.adcore.core.SceneAdParams;
import com.xm.ark.base.common.BaseEvent;
import com.xm.ark.base.common.events.WheelEvent;
import com.xm.ark.base.services.IModuleSceneAdService;
import com.xm.ark.base.services.ModuleSceneAdService;
import com.xm.ark.base.services.ModuleService;
import com.xm.ark.support.functions.WinningDialog.controller.WinningDialogController;
import com.xm.ark.support.functions.signInDialog.controller.SignInDialogController;
import com.xm.ark.support.functions.signInDialog.event.SignInDataEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/**
 * The reward dialogs' controllers tell their dialogs through EventBus that a request started and that it
 * failed, when the server's host is hidden.
 */
@RunWith(RobolectricTestRunner.class)
public class RewardControllersTest {

    /**
     * Filled by EventBus delivery, so its order is arrival order, which the assertions index into.
     */
    private final List<BaseEvent> events = new ArrayList<>();

    @Subscribe
    public void onWheel(WheelEvent event) {
        events.add(event);
    }

    @Subscribe
    public void onSignIn(SignInDataEvent event) {
        events.add(event);
    }

    @Before
    public void setUp() {
        Application app = RuntimeEnvironment.getApplication();
        AdCoreManager.init(app, new SceneAdParams());
        ModuleService.register(app, IModuleSceneAdService.class, new ModuleSceneAdService());
        // Registered before any request is made so the first posted event is not missed.
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() {
        // Without this, the default bus would keep delivering later tests' events to this finished
        // instance.
        EventBus.getDefault().unregister(this);
    }

    @Test
    public void winningDoubleRequestStartsThenFails() throws InterruptedException {
        WinningDialogController.getIns(RuntimeEnvironment.getApplication()).requestWheelCoinDouble(1L, 2, 3);
        // Polls until exactly two events are in; the first posted carries what 10 and the second
        // 11.
        LocalServerRule.waitFor(() -> events.size() == 2);
        assertEquals(10, events.get(0).getWhat());
        assertEquals(11, events.get(1).getWhat());
    }

    @Test
    public void signInDoubleFails() throws InterruptedException {
        SignInDialogController.getIns(RuntimeEnvironment.getApplication()).postDouble();
        // The sign-in double request is expected to post a single event, with what 2.
        LocalServerRule.waitFor(() -> events.size() == 1);
        assertEquals(2, events.get(0).getWhat());
    }
}
