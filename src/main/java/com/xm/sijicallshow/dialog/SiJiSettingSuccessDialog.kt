/*
 * Success dialog with a 34dp inset on left and right. Its dismiss and OK buttons both close it,
 * each through its own listener that also logs the click. BaseFragmentDialog gets the binding,
 * padding and view wiring from these overrides. The binding is cast to
 * SijiDialogSettingSuccessBinding on each access.
 */
package com.xm.sijicallshow.dialog

import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.viewbinding.ViewBinding

import callshow.common.base.BaseFragmentDialog

import com.xm.sijicallshow.R
import com.xm.sijicallshow.databinding.SijiDialogSettingSuccessBinding

class SiJiSettingSuccessDialog : BaseFragmentDialog<ViewBinding>() {

    companion object {
        const val DEFAULT_CODE = 0
    }

    override fun getBinding(inflate: LayoutInflater, group: ViewGroup?): ViewBinding {
        return SijiDialogSettingSuccessBinding.inflate(inflate)
    }

    override fun getPadding(): Rect {
        val padding = resources.getDimensionPixelOffset(R.dimen.base_dp_34)
        return Rect(padding, 0, padding, 0)
    }

    override fun initData() {

    }

    override fun initView(savedInstanceState: Bundle?) {
        (binding as SijiDialogSettingSuccessBinding).dismissButton.setOnClickListener(SiJiDismissListener(this))
        (binding as SijiDialogSettingSuccessBinding).okButton.setOnClickListener(SiJiDismissOkListener(this))
    }
}
