/*
 * Uses the AdActionControl singleton in two ways. The first is a named monitor that reports
 * whether a listed activity class opened between startMonitor and stopMonitor. The second is a
 * record of resource ids per ad kind, with a check for repeated clicks.
 */
package com.xm.ark.adcore.ad.loader.manager;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.xm.ark.adcore.core.AdCoreManager;
import com.xm.ark.adcore.core.SceneAdParams;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/** What the show statistics record: whether the ad's page opened during a show, and repeated resources and clicks. */
@RunWith(RobolectricTestRunner.class)
public class AdActionControlTest {

    @Test
    public void monitorTellsWhetherTheWatchedPageOpened() {
        AdCoreManager.init(RuntimeEnvironment.getApplication(), new SceneAdParams());
        AdActionControl control = AdActionControl.getInstance();

        // Watches the plain Activity class; building one before stopMonitor makes that call return
        // true.
        control.startMonitor("shown", List.of(Activity.class.getName()));
        Robolectric.buildActivity(Activity.class).setup();
        assertTrue(control.stopMonitor("shown"));

        control.startMonitor("not shown", List.of(Activity.class.getName()));
        assertFalse(control.stopMonitor("not shown"));
        // A name that was never started yields false, not an error.
        assertFalse(control.stopMonitor("never started"));
    }

    @Test
    public void repeatedResourceAndClickAreTold() {
        AdActionControl control = AdActionControl.getInstance();
        assertFalse(control.saveResuourceId("reward", "r1"));
        // The same id saved twice under one kind returns true the second time; under another kind
        // it counts as new.
        assertTrue(control.saveResuourceId("reward", "r1"));
        assertFalse(control.saveResuourceId("splash", "r1"));

        // The first call primes the check. A second call with no new resource saved in between
        // reports a repeat, and saving a new id clears it.
        control.isClickSame();
        assertTrue(control.isClickSame());
        control.saveResuourceId("reward", "r2");
        assertFalse(control.isClickSame());
    }
}
