/*
 * Shows a small loading indicator dialog with an optional caption and optional background,
 * wrapping its own content in both directions. The indicator starts in init and stops on dismiss,
 * and dismiss skips closing the window when the owning activity is already destroyed or finishing.
 */
package com.quavafen.callmodule.ui.dialog

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import callshow.common.view.LoadingView
import com.quavafen.callmodule.R

/**
 * 加载动画
 *
 */
class LoadingDialog(
        val activity: Activity,
        private val loadingText: String,
        private val showBackground: Boolean,
) : AppCompatDialog(activity) {

    /**
     * Set only inside init, so it can still be uninitialised when dismiss runs.
     */
    private lateinit var loadingView: LoadingView

    override fun init(view: View) {
        // A dim of 0.2 darkens the screen behind the dialog only lightly.
        window?.setDimAmount(0.2f)
        loadingView = view.findViewById(R.id.loading_view)
        val dialogVideoLoadingTitle = view.findViewById<TextView>(R.id.dialog_video_loading_title)
        // An empty caption keeps whatever text the layout defines.
        if (loadingText.isNotEmpty()) {
            dialogVideoLoadingTitle.text = loadingText
        }
        if (showBackground) {
            loadingView.setBackgroundResource(R.drawable.bg_dialog_loading)
        }
        loadingView.startLoading()
    }

    override val dialogHeight: Int
        get() = ViewGroup.LayoutParams.WRAP_CONTENT

    override val dialogWidth: Int
        get() = ViewGroup.LayoutParams.WRAP_CONTENT

    override val layout: Int
        get() = R.layout.dialog_call_load

    /**
     * Stops the animation first, but only when init has assigned the view, since reading an unset
     * lateinit property would throw.
     */
    override fun dismiss() {
        if (this::loadingView.isInitialized) {
            loadingView.stopLoading()
        }
        // Closing a dialog whose activity is gone or going away is skipped; any exception from the
        // base dismiss is caught and printed instead of crashing.
        if (activity.isDestroyed || activity.isFinishing) {
            return
        }
        try {
            super.dismiss()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

}
