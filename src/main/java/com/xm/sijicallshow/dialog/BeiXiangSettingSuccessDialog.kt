/*
 * Success dialog with a 34dp inset on each side, a gradient-coloured title and one button that
 * closes it through BeiXiangDismissListener. The overrides give BaseFragmentDialog its binding,
 * inset and view setup. The binding field is typed as plain ViewBinding, so it is cast back to
 * BeixiangDialogSettingSuccessBinding each time it is used.
 */
package com.xm.sijicallshow.dialog

import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Rect
import android.graphics.Shader
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.viewbinding.ViewBinding

import callshow.common.base.BaseFragmentDialog

import com.xm.sijicallshow.R
import com.xm.sijicallshow.databinding.BeixiangDialogSettingSuccessBinding

class BeiXiangSettingSuccessDialog : BaseFragmentDialog<ViewBinding>() {

    companion object {
        const val DEFAULT_CODE = 0
    }

    override fun getBinding(inflate: LayoutInflater, group: ViewGroup?): ViewBinding {
        return BeixiangDialogSettingSuccessBinding.inflate(inflate)
    }

    override fun getPadding(): Rect {
        // Only left and right get the base_dp_34 pixel size; top and bottom stay 0.
        val padding = resources.getDimensionPixelOffset(R.dimen.base_dp_34)
        return Rect(padding, 0, padding, 0)
    }

    override fun initData() {

    }

    override fun initView(savedInstanceState: Bundle?) {
        // 文字用渐变色渲染
        val paint = (binding as BeixiangDialogSettingSuccessBinding).titleView.paint
        // The gradient width treats the title as textSize times its character count, so 20px text
        // with 4 characters spans 80px. CLAMP keeps the end colour past that point.
        val gradient = LinearGradient(
            0F,
            0F,
            paint.textSize * (binding as BeixiangDialogSettingSuccessBinding).titleView.text.length,
            0F,
            Color.parseColor("#CFFFC9"), Color.parseColor("#40FF8E"),
            Shader.TileMode.CLAMP
        )
        (binding as BeixiangDialogSettingSuccessBinding).titleView.paint.shader = gradient
        (binding as BeixiangDialogSettingSuccessBinding).titleView.invalidate()
        (binding as BeixiangDialogSettingSuccessBinding).dismissButton.setOnClickListener(BeiXiangDismissListener(this))
    }
}
