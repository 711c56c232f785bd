package callshow.common.view

import android.app.Activity
import android.content.Context
import android.view.Gravity
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView

/** A tip laid over the activity while a reward video plays (what the user gets for watching it). */
class RewardVideoAdTipView(context: Context) : TextView(context) {

    /** Shows the tip at the top of the activity's window; atBottom puts it at the bottom instead. */
    fun show(text: String, atBottom: Boolean) {
        this.text = text
        val content = (context as? Activity)?.window?.decorView as? ViewGroup ?: return
        if (parent == null) {
            content.addView(this, FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                Gravity.CENTER_HORIZONTAL or if (atBottom) Gravity.BOTTOM else Gravity.TOP))
        }
    }

    fun dismiss() {
        (parent as? ViewGroup)?.removeView(this)
    }
}
