package com.xm.ark.adcore.logout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;

import com.xm.ark.R;
import com.xm.ark.adcore.core.AdCoreManager;
import com.xm.ark.adcore.core.SceneAdParams;
import com.xm.ark.baiducore.OaidListener;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The account-cancellation page, opened as the SDK opens it. Its stored state is read under hidden keys; with
 * nothing stored the account reads as cancelled. (A stored state puts a long under the key the page reads as a
 * boolean, so the page then throws: README.)
 */
@RunWith(RobolectricTestRunner.class)
public class LogoutHintActivityTest {

    /** The cancellation's stop on collecting lasts for the process; the next test starts a new one. */
    @After
    public void endTheProcessFlag() {
        AdCoreManager.setPrivacyFlag(false);
    }

    /** Once the user asked to cancel the account, an OAID that the device's id service reports is no longer kept. */
    @Test
    public void afterTheCancellationStartsNoOaidIsCollected() {
        Application app = RuntimeEnvironment.getApplication();
        AdCoreManager.init(app, new SceneAdParams());
        new LogoutLaunchTask(app).run();
        OaidListener.INSTANCE.OnSupport(true, () -> "oaid-after-cancel");
        assertNotEquals("oaid-after-cancel", AdCoreManager.getMdidInfo().getOaid());
    }

    @Test
    public void opensFromItsLaunchTaskAndShowsTheCancelledStateAndTheCancelSteps() {
        Application app = RuntimeEnvironment.getApplication();
        AdCoreManager.init(app, new SceneAdParams());
        new LogoutLaunchTask(app).run();
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(LogoutHintActivity.class.getName(), started.getComponent().getClassName());

        LogoutHintActivity page = Robolectric.buildActivity(LogoutHintActivity.class, started).setup().get();
        View logouting = page.findViewById(R.id.view_logouting);
        View cancelConfirm = page.findViewById(R.id.view_cancel_confirm);
        assertEquals(View.VISIBLE, page.findViewById(R.id.view_logouted).getVisibility());
        assertEquals(View.INVISIBLE, logouting.getVisibility());

        page.findViewById(R.id.btn_logouting_cancel).performClick();
        assertEquals(View.VISIBLE, cancelConfirm.getVisibility());
        assertEquals(View.INVISIBLE, logouting.getVisibility());
        page.findViewById(R.id.btn_cancel_cancel).performClick();
        assertEquals(View.VISIBLE, logouting.getVisibility());
        assertEquals(View.INVISIBLE, cancelConfirm.getVisibility());
    }
}
