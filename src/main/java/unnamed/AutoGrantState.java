package unnamed;

import com.imusic.ringshow.accessibilitysuper.util.AccessibilityHelper;
import com.test.rommatch.util.RomPermissionManager2;

/** Whether the one-key fix can switch permissions on by itself, and whether it is doing so now. */
public final class AutoGrantState {

    private AutoGrantState() {
    }

    /** The accessibility service that drives the settings pages is connected. */
    public static boolean isEnabled() {
        return AccessibilityHelper.getInstance().isAttached();
    }

    /** The one-key fix is working through the settings pages. */
    public static boolean isRunning() {
        return RomPermissionManager2.isInProgress();
    }
}
