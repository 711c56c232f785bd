/*
 * Builds three ROM guide activities under Robolectric, checks the tip text each puts in its views,
 * then checks that a tap on one view finishes it. setUp fixes the cached ROM fields and
 * RomPermissionManager2's context before any guide is made. It also reads the app's label, which
 * the tests expect inside the guide texts. Two guides are reached through the intents their
 * launchers start: nextStarted takes each intent and checks its flags, and the guide is then built
 * from it.
 */
package com.test.rommatch.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.test.rommatch.R;
import com.test.rommatch.fragment.HosGuideRunnable;
import com.test.rommatch.util.RomDetector;
import com.test.rommatch.util.RomPermissionManager2;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;

import unnamed.AppInfoUtils;

/** The ROM guides shown over a settings page: each opens with its steps and closes on a tap. */
@RunWith(RobolectricTestRunner.class)
public class RomGuideActivitiesTest {

    private Application app;
    private String appName;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // the ROM detector's property command is hidden: preset what it caches (a ROM none of the guides names)
        ReflectionHelpers.setStaticField(RomDetector.class, "cachedRomType", "OTHER");
        ReflectionHelpers.setStaticField(RomDetector.class, "cachedRomVersion", "1");
        // Gives RomPermissionManager2 the application context before any guide or launcher in
        // these tests runs.
        RomPermissionManager2.setAppContext(app);
        // The app's label: the first test formats it into the third tip, and the other two look
        // for it inside the guides' texts.
        appName = AppInfoUtils.getAppName(app, app.getPackageName());
    }

    /**
     * Reads a TextView's text as a String; a view of another type throws ClassCastException, and a
     * missing id throws NullPointerException.
     */
    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private Intent nextStarted() {
        Intent intent = shadowOf(app).getNextStartedActivity();
        // Starting an activity from the application context rather than an activity requires
        // FLAG_ACTIVITY_NEW_TASK. If nothing was started, getNextStartedActivity gives null and
        // this line throws.
        assertTrue((intent.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        return intent;
    }

    @Test
    public void oppoAutoStartGuideShowsItsThreeStepsAndClosesOnTap() {
        PermissionOppoA10MoreAutoStartGuideActivity guide =
                Robolectric.buildActivity(PermissionOppoA10MoreAutoStartGuideActivity.class).setup().get();
        assertEquals(app.getString(R.string.oppoa10_start_1), text(guide, R.id.tips_tv1));
        assertEquals(app.getString(R.string.oppoa10_start_2), text(guide, R.id.tips_tv2));
        // The expected third tip is the formatted resource with its <b> and </b> tags removed,
        // since the view's plain text holds no such tags.
        assertEquals(app.getString(R.string.oppoa10_start_3, appName).replace("<b>", "").replace("</b>", ""),
                text(guide, R.id.tips_tv3));
        // bringing its task to the front goes through a hidden service name: it fails quietly
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));

        // A tap on the first tip view alone is enough to finish this guide.
        guide.onClick(guide.findViewById(R.id.tips_tv1));
        assertTrue(guide.isFinishing());
    }

    @Test
    public void hosGuideNamesTheAppAndClosesOnTap() {
        // The runnable starts the guide itself, so the guide below is built from the very intent
        // it made.
        HosGuideRunnable.INSTANCE.run();
        Intent started = nextStarted();
        assertEquals(HosGuideActivity.class.getName(), started.getComponent().getClassName());

        HosGuideActivity guide = Robolectric.buildActivity(HosGuideActivity.class, started).setup().get();
        assertTrue(text(guide, R.id.appName).contains(appName));
        assertEquals(View.VISIBLE, guide.findViewById(R.id.logo).getVisibility());

        guide.findViewById(R.id.close_iv).performClick();
        assertTrue(guide.isFinishing());
    }

    @Test
    public void hosAutoStartGuideShowsBothStepsAndClosesOnTap() {
        // The launcher's second argument is 1 here; the guide is then built from the intent it
        // started.
        HosAutoStartGuideActivity.start(app, 1);
        HosAutoStartGuideActivity guide = Robolectric.buildActivity(HosAutoStartGuideActivity.class, nextStarted())
                .setup().get();
        assertEquals(app.getString(R.string.hos_start_1), text(guide, R.id.tips_tv1));
        assertTrue(text(guide, R.id.tips_tv2).contains(appName));
        assertEquals(View.VISIBLE, guide.findViewById(R.id.iv_app_icon).getVisibility());

        // For this guide the tap goes to the second group, not a close icon.
        guide.findViewById(R.id.group2).performClick();
        assertTrue(guide.isFinishing());
    }
}
