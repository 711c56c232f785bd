/*
 * Drives the main screen's back-key handler in a bare Robolectric activity. The settings flag is
 * off and the member flag is on before the handler is made. Under those flags the first
 * tryShowBackPressAd call returns false and raises one toast, and the second call returns true.
 */
package com.quavafen.callshow.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import callshow.common.function.iap.ThresholdMemberManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import unnamed.SettingsStore;

/** The main screen's back key: a member (no back-press ad) gets the press-again toast, and the second press exits. */
@RunWith(RobolectricTestRunner.class)
public class MainBackPressedTest {

    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    @Test
    public void aMemberGetsThePressAgainToastAndTheSecondPressExits() {
        SettingsStore.setAllowed(false);
        ThresholdMemberManager.INSTANCE.setMember(true);
        MainBackPressed backPressed = new MainBackPressed();
        backPressed.recordFirstUse();

        // Runs the main-thread work posted by the setup calls, then clears toasts, so the count
        // below holds only the toast from the first press.
        ShadowLooper.idleMainLooper();
        ShadowToast.reset();
        assertFalse(backPressed.tryShowBackPressAd(activity));
        ShadowLooper.idleMainLooper();
        assertEquals(1, ShadowToast.shownToastCount());
        // The second press comes before anything resets the handler, so it reports the exit.
        assertTrue(backPressed.tryShowBackPressAd(activity));
    }
}
