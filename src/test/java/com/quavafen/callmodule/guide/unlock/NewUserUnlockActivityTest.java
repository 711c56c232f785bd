package com.quavafen.callmodule.guide.unlock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.quavafen.callmodule.databinding.DialogUnlockSuccessBinding;

import java.time.Duration;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import unnamed.SettingsStore;

/**
 * The unlock page by its route counts down from 5, then shows its finish view and asks for the reward ad. (The ad
 * step writes its hidden flag under the same empty key as the ad switch, which turns ads off, so no ad loads.)
 * Once the ads are done the unlock-success dialog shows. (Its button posts the guide's hidden bus topic, which is
 * the main page's title topic too; with a main page alive that post keeps its observers posting, so it is not
 * pressed here.)
 */
@RunWith(RobolectricTestRunner.class)
public class NewUserUnlockActivityTest {

    /** The ad switch that the reward-ad step turned off is kept in a static field: back to its default for later tests. */
    @After
    public void resetAdSwitch() {
        SettingsStore.setCachedFlag(false);
    }

    @Test
    public void countsDownThenShowsTheSuccessDialog() {
        Activity launcher = Robolectric.buildActivity(Activity.class).setup().get();
        ARouter.getInstance().build("/guide/NewUserUnlockActivity").navigation(launcher);
        Intent intent = shadowOf(launcher).getNextStartedActivity();
        NewUserUnlockActivity activity = Robolectric.buildActivity(NewUserUnlockActivity.class, intent).setup().get();
        assertEquals("5", activity.binding.tvCountDown.getText().toString());
        assertEquals(View.GONE, activity.binding.layoutFinish.getVisibility());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        assertEquals("1", activity.binding.tvCountDown.getText().toString());
        assertEquals(View.VISIBLE, activity.binding.layoutFinish.getVisibility());

        new UnlockSuccessObserver(activity).onChanged(true);
        shadowOf(Looper.getMainLooper()).idle();
        UnlockSuccessDialog dialog = (UnlockSuccessDialog) activity.getSupportFragmentManager().findFragmentByTag("");
        assertTrue(dialog.isAdded());
        assertEquals(View.VISIBLE, ((DialogUnlockSuccessBinding) dialog.binding).btnConfirm.getVisibility());
    }
}
