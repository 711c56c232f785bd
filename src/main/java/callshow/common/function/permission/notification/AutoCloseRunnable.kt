/*
 * Runs 4000 ms after the guide activity shows; it tracks a close with a timed-exit reason, then
 * finishes.
 */
package callshow.common.function.permission.notification

class AutoCloseRunnable(private val activity: NotificationPermissionGuideActivity): Runnable {
    override fun run() {
        ViewVisibilityHelper.trackGuideEvent("关闭")
        ViewVisibilityHelper.trackGuideExit("定时自动关闭")
        activity.finish()
    }
}
