/*
 * Picks a permission implementation from the device brand and ROM, then passes the activity and
 * result callback to it; a new implementation object is built on every call and not kept.
 */
package com.quavafen.callmodule.ui.permission

import android.os.Build
import androidx.fragment.app.FragmentActivity
import com.blankj.utilcode.util.RomUtils

object CallshowPermissionManager {

    fun checkAndRequestPermission(
        activity: FragmentActivity,
        fromSource: String,
        block: (Boolean) -> Unit
    ) {
        // Pick the permission flow that matches the device's ROM
        (if (RomUtils.isHuawei() || "HONOR".equals(Build.BRAND, ignoreCase = true)) {
            HuaweiPermissionImpl(fromSource)
        } else if (RomUtils.isXiaomi()) {
            XiaomiPermissionImpl(fromSource)
        } else {
            // Any device that is not Huawei, Honor or Xiaomi falls through to this implementation.
            OVPermissionImpl(fromSource)
        })
            .checkAndRequestPermission(activity) {
                block(it)
            }
    }
}
