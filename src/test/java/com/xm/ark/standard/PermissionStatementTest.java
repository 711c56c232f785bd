package com.xm.ark.standard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import com.xm.ark.R;
import com.xm.ark.adcore.core.AdCoreManager;
import com.xm.ark.adcore.core.SceneAdParams;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/**
 * The "why" banner that PermissionManager schedules while it asks for a permission: it opens half a second
 * later with the message, and the permission's answer closes it (or a quick answer keeps it from opening).
 */
@RunWith(RobolectricTestRunner.class)
public class PermissionStatementTest {

    @Test
    public void bannerOpensWithMessageAndClosesOnAnswer() {
        Application app = RuntimeEnvironment.getApplication();
        AdCoreManager.init(app, new SceneAdParams());
        DelayedPermissionLauncher launcher = new DelayedPermissionLauncher();

        launcher.scheduleLaunch("needed to show who is calling");
        assertNull(shadowOf(app).getNextStartedActivity());
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(PermissionStatementActivity.class.getName(), intent.getComponent().getClassName());

        PermissionStatementActivity banner = Robolectric.buildActivity(PermissionStatementActivity.class, intent).setup().get();
        assertEquals("needed to show who is calling", ((TextView) banner.findViewById(R.id.text)).getText().toString());
        assertFalse(banner.isFinishing());
        launcher.cancelPendingLaunch();
        assertTrue(banner.isFinishing());

        launcher.scheduleLaunch("again");
        launcher.cancelPendingLaunch();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
