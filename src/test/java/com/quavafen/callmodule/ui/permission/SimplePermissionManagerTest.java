/*
 * Drives SimplePermissionManager twice on one activity with a single camera permission group and
 * its tip, recording listener callbacks as strings. The first show puts up the tips dialog and
 * requests the permission; the test answers it as denied through onRequestPermissionsResult and
 * drains the main looper so the manager's reaction runs. The second show must then end without a
 * new request, so these two calls must run in this order. tearDown clears the default SPUtils
 * store so the refusal does not reach other tests.
 */
package com.quavafen.callmodule.ui.permission;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.blankj.utilcode.util.SPUtils;
import com.quavafen.callmodule.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.List;

/** The runtime permissions asked under their tip; a refusal is remembered and not asked again. */
@RunWith(RobolectricTestRunner.class)
public class SimplePermissionManagerTest {

    /**
     * Shared by both managers, so the second run's result is appended after the first.
     */
    private final List<String> results = new ArrayList<>();

    @After
    public void tearDown() {
        // the refusal is kept under the hidden key "", which other readers of the default store share
        SPUtils.getInstance().clear();
    }

    private SimplePermissionManager manager() {
        // Each call builds a new manager, so the second run can only know of the first refusal
        // through what was stored, not through manager state.
        SimplePermissionManager manager = new SimplePermissionManager();
        manager.setListener(new SimplePermissionManager.PermissionListener() {
            @Override
            public void grated() {
                results.add("granted");
            }

            @Override
            public void denied(List<String> deniedList) {
                // The denied list itself is not checked, only that this branch ran.
                results.add("denied");
            }

            @Override
            public void forceDenied() {
                results.add("forceDenied");
            }
        });
        return manager;
    }

    private static String tip(FragmentActivity activity) {
        // Looks the tips dialog up by its class's simple name as tag; if it is absent the cast
        // yields null and the next line throws.
        PermissionTipsDialog dialog = (PermissionTipsDialog) activity.getSupportFragmentManager()
                .findFragmentByTag(PermissionTipsDialog.class.getSimpleName());
        return ((TextView) dialog.requireView().findViewById(R.id.tv_permission_toast)).getText().toString();
    }

    @Test
    public void asksUnderItsTipAndDoesNotAskARefusedPermissionAgain() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // One permission group holding CAMERA with one matching tip; the outer list is a mutable
        // copy.
        manager().show(activity, new ArrayList<>(List.of(List.of(Manifest.permission.CAMERA))), List.of("camera tip"), "");
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("camera tip", tip(activity));
        ShadowActivity.PermissionsRequest first = shadowOf(activity).getLastRequestedPermission();
        assertArrayEquals(new String[]{Manifest.permission.CAMERA}, first.requestedPermissions);
        // Answers with the request code and permissions the shadow recorded, so the result matches
        // the manager's own request.
        activity.onRequestPermissionsResult(first.requestCode, first.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED});
        shadowOf(Looper.getMainLooper()).idle();
        // refused: the walk ends denied and its tips dialog closes
        assertEquals(List.of("denied"), results);
        assertNull(activity.getSupportFragmentManager().findFragmentByTag(PermissionTipsDialog.class.getSimpleName()));

        // asked again, the refused camera is not requested: refused for good
        manager().show(activity, new ArrayList<>(List.of(List.of(Manifest.permission.CAMERA))), List.of("camera tip"), "");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("denied", "forceDenied"), results);
        // The shadow's last request is the very same object as before, proving no new permission
        // request was made.
        assertSame(first, shadowOf(activity).getLastRequestedPermission());
        // Ending in forceDenied without asking also leaves no tips dialog behind.
        assertNull(activity.getSupportFragmentManager().findFragmentByTag(PermissionTipsDialog.class.getSimpleName()));
    }
}
