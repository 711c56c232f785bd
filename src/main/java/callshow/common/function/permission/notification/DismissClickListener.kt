/*
 * Handles the dialog's close button; it only dismisses, with no tracking, unlike confirm and
 * cancel.
 */
package callshow.common.function.permission.notification

import android.view.View

class DismissClickListener(private val dialog: NotificationPermissionDialog): View.OnClickListener {
    override fun onClick(view: View?) {
        dialog.dismiss()
    }
}
