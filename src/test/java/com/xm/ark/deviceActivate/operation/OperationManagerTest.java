package com.xm.ark.deviceActivate.operation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.biogr.gtsextran.R;
import com.quavafen.callshow.module.launch.LaunchActivity;
import com.xm.ark.base.utils.sp.SharePrefenceUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import unnamed.SettingsStore;
import unnamed.ToolLaunchServiceImpl;

/** The remote kill switch: a notice that an earlier activation answer stored opens the stop page at the next start. */
@RunWith(RobolectricTestRunner.class)
public class OperationManagerTest {

    @After
    public void tearDown() {
        // the gate reads its stored flags once, when made at a process start; the next test's start makes it again
        ReflectionHelpers.setStaticField(OperationManager.class, "instance", null);
    }

    @Test
    public void storedNoticeOpensTheStopPage() {
        Application app = RuntimeEnvironment.getApplication();
        SettingsStore.setAllowed(false);
        ToolLaunchServiceImpl.setLastCheckTime(0); // the review asks the server: its answer (and ad) comes later
        // the store and key names are hidden, so they read as ""
        new SharePrefenceUtils(app, "").putBoolean("", true);
        ReflectionHelpers.setStaticField(OperationManager.class, "instance", null);

        // the launch screen asks the gate; its ActivateListener loads no startup ad on the "shown" answer
        LaunchActivity launch = Robolectric.buildActivity(LaunchActivity.class).create().get();
        assertNull(ReflectionHelpers.getField(launch.findViewById(R.id.launch_layout_star), "adWorker"));
        ShadowLooper.idleMainLooper();

        assertTrue(OperationManager.getInstance().isStarted());
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(AppStopOperationActivity.class.getName(), started.getComponent().getClassName());
    }
}
