package com.xm.ark.deviceActivate;

import android.text.TextUtils;

/**
 * After the blacklist check of the activator's latest activation answer: an installed blacklisted app makes
 * the user organic; then the activation is applied.
 */
public final class PkgCheckCallback implements BlackPkgManager.Callback2 {

    private final DeviceActivator activator;

    public PkgCheckCallback(DeviceActivator activator) {
        this.activator = activator;
    }

    @Override
    public void onResult(String firstInstalledPkg) {
        if (!TextUtils.isEmpty(firstInstalledPkg)) {
            activator.activateBean.isNatureChannel = true;
        }
        DeviceActivator.handleActivateSuccess(activator, activator.activateBean, null);
    }
}
