/*
 * Builds the skinned permission-list activities under Robolectric and checks how each row's
 * settings button and granted mark follow two states. One is whether system settings may be
 * written, which the app-op allows unless a test sets it to errored; the other is whether overlays
 * may be drawn, set through ShadowSettings. The floating-window button starts
 * PermissionListActivity for a result. When the result came back with both states granted the page
 * finished with RESULT_OK; with system settings still refused it stayed and updated its rows.
 * setUp fixes the media player's clip info and RomDetector's cached values for every test.
 */
package com.quavafen.callmodule.ui.permission.fake;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AppOpsManager;
import android.app.Application;
import android.os.Process;
import android.view.View;

import com.quavafen.callmodule.R;
import com.quavafen.callmodule.ui.permission.fake.activity.AiXiuPermissionListActivity;
import com.quavafen.callmodule.ui.permission.fake.activity.ChunFengPermissionListActivity;
import com.quavafen.callmodule.ui.permission.fake.activity.JiGuangPermissionListActivity;
import com.test.rommatch.activity.PermissionListActivity;
import com.test.rommatch.util.RomDetector;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.util.ReflectionHelpers;

/**
 * A skinned special-permission list (ChunFeng): its two items with their states; the floating-window item opens
 * its settings list and, once granted, the page closes with RESULT_OK.
 */
@RunWith(RobolectricTestRunner.class)
public class FakePermissionListActivityTest {

    @Before
    public void setUp() {
        // Every media source is reported as 1000 ms long with no preparation delay, so any clip a
        // page plays can be prepared.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        // Writes the detector's cached ROM type and version directly, so the values the pages read
        // are the same in every test.
        ReflectionHelpers.setStaticField(RomDetector.class, "cachedRomType", "OTHER");
        ReflectionHelpers.setStaticField(RomDetector.class, "cachedRomVersion", "1");
    }

    @Test
    public void showsBothItemsAndClosesOnceTheFloatingWindowIsGranted() {
        // system settings may be written (the app-op's default); the floating window is off
        ShadowSettings.setCanDrawOverlays(false);
        // Built after the overlay flag is set, so the rows' initial states checked next reflect
        // it.
        ChunFengPermissionListActivity page = Robolectric.buildActivity(ChunFengPermissionListActivity.class).setup().get();

        // ChunFeng uses the same state-mark ids as JiGuang, so one helper serves both.
        assertGrantedRowsShowTheirMark(page, R.id.iv_system_setting_state, R.id.iv_flow_window_state);

        page.findViewById(R.id.tv_flow_window).performClick();
        ShadowActivity.IntentForResult settings = shadowOf(page).getNextStartedActivityForResult();
        assertEquals(PermissionListActivity.class.getName(), settings.intent.getComponent().getClassName());
        // receiveResult below finds this request by its intent, so the page gets request code 1
        // back with the result.
        assertEquals(1, settings.requestCode);
        // Starting the settings page does not by itself close the list.
        assertFalse(page.isFinishing());

        // The overlay grant is set before the result arrives, since the page decides from the
        // current permission state when the result comes in.
        ShadowSettings.setCanDrawOverlays(true);
        shadowOf(page).receiveResult(settings.intent, Activity.RESULT_OK, null);
        assertTrue(page.isFinishing());
        // A caller that started this page for a result receives RESULT_OK.
        assertEquals(Activity.RESULT_OK, shadowOf(page).getResultCode());
    }

    /** Back from the floating-window settings while system settings are still refused: the page stays and marks the window. */
    @Test
    public void aGrantedFloatingWindowIsMarkedWhileTheSystemSettingIsMissing() {
        Application app = RuntimeEnvironment.getApplication();
        // Sets the write-settings app-op to errored, so the system-setting row starts missing and
        // shows its button.
        shadowOf(app.getSystemService(AppOpsManager.class)).setMode(AppOpsManager.OPSTR_WRITE_SETTINGS,
                Process.myUid(), app.getPackageName(), AppOpsManager.MODE_ERRORED);
        ShadowSettings.setCanDrawOverlays(false);
        ChunFengPermissionListActivity page = Robolectric.buildActivity(ChunFengPermissionListActivity.class).setup().get();
        assertEquals(View.VISIBLE, page.findViewById(R.id.tv_system_setting).getVisibility());
        page.findViewById(R.id.tv_flow_window).performClick();
        ShadowActivity.IntentForResult settings = shadowOf(page).getNextStartedActivityForResult();

        ShadowSettings.setCanDrawOverlays(true);
        shadowOf(page).receiveResult(settings.intent, Activity.RESULT_OK, null);
        // The same RESULT_OK with the overlay granted does not close the page while system
        // settings remain refused.
        assertFalse(page.isFinishing());
        // The floating-window row swaps its button for its mark, as a granted row does in the
        // helper below.
        assertEquals(View.GONE, page.findViewById(R.id.tv_flow_window).getVisibility());
        assertEquals(View.VISIBLE, page.findViewById(R.id.iv_flow_window_state).getVisibility());
    }

    /** The other skins with marks: a granted row shows its mark and no button, a missing row its settings button. */
    @Test
    public void jiGuangAndAiXiuShowTheButtonOnlyForMissingPermissions() {
        ShadowSettings.setCanDrawOverlays(false);
        assertGrantedRowsShowTheirMark(Robolectric.buildActivity(JiGuangPermissionListActivity.class).setup().get(),
                R.id.iv_system_setting_state, R.id.iv_flow_window_state);
        // AiXiu marks granted rows with its succeed views rather than state views, hence the
        // different ids.
        assertGrantedRowsShowTheirMark(Robolectric.buildActivity(AiXiuPermissionListActivity.class).setup().get(),
                R.id.iv_system_setting_succeed, R.id.iv_flow_window_succeed);
    }

    /** System settings granted (the app-op's default), the floating window missing. */
    private static void assertGrantedRowsShowTheirMark(Activity page, int systemSettingMark, int flowWindowMark) {
        // A granted row hides its settings button and shows its mark; a missing row does the
        // reverse.
        assertEquals(View.GONE, page.findViewById(R.id.tv_system_setting).getVisibility());
        assertEquals(View.VISIBLE, page.findViewById(systemSettingMark).getVisibility());
        assertEquals(View.VISIBLE, page.findViewById(R.id.tv_flow_window).getVisibility());
        assertEquals(View.GONE, page.findViewById(flowWindowMark).getVisibility());
    }
}
