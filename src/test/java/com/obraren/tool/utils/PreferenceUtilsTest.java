/*
 * Checks that each PreferenceUtils writer reads back through its getter. This covers put with an
 * Integer and putObject with a bean compared by equals. It also checks that an absent key, a key
 * holding another type, or a key given null through put yields the caller's default.
 */
package com.obraren.tool.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.quavafen.callshow.main.AdShowCount;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PreferenceUtilsTest {

    @Test
    public void valuesWrittenAreReadBack() {
        PreferenceUtils.putBoolean("flag", true);
        PreferenceUtils.putInt("count", 3);
        PreferenceUtils.putLong("time", 1234567890123L);
        PreferenceUtils.putString("name", "theme");
        // The generic put with an Integer must read back through getInt, so it stores the value as
        // an int.
        PreferenceUtils.put("version", 102);
        PreferenceUtils.putObject("shown", new AdShowCount(2, 99L));

        assertTrue(PreferenceUtils.getBoolean("flag", false));
        assertEquals(3, PreferenceUtils.getInt("count", 0));
        assertEquals(1234567890123L, PreferenceUtils.getLong("time", 0));
        assertEquals("theme", PreferenceUtils.getString("name"));
        assertEquals(102, PreferenceUtils.getInt("version", 0));
        assertEquals(new AdShowCount(2, 99L), PreferenceUtils.getObject("shown", AdShowCount.class));
    }

    @Test
    public void missingOrOtherTypedValuesGiveTheDefault() {
        // hidden keys all read as the same key, so one key may hold another type
        PreferenceUtils.putBoolean("shared", true);
        // "shared" holds a boolean, so the int read gives 7 and the String read gives getString's
        // fallback, and neither throws.
        assertEquals(7, PreferenceUtils.getInt("shared", 7));
        assertEquals("", PreferenceUtils.getString("shared"));
        assertFalse(PreferenceUtils.getBoolean("absent", false));
        // getObject takes no default and returns null for a key that was never written.
        assertNull(PreferenceUtils.getObject("absent", AdShowCount.class));
        // After put with null, the key reads as unset again, so getBoolean returns its default
        // false.
        PreferenceUtils.put("shared", null);
        assertFalse(PreferenceUtils.getBoolean("shared", false));
    }
}
