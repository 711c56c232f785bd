package com.quavafen.callmodule.ui.permission

import androidx.fragment.app.FragmentActivity
import com.imusic.ringshow.accessibilitysuper.util.AccessibilityUtils
import com.test.rommatch.util.RomPermissionManager2

/**
 * Huawei / Honor: the runtime permissions as on Xiaomi, then the floating window, whose settings
 * page is opened from a headless [SpecialPermissionFragment] that hears the page's result.
 */
class HuaweiPermissionImpl(val source: String = "") : ISettingPermission {

    override fun checkAndRequestPermission(activity: FragmentActivity, block: (Boolean) -> Unit) {
        XiaomiPermissionImpl(source).checkAndRequestPermission(activity) { granted ->
            if (!granted || AccessibilityUtils.isFloatWindowGranted(activity)) {
                block(granted)
                return@checkAndRequestPermission
            }
            val fragment = SpecialPermissionFragment.showInstance(activity.supportFragmentManager, false) { requestCode, _, _ ->
                if (requestCode == 1) {
                    block(AccessibilityUtils.isFloatWindowGranted(activity))
                }
            }
            activity.supportFragmentManager.executePendingTransactions()
            RomPermissionManager2.getInstance().openFragmentSettingPage(fragment, 1, 1)
        }
    }
}
