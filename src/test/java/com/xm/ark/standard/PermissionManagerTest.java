package com.xm.ark.standard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.xm.ark.adcore.core.AdCoreManager;
import com.xm.ark.adcore.core.SceneAdParams;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * A runtime permission asked through PermissionManager. The permission's name is hidden, so the manifest does not
 * declare it and the permission library answers at once (granted for the empty request, denied for the name), which
 * cancels the "why" banner before its 500 ms are up; asked again within a day, the user is sent to the app settings.
 */
@RunWith(RobolectricTestRunner.class)
public class PermissionManagerTest {

    private Application app;
    private Activity activity;
    private final List<String> answers = new ArrayList<>();

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        AdCoreManager.init(app, new SceneAdParams());
        ReflectionHelpers.setStaticField(PermissionManager.class, "instance", null);
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    private void ask() {
        PermissionManager.getInstance().requestPermissionWithCallbacks(activity, "why",
                () -> answers.add("granted"), () -> answers.add("denied"));
        ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS);
    }

    @Test
    public void bannerShowsWithItsMessageHalfASecondAfterTheAsk() {
        new DelayedPermissionLauncher().scheduleLaunch("why");
        ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS);
        Intent banner = shadowOf(app).getNextStartedActivity();
        assertEquals(PermissionStatementActivity.class.getName(), banner.getComponent().getClassName());
        assertEquals("why", banner.getStringExtra(""));
    }

    @Test
    public void libraryAnswerCallsBackAndCancelsTheBanner() {
        ask();
        assertEquals(List.of("granted", "denied"), answers);
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void askedAgainWithinADaySendsToTheAppSettings() {
        ask();
        answers.clear();
        // the next start reads the time of the last ask
        ReflectionHelpers.setStaticField(PermissionManager.class, "instance", null);
        ask();
        assertEquals(List.of("denied"), answers);
        Intent settings = shadowOf(app).getNextStartedActivity();
        assertEquals(app.getPackageName(), settings.getData().getSchemeSpecificPart());
    }
}
