/*
 * Adapts the package check to the nature-channel prejudgement: a non-empty result flags the bean
 * as nature channel, then the bean goes on for attribution.
 */
package com.xm.ark.deviceActivate;

import android.text.TextUtils;

public final class PrejudgeNatureCallback implements BlackPkgManager.Callback2 {

    public final DeviceActivator manager;
    public final PrejudgeNatureBean bean;

    public PrejudgeNatureCallback(DeviceActivator manager,
                           PrejudgeNatureBean bean) {
        this.manager = manager;
        this.bean = bean;

    }

    @Override
    public final void onResult(String s) {
        // 有已安装的黑名单应用时标记为自然渠道
        if (!TextUtils.isEmpty(s)) {
            bean.isNatureChannel = true;
        }
        // Dispatch happens whether or not a package matched.
        DeviceActivator.dispatchCustomAttribution(manager, bean);
    }
}
