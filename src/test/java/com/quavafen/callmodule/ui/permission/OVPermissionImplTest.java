package com.quavafen.callmodule.ui.permission;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AppOpsManager;
import android.app.Application;
import android.content.Context;
import android.os.Looper;
import android.os.Process;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.quavafen.callmodule.R;
import com.test.rommatch.activity.PermissionListActivity;
import com.test.rommatch.util.RomDetector;

import org.junit.After;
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

import java.util.ArrayList;

import kotlin.Unit;
import java.util.List;

import unnamed.SettingsStore;

/**
 * The OPPO/vivo flow with the runtime permissions granted and the floating window off: the special-permission
 * dialog opens the floating-window page; closing it with the permission still off shows the again-dialog in ad
 * mode and ends the flow at once without ads.
 */
@RunWith(RobolectricTestRunner.class)
public class OVPermissionImplTest {

    private FragmentActivity activity;
    private final List<Boolean> results = new ArrayList<>();

    @Before
    public void setUp() {
        // the guide's spoken clip
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        // the ROM detector's property command is hidden: preset what it caches
        ReflectionHelpers.setStaticField(RomDetector.class, "cachedRomType", "OTHER");
        ReflectionHelpers.setStaticField(RomDetector.class, "cachedRomVersion", "1");
        ShadowSettings.setCanDrawOverlays(false);
        // and the system settings off too, so the forced guide opens the floating-window page at once
        Application app = RuntimeEnvironment.getApplication();
        AppOpsManager appOps = (AppOpsManager) app.getSystemService(Context.APP_OPS_SERVICE);
        shadowOf(appOps).setMode(23 /* OP_WRITE_SETTINGS */, Process.myUid(), app.getPackageName(), AppOpsManager.MODE_ERRORED);
        activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // the runtime permissions' names are hidden: all are ""
        shadowOf(activity.getApplication()).grantPermissions("");
    }

    @After
    public void tearDown() {
        SettingsStore.setAllowed(false);
        ReflectionHelpers.setStaticField(SettingsStore.class, "initialized", false);
    }

    private <T extends Fragment> T find(Class<T> type) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return type.cast(fragment);
            }
        }
        return null;
    }

    private OVSpecialPermissionDialog startAndCloseSpecialDialog() {
        new OVPermissionImpl("").checkAndRequestPermission(activity, granted -> {
            results.add(granted);
            return Unit.INSTANCE;
        });
        shadowOf(Looper.getMainLooper()).idle();
        OVSpecialPermissionDialog dialog = find(OVSpecialPermissionDialog.class);
        assertNotNull(dialog);
        assertEquals("Settings", dialog.binding.tvGoSetSystem.getText().toString());
        assertEquals("Settings", dialog.binding.tvGoSetFlow.getText().toString());
        dialog.binding.ivClose.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return dialog;
    }

    @Test
    public void inAdModeTheFloatingWindowPageOpensAndADenialShowsTheAgainDialog() {
        SettingsStore.setAllowed(false);
        SettingsStore.setCachedFlag(false);
        OVSpecialPermissionDialog special = startAndCloseSpecialDialog();
        // forced guide: the floating window's list screen opened at once
        ShadowActivity.IntentForResult page = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(PermissionListActivity.class.getName(), page.intent.getComponent().getClassName());

        PermissionRequestAgainDialog again = find(PermissionRequestAgainDialog.class);
        assertNotNull(again);
        assertEquals(List.of(), results);
        again.requireView().findViewById(R.id.giveup).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of(false), results);
        assertNull(find(PermissionRequestAgainDialog.class));
    }

    @Test
    public void withoutAdsADenialEndsTheFlowAtOnce() {
        // SettingsStore's held-back flag: no ads
        SettingsStore.setAllowed(true);
        startAndCloseSpecialDialog();
        assertNull(shadowOf(activity).getNextStartedActivityForResult());
        assertNull(find(PermissionRequestAgainDialog.class));
        assertEquals(List.of(false), results);
    }
}
