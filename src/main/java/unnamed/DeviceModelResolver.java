package unnamed;

import android.content.Context;

import com.test.rommatch.util.RomDetector;

/** The ROM version as a number: its first three digits (a version "V3.5.1" is 351), 0 without digits. */
public final class DeviceModelResolver {

    private static final DeviceModelResolver INSTANCE = new DeviceModelResolver();

    public static DeviceModelResolver getInstance(Context context) {
        return INSTANCE;
    }

    public int getModelCode() {
        String digits = RomDetector.getRomVersion().replaceAll("\\D", "");
        return digits.isEmpty() ? 0 : Integer.parseInt(digits.substring(0, Math.min(3, digits.length())));
    }
}
