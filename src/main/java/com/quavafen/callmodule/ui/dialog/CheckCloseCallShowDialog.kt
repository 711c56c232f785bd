/*
 * Shows a confirm and cancel dialog on top of CallShowBaseDialog, handing each button tap to a
 * lambda set by the caller.
 */
package com.quavafen.callmodule.ui.dialog

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.quavafen.callmodule.databinding.DialogCheckCloseCallshowBinding

class CheckCloseCallShowDialog :
    CallShowBaseDialog<DialogCheckCloseCallshowBinding>() {
    private var onConfirmClick: (() -> Unit)? = null
    private var onCancelClick: (() -> Unit)? = null

    fun setOnConfirmClickListener(listener: () -> Unit) {
        onConfirmClick = listener
    }

    fun setOnCancelClickListener(listener: () -> Unit) {
        onCancelClick = listener
    }

    override fun initBinding(inflater: LayoutInflater, container: ViewGroup?) {
        binding = DialogCheckCloseCallshowBinding.inflate(inflater, container, false)
    }

    override fun init(view: View) {
        // The lambdas are read at tap time, so they may be set before or after showing; an unset
        // one makes the tap do nothing, and neither tap dismisses the dialog here.
        binding.tvConfirm.setOnClickListener { onConfirmClick?.invoke() }
        binding.tvCancel.setOnClickListener { onCancelClick?.invoke() }
    }

}
