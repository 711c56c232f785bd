/*
 * Sets the guide's shouldShow flag, then starts NotificationPermissionGuideActivity with the
 * dialog's context; without the flag the activity would finish at once.
 */
package callshow.common.function.permission.notification

import android.content.Intent

class ShowGuideRunnable(private val dialog: NotificationPermissionDialog): Runnable {
    override fun run() {
        val context = dialog.requireContext()
        NotificationPermissionGuideActivity.shouldShow = true
        context.startActivity(Intent(context, NotificationPermissionGuideActivity::class.java))
    }
}
