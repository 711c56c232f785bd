/*
 * Handles taps anywhere on the guide's root view: it tracks a close with the main-area exit
 * reason, then finishes the activity.
 */
package callshow.common.function.permission.notification

import android.view.View

class CloseClickListener(private val activity: NotificationPermissionGuideActivity): View.OnClickListener {
    override fun onClick(v: View?) {
        ViewVisibilityHelper.trackGuideEvent("关闭")
        ViewVisibilityHelper.trackGuideExit("点击主要区域")
        activity.finish()
    }
}
