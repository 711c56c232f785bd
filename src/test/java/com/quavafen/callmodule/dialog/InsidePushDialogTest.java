/*
 * Checks the push banner activity's self-closing timer under Robolectric's paused main looper,
 * where posted delays run only when the test advances the clock; ARouter is initialised on the
 * test application before the activity is built.
 */
package com.quavafen.callmodule.dialog;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.alibaba.android.arouter.launcher.ARouter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class InsidePushDialogTest {

    /** The in-app push banner stays while shown and closes itself 10 s after it resumes. */
    @Test
    public void bannerClosesItselfAfterTenSeconds() {
        ARouter.init(RuntimeEnvironment.getApplication());
        InsidePushDialog banner = Robolectric.buildActivity(InsidePushDialog.class).setup().get();

        // 9900 ms lands just before the 10 s mark and 9900 + 200 = 10100 ms just after, so the
        // delay is pinned between them.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(9900));
        assertFalse(banner.isFinishing());
        assertTrue(banner.getBinding().getRoot().isShown());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertTrue(banner.isFinishing());
    }
}
