package com.xm.ark.base.utils.device;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

/** The device info that Machine reports: a large screen counts as a tablet, a normal one as a phone. */
@RunWith(RobolectricTestRunner.class)
public class MachineTest {

    @Before
    public void forgetTheCachedAnswer() {
        ReflectionHelpers.setStaticField(Machine.class, "sCheckTablet", false);
    }

    @Test
    @Config(qualifiers = "large")
    public void largeScreenIsATablet() {
        assertTrue(Machine.isTablet(RuntimeEnvironment.getApplication()));
    }

    @Test
    public void normalScreenIsAPhone() {
        assertFalse(Machine.isTablet(RuntimeEnvironment.getApplication()));
    }
}
