/*
 * Checks that SharedPreferenceDelegate reads and writes PreferenceUtils under its key. Its default
 * shows until the key is written, its writes land in PreferenceUtils, and a later PreferenceUtils
 * write shows through it, so each getValue reads the store again.
 */
package callshow.common.util;

import static org.junit.Assert.assertEquals;

import com.obraren.tool.utils.PreferenceUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import kotlin.jvm.internal.MutablePropertyReference0Impl;
import kotlin.reflect.KProperty;

@RunWith(RobolectricTestRunner.class)
public class SharedPreferenceDelegateTest {

    /**
     * getValue and setValue take a KProperty, so this hand-built Kotlin reference lets Java call
     * them with a null receiver.
     */
    private final KProperty<?> property = new MutablePropertyReference0Impl(Object.class, "pushPromptState", "getPushPromptState()Z", 0);

    /** The delegated property reads its default until written, and writes go to PreferenceUtils under its key. */
    @Test
    public void readsAndWritesThroughPreferenceUtils() {
        SharedPreferenceDelegate<Boolean> state = new SharedPreferenceDelegate<>("push_prompt", true);
        assertEquals(true, state.getValue(null, property));

        state.setValue(null, property, false);
        assertEquals(false, PreferenceUtils.getBoolean("push_prompt", true));
        assertEquals(false, state.getValue(null, property));

        PreferenceUtils.putBoolean("push_prompt", true);
        assertEquals(true, state.getValue(null, property));
    }
}
