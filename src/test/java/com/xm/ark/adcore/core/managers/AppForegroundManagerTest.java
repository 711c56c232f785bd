package com.xm.ark.adcore.core.managers;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;

import androidx.lifecycle.ProcessLifecycleOwnerInitializer;

import com.xm.ark.adcore.core.AdCoreManager;
import com.xm.ark.adcore.core.SceneAdParams;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

import unnamed.FlagCallback;

/** The SDK's start watches the process: its listeners hear the app come to the foreground and go to the background. */
@RunWith(RobolectricTestRunner.class)
public class AppForegroundManagerTest {

    @Test
    public void listenersHearForegroundAndBackground() {
        // The process lifecycle's provider, which Android creates from the manifest at the process start.
        Robolectric.setupContentProvider(ProcessLifecycleOwnerInitializer.class);
        Application app = RuntimeEnvironment.getApplication();
        AdCoreManager.init(app, new SceneAdParams());
        shadowOf(Looper.getMainLooper()).idle();
        List<Boolean> heard = new ArrayList<>();
        FlagCallback listener = heard::add;
        AppForegroundManager.getInstance().addListener(listener);

        ActivityController<Activity> controller = Robolectric.buildActivity(Activity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of(true), heard);

        // The process counts as in the background a short while after its last activity stops.
        controller.pause().stop();
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        assertEquals(List.of(true, false), heard);

        AppForegroundManager.getInstance().removeListener(listener);
        controller.start();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, heard.size());
    }
}
