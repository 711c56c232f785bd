package com.xm.ark.base.utils.device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.xm.ark.adcore.core.AdCoreManager;
import com.xm.ark.adcore.core.SceneAdParams;
import com.xm.ark.base.services.IModuleSceneAdService;
import com.xm.ark.base.services.ModuleSceneAdService;
import com.xm.ark.base.services.ModuleService;
import com.xm.ark.base.utils.sp.SharePrefenceUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Machine reports the device's facts; in debug mode the android id set by hand for the product wins. */
@RunWith(RobolectricTestRunner.class)
public class MachineTest {

    @Test
    public void reportsDeviceInfoAndDebugAndroidIdOverride() {
        Application app = RuntimeEnvironment.getApplication();
        SceneAdParams params = new SceneAdParams();
        params.setPrdId("1001");
        params.setDebug(true);
        AdCoreManager.init(app, params);
        ModuleService.register(app, IModuleSceneAdService.class, new ModuleSceneAdService());
        new SharePrefenceUtils(app, "").putString("1001", "debug-android-id");

        assertEquals("debug-android-id", Machine.getAndroidId(app));
        assertTrue(Machine.getNumberOfCPUCores() > 0);
        assertFalse(Machine.isTablet(app));
        assertEquals("", Machine.getIMEI(app));
        assertTrue(Machine.getInstallTime(app) >= 0);
    }
}
