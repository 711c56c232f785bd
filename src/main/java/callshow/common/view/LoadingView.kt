package callshow.common.view

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView

/** A spinner with a message under it, shown while a page or dialog waits for its data. */
class LoadingView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {

    private val progressBar = ProgressBar(context)
    private val messageView = TextView(context)

    init {
        orientation = VERTICAL
        gravity = Gravity.CENTER
        addView(progressBar)
        addView(messageView)
    }

    /** Shows the view with the message under the spinner. */
    fun show(message: String) {
        messageView.text = message
        startLoading()
    }

    /** Shows the view with the message under the spinner (the detail pages' name for show). */
    fun setMessage(message: String) {
        show(message)
    }

    fun hide() {
        stopLoading()
    }

    fun startLoading() {
        progressBar.visibility = View.VISIBLE
        visibility = View.VISIBLE
    }

    fun stopLoading() {
        progressBar.visibility = View.GONE
        visibility = View.GONE
    }
}
