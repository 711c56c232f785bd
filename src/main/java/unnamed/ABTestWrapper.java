package unnamed;

import callshow.common.function.ab.CommonABTestManager;

public final class ABTestWrapper implements CommonABTestManager.ABTestCallback {

    public final NotificationPermissionTask config;

    public ABTestWrapper(NotificationPermissionTask config) {
        this.config = config;
    }
}
