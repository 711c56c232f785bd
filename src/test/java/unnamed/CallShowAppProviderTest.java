/*
 * Checks that AppProviderManager hands out a CallShowAppProvider. It then checks that
 * setLifecycleEnabled reaches ActivityLifecycle's private static adEnabled flag, which the test
 * reads by reflection.
 */
package unnamed;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.quavafen.callshow.application.part.ActivityLifecycle;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;

@RunWith(RobolectricTestRunner.class)
public class CallShowAppProviderTest {

    @After
    public void restoreHotStartAd() {
        // Switches the flag back on after each test, even one that failed midway, so later tests
        // in the same run start with it on.
        ActivityLifecycle.updateAdEnabled(true);
    }

    /** The app provider is found by its route (registered at start) and switches the hot-start ad off and on. */
    @Test
    public void providerFoundByRouteSwitchesHotStartAd() throws Exception {
        IAppProvider provider = AppProviderManager.getInstance().getAppProvider();
        assertTrue(provider instanceof CallShowAppProvider);
        Field adEnabled = ActivityLifecycle.class.getDeclaredField("adEnabled");
        // adEnabled is private, so access has to be opened first. Because the field is static,
        // getBoolean takes null in place of an instance.
        adEnabled.setAccessible(true);

        provider.setLifecycleEnabled(false);
        assertFalse(adEnabled.getBoolean(null));
        provider.setLifecycleEnabled(true);
        assertTrue(adEnabled.getBoolean(null));
    }
}
