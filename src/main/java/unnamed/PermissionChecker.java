package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;

/** Checks of the special permissions the WeChat call show needs. */
public final class PermissionChecker {

    private static final PermissionChecker INSTANCE = new PermissionChecker();

    private final AccessChecker accessChecker = new AccessChecker();

    public static PermissionChecker getInstance() {
        return INSTANCE;
    }

    public AccessChecker getAccessChecker() {
        return accessChecker;
    }

    /** The app's accessibility service. */
    public static final class AccessChecker {

        /** Whether one of this app's accessibility services is switched on. */
        public boolean isGranted(Context context) {
            String services = Settings.Secure.getString(context.getContentResolver(),
                    Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES);
            return services != null && services.contains(context.getPackageName() + "/");
        }

        /** Opens the system's accessibility settings. */
        public void openSettings(Activity activity) {
            activity.startActivity(new Intent(Settings.ACTION_ACCESSIBILITY_SETTINGS));
        }
    }
}
