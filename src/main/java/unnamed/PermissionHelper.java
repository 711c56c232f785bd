package unnamed;

import android.content.Context;

/** Permission checks, one checker per special permission. */
public final class PermissionHelper {

    public interface PermissionChecker {
        boolean hasPermission(Context context);
    }
}
