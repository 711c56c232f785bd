/*
 * Shows a fragment dialog built from its generated view binding, whose only behaviour is a close
 * button that dismisses it; initData does nothing.
 */
package com.quavafen.callmodule.ui.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import callshow.common.base.BaseFragmentDialog
import com.quavafen.callmodule.databinding.DialogRuyiSettingSuccessBinding
import com.quavafen.callshow.StringDecoder

class RuyiSettingSuccessDialog : BaseFragmentDialog<DialogRuyiSettingSuccessBinding>() {

    companion object {
        /**
         * Shows the dialog straight away and returns nothing, so callers keep no reference to it.
         */
        fun newInstance(manager: FragmentManager) {
            RuyiSettingSuccessDialog().show(manager, StringDecoder.decode(""))
        }
    }

    override fun initData() {
    }

    override fun getBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
    ): DialogRuyiSettingSuccessBinding {
        // Inflating with no parent means the root view's layout parameters from the XML are not
        // applied.
        return DialogRuyiSettingSuccessBinding.inflate(inflater)
    }

    override fun initView(savedInstanceState: Bundle?) {
        binding.closeButton.setOnClickListener {
            dismiss()
        }
    }
}
