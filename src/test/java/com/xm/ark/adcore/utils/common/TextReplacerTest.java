package com.xm.ark.adcore.utils.common;

import static org.junit.Assert.assertEquals;

import com.xm.ark.adcore.core.AdCoreManager;
import com.xm.ark.adcore.core.SceneAdParams;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The reward unit the app sets in the SDK's settings wins, and the first one resolved is kept. */
@RunWith(RobolectricTestRunner.class)
public class TextReplacerTest {

    @After
    public void clearCache() {
        TextReplacer.cachedRewardUnit = null;
    }

    @Test
    public void appRewardUnitWinsAndIsKept() {
        SceneAdParams params = new SceneAdParams();
        params.setRewardUnit("coins");
        AdCoreManager.init(RuntimeEnvironment.getApplication(), params);

        assertEquals("coins", TextReplacer.resolveRewardUnit());

        params.setRewardUnit("gems");
        assertEquals("coins", TextReplacer.resolveRewardUnit());
    }
}
