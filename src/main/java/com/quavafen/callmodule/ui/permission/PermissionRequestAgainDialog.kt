/*
 * Shows a non-cancelable retain dialog over a FragmentActivity and reports the user's choice
 * through the open callback. The companion show builds the dialog, stores the callback, puts the
 * ringtone flag into its arguments and then shows it. init reads that flag back to relabel text
 * views. onClick maps the close and give-up buttons to false and the open button to true, then
 * dismisses.
 */
package com.quavafen.callmodule.ui.permission

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import callshow.common.util.ext.params
import callshow.common.util.ext.arguments
import com.quavafen.callmodule.R
import com.quavafen.callshow.StringDecoder
import com.test.rommatch.dialog.PermissionRetainDialog
import unnamed.EventTracker

class PermissionRequestAgainDialog(
    activity: FragmentActivity
) : PermissionRetainDialog(activity) {

    var open: ((Boolean) -> Unit)? = null

    /**
     * Read from the arguments that show writes, so both must use the same key.
     */
    private val ringtoneParam by params<Boolean>(StringDecoder.decode(""))


    private fun isRingtone(): Boolean {
        return ringtoneParam
    }

    override fun init(rootView: View?) {
        super.init(rootView)
        EventTracker.track(StringDecoder.decode(""));
        // Only direct children are visited, so TextViews nested deeper keep their text.
        if (isRingtone() && rootView is ViewGroup && rootView != null) {
            val viewGroup = rootView as ViewGroup
            val count = viewGroup.childCount
            for (i in 0 until count) {
                val child = viewGroup.getChildAt(i)
                if (child is TextView) {
                    child.text = StringDecoder.decode("")
                }
            }
        }
    }

    /**
     * Clicks on any other id do nothing, and the dialog stays open.
     */
    override fun onClick(id: Int) {
        if (id == R.id.close_iv || id == R.id.giveup) {
            EventTracker.track(
                StringDecoder.decode(""),
                StringDecoder.decode("")
            )
            // The callback runs before dismiss and is skipped silently when open was never set.
            open?.invoke(false)
            dismiss()
        } else if (id == R.id.open) {
            EventTracker.track(
                StringDecoder.decode(""),
                StringDecoder.decode("")
            )
            open?.invoke(true)
            dismiss()
        }
    }

    companion object {
        fun show(
            activity: FragmentActivity,
            isRingtone: Boolean,
            open: (Boolean) -> Unit
        ): PermissionRequestAgainDialog {
            val dialog = PermissionRequestAgainDialog(activity)
            dialog.open = open
            dialog.isCancelable = false
            dialog.arguments(
                StringDecoder.decode("") to isRingtone
            )
            dialog.show(StringDecoder.decode(""))
            return dialog
        }
    }
}
