/*
 * Adds a one-line text tip at the top centre of an activity's window and takes it off again,
 * either on dismiss or three seconds later.
 */
package callshow.common.view

import android.app.Activity
import android.view.Gravity
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView

/**
 * 激励视频播放时盖在页面顶部的一行提示
 */
class RewardVideoAdTipView(private val activity: Activity?) {

    private var tipView: TextView? = null

    fun show(text: String, autoDismiss: Boolean) {
        val decor = activity?.window?.decorView as? ViewGroup ?: return
        // Only one tip is kept: any earlier tip is removed before the new one is added.
        dismiss()
        val view = TextView(activity)
        view.text = text
        decor.addView(view, FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
            Gravity.TOP or Gravity.CENTER_HORIZONTAL))
        tipView = view
        if (autoDismiss) {
            // The identity check stops this delayed removal from taking off a newer tip shown
            // within the 3000 ms.
            view.postDelayed({ if (tipView === view) dismiss() }, 3000)
        }
    }

    fun dismiss() {
        tipView?.let { (it.parent as? ViewGroup)?.removeView(it) }
        tipView = null
    }
}
