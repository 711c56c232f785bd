/*
 * Opens dialogs directly on a Robolectric FragmentActivity and presses their buttons through each
 * dialog's view binding, checking the showing state, the callbacks the dialogs take, and the
 * intents they start. setUp turns SettingsStore's cached flag on before the activity is built and
 * tearDown turns it off; the flag is static, so without the reset it would persist into later
 * tests. The color shadow named in the config applies to every test here.
 */
package com.quavafen.callmodule.ui.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import com.quavafen.callmodule.R;
import com.quavafen.callmodule.ui.dialog.newprocess.NewPeopleADialog;
import com.quavafen.callmodule.ui.dialog.newprocess.NewPeopleBDialog;
import com.zx.http.HiddenColorShadow;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import unnamed.SettingsStore;

/**
 * The dialogs that no page of this build opens yet, shown as their callers would: each shows its content and its
 * buttons do what they say. Ads are off here (the ad switch), so the ad dialogs take their no-ad branch.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = HiddenColorShadow.class)
public class OtherDialogsTest {

    private FragmentActivity activity;

    @Before
    public void setUp() {
        SettingsStore.setCachedFlag(true);
        activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
    }

    @After
    public void tearDown() {
        SettingsStore.setCachedFlag(false);
    }

    @Test
    public void successDialogsShowAndClose() {
        // The confirm button must both dismiss the dialog and run the dismiss block, once, as the
        // single-entry list check shows.
        CommonSetSuccessDialog common = new CommonSetSuccessDialog(CommonSetSuccessDialog.TYPE_CALL, activity);
        List<String> dismissed = new ArrayList<>();
        common.setDismissBlock(() -> {
            dismissed.add("common");
            // The block is a Kotlin function type, so the Java lambda has to return Unit.INSTANCE;
            // the same holds for every block and callback below.
            return kotlin.Unit.INSTANCE;
        });
        common.show();
        assertTrue(common.isShowing());
        common.binding.btnConfirm.performClick();
        assertFalse(common.isShowing());
        assertEquals(List.of("common"), dismissed);

        DefaultCallSetSuccessDialog defaultCall = new DefaultCallSetSuccessDialog(activity);
        defaultCall.show();
        assertTrue(defaultCall.isShowing());
        defaultCall.binding.btnClose.performClick();
        assertFalse(defaultCall.isShowing());
    }

    @Test
    public void notifySupportAndExitDialogsTakeTheirButtons() {
        MineNotifyDialog notify = new MineNotifyDialog(activity);
        notify.show();
        notify.binding.btnGoSetting.performClick();
        Intent settings = shadowOf(activity).getNextStartedActivity();
        // The settings intent must carry FLAG_ACTIVITY_NEW_TASK, and pressing the button also
        // closes the dialog.
        assertTrue((settings.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        assertFalse(notify.isShowing());

        List<Boolean> supported = new ArrayList<>();
        SupportAuthorDialog support = new SupportAuthorDialog(activity, success -> {
            // Records each result the callback receives; the test expects exactly one true after
            // the video button is pressed.
            supported.add(success);
            return kotlin.Unit.INSTANCE;
        });
        support.show();
        support.binding.gotoVideoView.performClick();
        assertEquals(List.of(true), supported);
        assertFalse(support.isShowing());

        ExitSceneSdkDialog exit = new ExitSceneSdkDialog(activity);
        exit.show();
        assertTrue(exit.isShowing());
        // With the flag on, the exit dialog still shows but puts nothing in its ad container.
        assertEquals(0, exit.binding.adContainer.getChildCount());
    }

    @Test
    public void newPeopleGuidesHandOnToSetting() {
        List<String> set = new ArrayList<>();
        NewPeopleADialog guideA = new NewPeopleADialog(activity);
        guideA.setSettingBlock(() -> {
            set.add("A");
            return kotlin.Unit.INSTANCE;
        });
        guideA.show();
        // Moves guide A's animation to position 100 and drains the looper so its pending work runs
        // before the shade is tapped.
        guideA.setAnimationPosition(100);
        shadowOf(Looper.getMainLooper()).idle();
        guideA.binding.shadeView.performClick();
        assertFalse(guideA.isShowing());

        NewPeopleBDialog guideB = new NewPeopleBDialog(activity);
        guideB.setSettingBlock(() -> {
            set.add("B");
            return kotlin.Unit.INSTANCE;
        });
        guideB.show();
        // Checks the binding's themeView is the layout's view with id theme_view.
        assertEquals(R.id.theme_view, guideB.binding.themeView.getId());
        guideB.binding.actionView.performClick();
        assertFalse(guideB.isShowing());
        // Both guides' setting blocks ran once each, A before B.
        assertEquals(List.of("A", "B"), set);
    }
}
