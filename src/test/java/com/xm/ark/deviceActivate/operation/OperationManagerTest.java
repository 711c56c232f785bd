package com.xm.ark.deviceActivate.operation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.xm.ark.adcore.core.AdCoreManager;
import com.xm.ark.adcore.core.SceneAdParams;
import com.xm.ark.base.utils.sp.SharePrefenceUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;

/** The remote kill switch: a notice that an earlier activation answer stored opens the stop page at the next start. */
@RunWith(RobolectricTestRunner.class)
public class OperationManagerTest {

    @Test
    public void storedNoticeOpensTheStopPage() {
        Application app = RuntimeEnvironment.getApplication();
        AdCoreManager.init(app, new SceneAdParams());
        // the store and key names are hidden, so they read as ""
        new SharePrefenceUtils(app, "").putBoolean("", true);
        ReflectionHelpers.setStaticField(OperationManager.class, "instance", null);

        List<Boolean> results = new ArrayList<>();
        OperationManager.getInstance().register(new OperationCallback() {
            @Override
            public void onResult(boolean shown) {
                results.add(shown);
            }

            @Override
            public void onDismiss() {
            }
        });
        ShadowLooper.idleMainLooper();

        assertEquals(List.of(true), results);
        assertTrue(OperationManager.getInstance().isStarted());
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(AppStopOperationActivity.class.getName(), started.getComponent().getClassName());
    }
}
