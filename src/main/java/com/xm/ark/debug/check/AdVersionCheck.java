/*
 * Checks each entry of CheckAdType by loading its class through reflection and reading two static
 * fields as a version code and a version name. If a loaded version code is below that entry's
 * minimum, it shows a repeated long toast, schedules a VersionErrorRunnable on the UI thread ten
 * seconds later, and returns true to CheckManager. Entries whose class or fields can't be read, or
 * whose values have the wrong type, are skipped.
 */
package com.xm.ark.debug.check;

import android.content.Context;
import android.os.Build;
import android.widget.Toast;

import com.xm.ark.adcore.ad.loader.AdSdkRegistry;
import com.xm.ark.base.utils.thread.ThreadUtils;
import com.quavafen.callshow.StringDecoder;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.List;

class AdVersionCheck extends CheckNode {

    private final List<CheckAdType> adTypes = Arrays.asList(CheckAdType.values());

    AdVersionCheck(CheckNode parent) {
        super(parent);
    }

    @Override
    public boolean runCheck(Context context) {
        for (CheckAdType adType : adTypes) {
            String adClassName = adType.getFileName();
            // Each type gets a fresh config, which the catch below sets to null so the version
            // test skips that type.
            AdSdkRegistry.SdkConfig2 sdkConfig2 = new AdSdkRegistry.SdkConfig2();
            try {
                Class<?> clazz = Class.forName(adClassName);
                Field vCodeField = clazz.getDeclaredField(StringDecoder.decode(""));
                Field vNameField = clazz.getDeclaredField(StringDecoder.decode(""));
                vCodeField.setAccessible(true);
                vNameField.setAccessible(true);
                Object versionCode = vCodeField.get(null);
                Object versionName = vNameField.get(null);
                // If a field value isn't an Integer or a String, this cast throws
                // ClassCastException, and the catch turns it into a skip like a missing class. The
                // name ends up in className.
                sdkConfig2.versionCode = (Integer) versionCode;
                sdkConfig2.className = (String) versionName;
            } catch (Exception ignored) {
                sdkConfig2 = null;
            }

            if (null != sdkConfig2 && sdkConfig2.versionCode < adType.getMinVersionCode()) {
                String errorMessage = StringDecoder.decode("") + adType.getName() + StringDecoder.decode("") + adType.getVersion();
                // Ten toasts are queued (i runs from 0 to 9), so the message stays on screen for
                // about ten LENGTH_LONG periods.
                for (int i = 0; i <= 9; i++) {
                    Toast.makeText(context, errorMessage, Toast.LENGTH_LONG).show();
                }
                // After 10000 ms the runnable throws a VersionAccessError on the UI thread.
                ThreadUtils.runInUIThreadDelayed(new VersionErrorRunnable(errorMessage), 10000);
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
                // Returns at the first outdated type, so later types are not checked.
                return true;
            }
        }
        if (Build.BRAND.equals("")) {
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
        }
        return false;
    }

}
