/*
 * Shows a confirmation dialog that reports an event when it is displayed and another when its
 * confirm button is tapped, then closes. The size switches to wrap-content right after the base
 * dialog is created.
 */
package com.quavafen.callmodule.ui.dialog

import android.content.Context
import android.os.Bundle
import com.quavafen.callmodule.databinding.DialogIsSetThemeBinding
import com.quavafen.callshow.StringDecoder
import unnamed.EventTracker

class IsSetThemeDialog(context: Context) : BindingDialog<DialogIsSetThemeBinding>(context) {
    override fun initBinding() {
        binding = DialogIsSetThemeBinding.inflate(layoutInflater)
    }

    /**
     * The first event is recorded each time the view is initialised, before any user action.
     */
    override fun initView() {

        EventTracker.track(
            StringDecoder.decode(""))

        binding.btnConfirm.setOnClickListener {

            //上报
            EventTracker.track(StringDecoder.decode(""),
                StringDecoder.decode(""))
            dismiss()
        }
    }

    /**
     * Wrap-content is applied after the base class has created the dialog.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setWrapContent()
    }
}
