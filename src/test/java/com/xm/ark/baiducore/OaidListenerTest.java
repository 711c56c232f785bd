package com.xm.ark.baiducore;

import static org.junit.Assert.assertEquals;

import com.xm.ark.adcore.core.AdCoreManager;
import com.xm.ark.adcore.core.SceneAdParams;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The OAID that the device's id service gives the Baidu source reaches the SDK (it was read and dropped). */
@RunWith(RobolectricTestRunner.class)
public class OaidListenerTest {

    @Test
    public void suppliedOaidIsKeptBySdk() {
        AdCoreManager.init(RuntimeEnvironment.getApplication(), new SceneAdParams());
        OaidListener.INSTANCE.OnSupport(true, () -> "oaid-7f3a");
        assertEquals("oaid-7f3a", AdCoreManager.getMdidInfo().getOaid());
    }
}
