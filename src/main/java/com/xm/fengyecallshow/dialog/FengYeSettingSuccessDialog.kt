/*
 * Builds the FengYe success dialog from its view binding and makes the dismiss button close it.
 */
package com.xm.fengyecallshow.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import callshow.common.base.BaseFragmentDialog
import com.xm.fengyecallshow.databinding.FengyeDialogSettingSuccessBinding

/** FengYe's "call show set" dialog; its button closes it. */
class FengYeSettingSuccessDialog : BaseFragmentDialog<FengyeDialogSettingSuccessBinding>() {

    /**
     * The group the base class passes is not used, so the root's XML layout params have no parent
     * to resolve against.
     */
    override fun getBinding(inflate: LayoutInflater, group: ViewGroup?): FengyeDialogSettingSuccessBinding =
        FengyeDialogSettingSuccessBinding.inflate(inflate)

    override fun initView(savedInstanceState: Bundle?) {
        binding.dismissButton.setOnClickListener { dismiss() }
    }
}
