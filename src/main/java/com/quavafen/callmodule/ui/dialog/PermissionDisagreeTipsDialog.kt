/*
 * Shows a full-screen tip dialog that logs a tracking event each time it is created and closes
 * from its close button.
 */
package com.quavafen.callmodule.ui.dialog

import android.content.Context
import android.os.Bundle

import com.quavafen.callmodule.databinding.DialogPermissionDisagreeTipsBinding
import com.quavafen.callshow.StringDecoder

import unnamed.EventTracker

internal class PermissionDisagreeTipsDialog(context: Context) :
    BindingDialog<DialogPermissionDisagreeTipsBinding>(context) {

    override fun initBinding() {
        binding = DialogPermissionDisagreeTipsBinding.inflate(layoutInflater)
    }

    override fun initView() {
        binding.btnClose.setOnClickListener { dismiss() }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Logs the event before going full screen, on every creation.
        EventTracker.track(StringDecoder.decode(""))
        setFullScreen()
    }

}
