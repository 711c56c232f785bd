package unnamed

import androidx.fragment.app.FragmentActivity
import callshow.common.function.ab.CommonABTestManager
import callshow.common.function.permission.notification.NotificationPermissionDialog
import callshow.common.function.permission.notification.ViewVisibilityHelper
import com.alibaba.fastjson.JSONObject

/** A/B test 388 of the guide chain: with a group, the notification guide dialog shows while notifications are off; else the chain goes on. */
class CallNoticeBarShowABTestWrapper(@JvmField val config: NotificationPermissionTask) : CommonABTestManager.ABTestCallback {

    override fun onResult(group: JSONObject?) {
        val activity = config.lifecycleOwner as FragmentActivity
        if (group == null || ViewVisibilityHelper.isNotificationEnabled(activity)) {
            config.getParent()?.handle()
            return
        }
        PermissionCallbacks.getInstance().callback = object : PermissionCallbacks.Callback {
            override fun onGranted() {
                config.getParent()?.handle()
            }
        }
        NotificationPermissionDialog().show(activity.supportFragmentManager, NotificationPermissionDialog::class.java.simpleName)
    }
}
