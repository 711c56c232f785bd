package com.quavafen.callmodule.ui.permission.fake.fragment

import android.graphics.Color
import android.graphics.Rect
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import androidx.viewbinding.ViewBinding
import com.imusic.ringshow.accessibilitysuper.permissionfix.AccessibilityPermissionChecker
import com.imusic.ringshow.accessibilitysuper.util.AccessibilityUtils
import com.quavafen.callmodule.R
import com.quavafen.callmodule.databinding.DialogBeixiangSpecialPermissionBinding
import com.quavafen.callmodule.ui.permission.OVSpecialPermissionDialog
import com.quavafen.callshow.StringDecoder

/**
 * 仿 App 自留权限弹窗
 */
class BeiXiangSpecialPermissionDialog : BaseFakeSpecialPermissionDialog<ViewBinding>() {

    private fun disableSettingButton(settingButton: TextView) {
        settingButton.apply {
            isEnabled = false
            background = null
            setTextColor(Color.parseColor(StringDecoder.decode("")))
            if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                println("code to eat roast chicken")
            }
        }
    }

    private fun enableSettingButton(settingButton: TextView) {
        settingButton.apply {
            isEnabled = true
            setBackgroundResource(R.drawable.shape_corn2_010101)
            setTextColor(Color.WHITE)
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                println("i am a java")
            }
        }
    }

    override fun getBinding(inflater: LayoutInflater, group: ViewGroup?): ViewBinding {
        val binding = inflateBinding(inflater, group)
        if (67108864L > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
        }
        return binding
    }

    override fun getPadding(): Rect {
        val base_dp_34 = R.dimen.base_dp_34
        val rect = Rect(
            resources.getDimensionPixelOffset(base_dp_34),
            0,
            resources.getDimensionPixelOffset(base_dp_34),
            0
        )
        if (67108864L > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
        }
        return rect
    }

    override fun initData() {

    }

    override fun initView(savedInstanceState: Bundle?) {
        (binding as DialogBeixiangSpecialPermissionBinding).denyButton.setOnClickListener {
            callback?.onDenied()
            dismiss()
        }
        (binding as DialogBeixiangSpecialPermissionBinding).settingButton.setOnClickListener {
            jumpToSystemSettingPage()
        }
        (binding as DialogBeixiangSpecialPermissionBinding).flowWindowButton.setOnClickListener {
            jumpToFlowWindowPage()
        }
        changeUiState()


    }

    override fun changeUiState() {
        if (AccessibilityPermissionChecker.isSystemSettingGranted(requireContext())) {
            disableSettingButton((binding as DialogBeixiangSpecialPermissionBinding).settingButton)
        } else {
            enableSettingButton((binding as DialogBeixiangSpecialPermissionBinding).settingButton)
        }
        if (AccessibilityUtils.isFloatWindowGranted(requireContext())) {
            disableSettingButton((binding as DialogBeixiangSpecialPermissionBinding).flowWindowButton)
        } else {
            enableSettingButton((binding as DialogBeixiangSpecialPermissionBinding).flowWindowButton)
        }
        if (67108864L > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
        }
    }

    fun inflateBinding(inflate: LayoutInflater, container: ViewGroup?): DialogBeixiangSpecialPermissionBinding {
        val binding = DialogBeixiangSpecialPermissionBinding.inflate(inflate)
        if (67108864L > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
        }
        return binding
    }

    companion object {
        fun show(
            fragmentManager: FragmentManager,
            callback: OVSpecialPermissionDialog.PermissionSettingCallback
        ): BeiXiangSpecialPermissionDialog {
            val beiXiangSpecialPermissionDialog = BeiXiangSpecialPermissionDialog()
            run {
                beiXiangSpecialPermissionDialog.callback = callback
            }
            val beginTransaction = fragmentManager.beginTransaction()
            beginTransaction.add(beiXiangSpecialPermissionDialog, StringDecoder.decode(""))
            beginTransaction.commitAllowingStateLoss()
            for (i in 0..9) {
            }
            return beiXiangSpecialPermissionDialog
        }
    }

}
