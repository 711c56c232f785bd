/*
 * Shows the widget guide dialog fragment in a FragmentActivity, presses its buttons and checks the
 * result through the shadow AppWidgetManager, the widget preferences and the callback list.
 * showGuide sets whether pinning is supported before showing, so each test fixes the launcher's
 * answer first. A pin request is detected afterwards by whether a broadcast PendingIntent for
 * NewAppWidget exists, and each skip or dismiss callback appends its name, so the list's size and
 * order show what the dialog reported.
 */
package com.xm.ark.support.functions.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.xm.ark.support.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

/** The home-screen widget guide shows its texts, asks the launcher to pin the widget, and keeps the "added" mark. */
@RunWith(RobolectricTestRunner.class)
public class WidgetGuideDialogTest {

    /**
     * A fresh list for each test instance; the callback below appends to it in call order.
     */
    private final List<String> callbacks = new ArrayList<>();
    private Application app;
    private ActivityController<FragmentActivity> page;
    private FragmentActivity activity;

    private final WidgetApi.CheckCallback callback = new WidgetApi.CheckCallback() {
        @Override
        public void onSkipShow() {
            callbacks.add("skip");
        }

        @Override
        public void onDismiss(DialogInterface dialog) {
            callbacks.add("dismiss");
        }
    };

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // setup() brings the page to resumed, so the fragment manager can commit the dialog.
        page = Robolectric.buildActivity(FragmentActivity.class).setup();
        activity = page.get();
    }

    private View showGuide(boolean pinSupported) {
        // Set before show so the launcher's answer is already in place whenever the dialog asks
        // for it.
        shadowOf(AppWidgetManager.getInstance(app)).setRequestPinAppWidgetSupported(pinSupported);
        WidgetGuideDialog.show(activity.getSupportFragmentManager(),
                new WidgetGuideDialog.Builder().setTitle("Weather").setBtnText("Add"), callback);
        // The fragment transaction commits asynchronously; idling the main looper runs it so
        // findFragmentByTag below finds the dialog.
        shadowOf(Looper.getMainLooper()).idle();
        WidgetGuideDialog dialog = (WidgetGuideDialog) activity.getSupportFragmentManager()
                .findFragmentByTag(WidgetGuideDialog.class.getSimpleName());
        // requireView throws if the dialog's view was never created, so a failed show fails the
        // test here.
        return dialog.requireView();
    }

    private PendingIntent pinCallback() {
        // FLAG_NO_CREATE returns an existing matching PendingIntent or null and never makes one,
        // so a non-null result means the pin request registered this broadcast.
        return PendingIntent.getBroadcast(app, 0, new Intent(app, NewAppWidget.class), PendingIntent.FLAG_NO_CREATE);
    }

    @Test
    public void addButtonAsksToPinTheWidget() {
        View view = showGuide(true);
        assertEquals("Weather", ((TextView) view.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("Add", ((TextView) view.findViewById(R.id.tv_btn)).getText().toString());

        view.findViewById(R.id.tv_btn).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // The pin request left its callback PendingIntent behind, and the click dismissed the
        // dialog exactly once.
        assertNotNull(pinCallback());
        assertEquals(1, callbacks.size());
        assertEquals("dismiss", callbacks.get(0));
    }

    @Test
    public void launcherWithoutPinningGetsNoRequest() {
        showGuide(false).findViewById(R.id.tv_btn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // With pinning unsupported, the click leaves no callback PendingIntent.
        assertNull(pinCallback());
    }

    @Test
    public void closeWithTheBoxTickedMarksTheWidgetAdded() {
        View view = showGuide(true);
        WidgetSpUtil spUtil = WidgetSpUtil.getInstance(app);
        view.findViewById(R.id.iv_close).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Closing with the box unticked leaves the added mark false and makes no pin request.
        assertFalse(spUtil.isWidgetAdded());
        assertNull(pinCallback());

        view = showGuide(true);
        ((CheckBox) view.findViewById(R.id.checkbox)).setChecked(true);
        view.findViewById(R.id.iv_close).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The ticked box is kept on close; two shown dialogs each dismissed once give two
        // callbacks in all.
        assertTrue(spUtil.isWidgetAdded());
        assertEquals(2, callbacks.size());
    }

    @Test
    public void theGuideStaysWhenItsPageIsRecreated() {
        showGuide(true);
        // recreate destroys and rebuilds the activity, so the dialog is looked up again in the new
        // page's fragment manager.
        page.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        WidgetGuideDialog dialog = (WidgetGuideDialog) page.get().getSupportFragmentManager()
                .findFragmentByTag(WidgetGuideDialog.class.getSimpleName());
        assertNotNull(dialog.requireView().findViewById(R.id.tv_btn));
    }
}
