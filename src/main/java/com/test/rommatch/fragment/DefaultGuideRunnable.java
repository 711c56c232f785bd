/*
 * A stateless singleton command that, when run, opens the external permission guide with the
 * default guide key. It uses the context held by the RomPermissionManager2 singleton.
 */
package com.test.rommatch.fragment;

import com.test.rommatch.activity.PermissionGuideActivity;
import com.test.rommatch.entity.IntentExtraKeys;
import com.test.rommatch.util.RomPermissionManager2;

/**
 * 默认跳转文件命令
 */
public final class DefaultGuideRunnable implements Runnable {
    public static final DefaultGuideRunnable INSTANCE = new DefaultGuideRunnable();

    /**
     * Private, so the shared INSTANCE is the only object of this class.
     */
    private DefaultGuideRunnable() {
    }

    @Override
    public final void run() {
        PermissionGuideActivity.launchExternalGuide(RomPermissionManager2.getInstance().getContext(), IntentExtraKeys.DEFAULT_GUIDE);
    }
}
