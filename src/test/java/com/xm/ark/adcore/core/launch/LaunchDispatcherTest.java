package com.xm.ark.adcore.core.launch;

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
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * A launch parameter that the SDK's pages hand to AdCoreManager.openWebPage. Its keys are hidden (all ""), so the
 * chain's links (withdraw, dialog, web page) never match; the router part can still ask for the main page.
 */
@RunWith(RobolectricTestRunner.class)
public class LaunchDispatcherTest {

    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        SceneAdParams params = new SceneAdParams();
        params.setMainActivityClass(Activity.class);
        AdCoreManager.init(app, params);
    }

    @Test
    public void routerParamAskingForTheMainPageOpensIt() {
        AdCoreManager.openWebPage(app, "{\"\":{\"\":true}}");
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(Activity.class.getName(), started.getComponent().getClassName());
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK, started.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK);
    }

    @Test
    public void parameterNoLinkKnowsOpensNothing() {
        AdCoreManager.openWebPage(app, "{\"\":{\"\":\"a-session\"}}");
        AdCoreManager.openWebPage(app, "not json");
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
