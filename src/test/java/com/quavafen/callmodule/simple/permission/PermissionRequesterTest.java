/*
 * The test drives PermissionRequester's builder with two permissions and a listener that records
 * each callback, then answers each system request by hand through onRequestPermissionsResult. Only
 * one permission is asked at a time, and the next request appears after the previous result. The
 * outcome reaches the listener once, after both answers, and PreferenceUtils holds a flag under
 * each permission's name.
 */
package com.quavafen.callmodule.simple.permission;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import com.obraren.tool.utils.PreferenceUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.List;

/** The runtime-permission walkthrough asks the permissions one after another and records "never ask again". */
@RunWith(RobolectricTestRunner.class)
public class PermissionRequesterTest {

    @Test
    public void asksInTurnRecordsNeverAskAgainAndReportsDenied() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        List<String> results = new ArrayList<>();
        PermissionRequester.PermissionListener listener = new PermissionRequester.PermissionListener() {
            @Override
            public void grated() {
                results.add("granted");
            }

            @Override
            public void denied() {
                results.add("denied");
            }

            @Override
            public void forceDenied() {
                results.add("forceDenied");
            }
        };
        PermissionRequester.PermissionRequestBuilder.INSTANCE
                .addPermissions(List.of(Manifest.permission.CAMERA, Manifest.permission.READ_CONTACTS))
                .setListener(listener)
                .request(activity);
        // Drains posted work so the first request reaches the activity and is recorded by the
        // shadow.
        shadowOf(Looper.getMainLooper()).idle();

        ShadowActivity.PermissionsRequest first = shadowOf(activity).getLastRequestedPermission();
        assertArrayEquals(new String[]{Manifest.permission.CAMERA}, first.requestedPermissions);
        activity.onRequestPermissionsResult(first.requestCode, first.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED});
        shadowOf(Looper.getMainLooper()).idle();
        // A denied CAMERA result stores true under the permission's name in PreferenceUtils.
        assertTrue(PreferenceUtils.getBoolean(Manifest.permission.CAMERA, false));

        ShadowActivity.PermissionsRequest second = shadowOf(activity).getLastRequestedPermission();
        assertArrayEquals(new String[]{Manifest.permission.READ_CONTACTS}, second.requestedPermissions);
        // Granted in the shadow as well, so any later check of the permission agrees with the
        // result delivered next.
        shadowOf(activity).grantPermissions(Manifest.permission.READ_CONTACTS);
        activity.onRequestPermissionsResult(second.requestCode, second.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED});
        shadowOf(Looper.getMainLooper()).idle();

        // The granted permission stores no flag, and a single denial makes the one callback denied
        // rather than grated or forceDenied.
        assertFalse(PreferenceUtils.getBoolean(Manifest.permission.READ_CONTACTS, false));
        assertEquals(List.of("denied"), results);
    }
}
