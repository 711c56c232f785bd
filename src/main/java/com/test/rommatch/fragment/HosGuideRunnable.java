/*
 * A stateless singleton command that starts HosGuideActivity with the argument 1, using the
 * context from the RomPermissionManager2 singleton.
 */
package com.test.rommatch.fragment;

import com.test.rommatch.activity.HosGuideActivity;
import com.test.rommatch.util.RomPermissionManager2;

/**
 * HosGuideActivity 跳转命令
 */
public final class HosGuideRunnable implements Runnable {
    public static final HosGuideRunnable INSTANCE = new HosGuideRunnable();

    /**
     * Private, so INSTANCE is the only object of this class.
     */
    private HosGuideRunnable() {
    }

    @Override
    public final void run() {
        HosGuideActivity.start(RomPermissionManager2.getInstance().getContext(), 1);
    }
}
