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

    /** The default's type picks the stored type: an Int key and a String key each round-trip. */
    @Test
    public void intAndStringKeysRoundTrip() {
        SharedPreferenceDelegate<Integer> level = new SharedPreferenceDelegate<>("guide_level", 0);
        SharedPreferenceDelegate<String> name = new SharedPreferenceDelegate<>("guide_name", "");
        level.setValue(null, property, 3);
        name.setValue(null, property, "vivo");
        assertEquals(3, PreferenceUtils.getInt("guide_level", 0));
        assertEquals("vivo", name.getValue(null, property));
    }
}
