package com.quavafen.callmodule.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout

/** The "one-key fix" panel of the repair page; it can fade itself out. */
class OnekeyFixConstraintLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    fun slowlyDisappear() {
        animate().alpha(0f).setDuration(500).withEndAction {
            visibility = View.GONE
            alpha = 1f
        }.start()
    }
}
