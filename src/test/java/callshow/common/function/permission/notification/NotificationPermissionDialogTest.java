/*
 * Exercises NotificationPermissionDialog and NotificationPermissionGuideActivity under
 * Robolectric, and moves time only through the paused main looper. The dialog tests show the
 * dialog in a plain AppCompatActivity, then check its layout, its dismissal, and the confirm flow,
 * which opens notification settings first and the guide later. The guide tests set the companion
 * shouldShow flag before building the activity, because the flag decides whether the guide stays
 * open for its timeout or finishes at once.
 */
package callshow.common.function.permission.notification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import com.alibaba.android.arouter.launcher.ARouter;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.sensorsdata.analytics.android.sdk.listener.SAEventListener;

import callshow.common.R;

@RunWith(RobolectricTestRunner.class)
public class NotificationPermissionDialogTest {

    /** The app's start (not in the build yet) initialises ARouter, which AbstractActivity injects from. */
    @Before
    public void initRouter() {
        ARouter.init(RuntimeEnvironment.getApplication());
    }

    private NotificationPermissionDialog showDialog(AppCompatActivity activity) {
        NotificationPermissionDialog dialog = new NotificationPermissionDialog();
        dialog.show(activity.getSupportFragmentManager(), "notification");
        // show only queues a fragment transaction; idling the main looper commits it, so the
        // dialog and its binding exist before callers inspect them.
        shadowOf(Looper.getMainLooper()).idle();
        return dialog;
    }

    /** BaseFragmentDialog: the subclass's binding is the dialog's content and its window is inset by getPadding(). */
    @Test
    public void dialogShowsItsBindingInsetByItsPadding() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        NotificationPermissionDialog dialog = showDialog(activity);

        assertTrue(dialog.getDialog().isShowing());
        assertTrue(dialog.getBinding().getRoot().isAttachedToWindow());
        assertEquals("一键开启，[红包]不再错过", dialog.getBinding().titleText.getText().toString());
        View decor = dialog.getDialog().getWindow().getDecorView();
        // The inset is read from the same dimension resource rather than hard-coded, so the check
        // holds at any density; the top padding must stay zero.
        int inset = activity.getResources().getDimensionPixelSize(R.dimen.base_dp_8);
        assertEquals(inset, decor.getPaddingLeft());
        assertEquals(inset, decor.getPaddingRight());
        assertEquals(0, decor.getPaddingTop());

        dialog.getBinding().closeButton.performClick();
        // Dismissal is also a fragment transaction, so the looper must run before isAdded turns
        // false.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isAdded());
    }

    /** The confirm button opens the app's notification settings, and half a second later the guide overlay. */
    @Test
    public void confirmOpensNotificationSettingsThenTheGuide() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        NotificationPermissionDialog dialog = showDialog(activity);

        dialog.getBinding().confirmButton.performClick();
        // The settings screen is started for a result, so it is read from the for-result queue.
        Intent settings = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Settings.ACTION_APP_NOTIFICATION_SETTINGS, settings.getAction());
        assertEquals(activity.getPackageName(), settings.getStringExtra(Settings.EXTRA_APP_PACKAGE));

        // idleFor moves the looper clock forward 500 ms, enough to run the delayed launch of the
        // guide.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        Intent guide = shadowOf(activity).getNextStartedActivity();
        assertNotNull(guide);
        assertEquals(NotificationPermissionGuideActivity.class.getName(), guide.getComponent().getClassName());
        assertTrue(NotificationPermissionGuideActivity.Companion.getShouldShow());
    }

    /** The guide overlay closes itself 4 s after it shows, and clears its one-shot flag. */
    @Test
    public void guideClosesItselfAfterFourSeconds() {
        List<JSONObject> events = new ArrayList<>();
        // Records every tracked Sensors Data event so that the guide's exit event can be checked
        // afterwards.
        SensorsDataAPI.sharedInstance().addEventListener(new SAEventListener() {
            @Override public void login() {}
            @Override public void logout() {}
            @Override public void identify() {}
            @Override public void resetAnonymousId() {}
            @Override public void trackEvent(JSONObject event) {
                events.add(event);
            }
        });
        NotificationPermissionGuideActivity.Companion.setShouldShow(true);
        NotificationPermissionGuideActivity guide = Robolectric.buildActivity(NotificationPermissionGuideActivity.class).setup().get();
        // Building the guide consumes the one-shot flag.
        assertFalse(NotificationPermissionGuideActivity.Companion.getShouldShow());

        // 3900 ms followed by 100 ms more brackets the 4 s timeout: the guide is still open just
        // before it and finishing at it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3900));
        assertFalse(guide.isFinishing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertTrue(guide.isFinishing());
        // The most recent event is taken as the exit event; its properties hold the close reason.
        JSONObject exit = events.get(events.size() - 1);
        assertEquals("定时自动关闭", exit.optJSONObject("properties").optString("reason"));
    }

    /** Without the flag set by the dialog, the guide closes at once. */
    @Test
    public void guideWithoutTheFlagFinishesAtOnce() {
        NotificationPermissionGuideActivity.Companion.setShouldShow(false);
        NotificationPermissionGuideActivity guide = Robolectric.buildActivity(NotificationPermissionGuideActivity.class).setup().get();
        // With the flag false the activity finishes during setup, so no looper time is needed.
        assertTrue(guide.isFinishing());
    }
}
