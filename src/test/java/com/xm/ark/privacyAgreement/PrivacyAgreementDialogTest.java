/*
 * Shows the privacy dialog from DeviceActivateManager on a fresh activity before each test and
 * records every listener call as a string, so each test compares the full sequence of answers. The
 * click helper presses a view in a dialog by id and then advances the main looper by two seconds,
 * so delayed work and any follow-up dialog have run. The tests cover agreeing at once, refusing
 * twice, and refusing then agreeing.
 */
package com.xm.ark.privacyAgreement;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;

import com.xm.ark.R;
import com.xm.ark.adcore.core.AdCoreManager;
import com.xm.ark.adcore.core.SceneAdParams;
import com.xm.ark.deviceActivate.DeviceActivateManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

/** The privacy agreement as DeviceActivateManager shows it: agree confirms; disagree asks again, whose answer counts. */
@RunWith(RobolectricTestRunner.class)
public class PrivacyAgreementDialogTest {

    /**
     * Both listener methods append here; JUnit makes a new test instance per test, so it starts
     * empty each time.
     */
    private final List<String> answers = new ArrayList<>();
    private Activity activity;

    @Before
    public void setUp() {
        AdCoreManager.init(RuntimeEnvironment.getApplication(), new SceneAdParams());
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        DeviceActivateManager.getInstance().showPrivacyDialog(activity, new PrivacyDialogListener() {
            @Override
            public void onConfirm() {
                answers.add("confirm");
            }

            @Override
            public void onResult(int confirm) {
                answers.add("result " + confirm);
            }
        });
    }

    private static void click(Dialog dialog, int id) {
        dialog.findViewById(id).performClick();
        // Two seconds of looper time let delayed work posted by the click run before the next
        // dialog is looked up.
        ShadowLooper.idleMainLooper(2, java.util.concurrent.TimeUnit.SECONDS);
    }

    @Test
    public void agreeConfirms() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        click(dialog, R.id.agree);
        // Exactly one entry: agreeing calls onConfirm and never onResult.
        assertEquals(List.of("confirm"), answers);
    }

    @Test
    public void disagreeThenDisagreeAgainGivesZero() {
        Dialog first = ShadowDialog.getLatestDialog();
        click(first, R.id.disagree);
        Dialog again = ShadowDialog.getLatestDialog();
        // The second ask must be a new dialog object, not the first one shown again.
        assertNotSame(first, again);
        assertTrue(again.isShowing());
        click(again, R.id.disagree);
        // The first refusal adds nothing; only the second reports, as onResult(0).
        assertEquals(List.of("result 0"), answers);
    }

    @Test
    public void disagreeThenAgreeOnTheSecondDialogConfirms() {
        click(ShadowDialog.getLatestDialog(), R.id.disagree);
        click(ShadowDialog.getLatestDialog(), R.id.agree);
        // The first refusal leaves no trace, and agreeing on the second dialog gives only
        // onConfirm.
        assertEquals(List.of("confirm"), answers);
    }
}
