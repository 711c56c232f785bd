/*
 * Reports whether the device looks like an emulator, judged by the build fingerprint and hardware
 * names, and whether the com.google.android.gms package is installed. init must run first, because
 * the Google check reads the context stored there.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import com.alibaba.android.arouter.facade.template.IProvider;

/** The device facts that the device-info report sends: an emulator, and whether Google's services are there. */
public class DeviceService implements IProvider {

    private Context context;

    @Override
    public void init(Context context) {
        this.context = context;
    }

    public boolean isEmulator() {
        return Build.FINGERPRINT.startsWith("generic") || Build.HARDWARE.contains("goldfish")
                || Build.HARDWARE.contains("ranchu");
    }

    public boolean isGoogleServicesAvailable() {
        try {
            // A missing package throws NameNotFoundException, which is read as false.
            context.getPackageManager().getPackageInfo("com.google.android.gms", 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
