package com.quavafen.callmodule.guide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import com.obraren.tool.utils.PreferenceUtils;
import com.quavafen.callmodule.simple.permission.PermissionAsKDialog;
import com.quavafen.callmodule.simple.permission.PermissionRequester;
import com.quavafen.callshow.StringDecoder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GuideStartObserverTest {

    /**
     * The guide chain runs head, notification step (skipped: the guide is off), storage step, end: it stops at the
     * storage prompt, and only the answer to it lets the end node record the run.
     */
    @Test
    public void chainStopsAtTheStoragePromptAndEndsAfterTheAnswer() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        String lastRunKey = StringDecoder.decode("");

        new GuideStartObserver(new GuideManager(), activity).onChanged("");
        shadowOf(Looper.getMainLooper()).idle();

        assertNotNull(activity.getSupportFragmentManager().findFragmentByTag(PermissionAsKDialog.class.getSimpleName()));
        assertEquals(0L, PreferenceUtils.getLong(lastRunKey, 0L));

        PermissionRequester.INSTANCE.getListener().denied();
        assertTrue(PreferenceUtils.getLong(lastRunKey, 0L) > 0L);
    }
}
