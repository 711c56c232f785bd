package com.quavafen.callmodule.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.quavafen.callmodule.R;
import com.xm.ark.adcore.core.AdCoreManager;
import com.xm.ark.adcore.core.SceneAdParams;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The page after a call shows the idle view: its message button opens a message to the number, its close button closes the page. */
@RunWith(RobolectricTestRunner.class)
public class CallEndedActivityTest {

    @Test
    public void theIdleViewsButtonsWriteAMessageAndClose() {
        // the ad SDK's start, which the idle view's ad slot asks through
        AdCoreManager.init(RuntimeEnvironment.getApplication(), new SceneAdParams());
        CallEndedActivity activity = Robolectric.buildActivity(CallEndedActivity.class).setup().get();
        activity.findViewById(R.id.btn_sms).performClick();
        Intent message = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, message.getAction());
        assertEquals("smsto", message.getData().getScheme());
        assertTrue(activity.isFinishing());

        CallEndedActivity second = Robolectric.buildActivity(CallEndedActivity.class).setup().get();
        assertFalse(second.isFinishing());
        second.findViewById(R.id.btn_close).performClick();
        assertTrue(second.isFinishing());
    }
}
