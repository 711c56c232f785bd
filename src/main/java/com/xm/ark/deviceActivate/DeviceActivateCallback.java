package com.xm.ark.deviceActivate;

import android.text.TextUtils;

/**
 * After the blacklist check of an activation answer: an installed blacklisted app makes the user organic;
 * then the answer is applied.
 */
public final class DeviceActivateCallback implements BlackPkgManager.Callback2 {

    private final DeviceActivator activator;
    private final DeviceActivateBean bean;

    public DeviceActivateCallback(DeviceActivator activator, DeviceActivateBean bean) {
        this.activator = activator;
        this.bean = bean;
    }

    @Override
    public void onResult(String firstInstalledPkg) {
        if (!TextUtils.isEmpty(firstInstalledPkg)) {
            bean.isNatureChannel = true;
        }
        DeviceActivator.handleCachedActivate(activator, bean, null);
    }
}
