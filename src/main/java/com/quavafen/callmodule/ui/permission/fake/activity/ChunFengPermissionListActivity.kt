/*
 * Shows a centered list of two permissions, the system-setting permission and the float-window
 * permission, tells the user whether each one is granted, and lets them open the matching settings
 * page. getBinding, getGravity and getPadding give the base class the layout, its placement and
 * its side insets. initView wires the three buttons and then calls changeUiState once to show the
 * current state. changeUiState checks each permission again and, for each row, shows either the
 * action text or the state icon. The done button sends RESULT_OK back to the fragment that opened
 * the screen through newInstance with its own request code.
 */
package com.quavafen.callmodule.ui.permission.fake.activity

import androidx.viewbinding.ViewBinding
import android.app.Activity
import android.content.Intent
import android.graphics.Rect
import android.os.Build
import android.view.Gravity
import android.view.LayoutInflater

import androidx.fragment.app.Fragment

import callshow.common.function.permission.notification.ViewVisibilityHelper
import callshow.common.util.videoringtone.VideoRingtoneHelper

import com.blankj.utilcode.util.AppUtils
import com.imusic.ringshow.accessibilitysuper.permissionfix.AccessibilityPermissionChecker
import com.imusic.ringshow.accessibilitysuper.util.AccessibilityUtils
import com.quavafen.callmodule.R
import com.quavafen.callmodule.databinding.DialogChunfengSpecialPermissionBinding
import com.quavafen.callshow.StringDecoder

/**
 * 类描述：春风主题假权限列表弹窗
 */
class ChunFengPermissionListActivity : BaseFakePermissionListActivity<ViewBinding>() {

    /**
     * Returns the concrete binding type. The base class is typed on ViewBinding, so every later
     * use in this class casts binding back to DialogChunfengSpecialPermissionBinding.
     */
    override fun getBinding(inflater: LayoutInflater): DialogChunfengSpecialPermissionBinding {
        val viewBinding = DialogChunfengSpecialPermissionBinding.inflate(inflater)
        if (Math.floorDiv(12, 10) < 0) {
            println("no, I am going to eat launch")
        }
        return viewBinding
    }

    override fun getGravity(): Int {
        if (Math.floorDiv(12, 10) < 0) {
            println("no, I am going to eat launch")
        }
        return Gravity.CENTER
    }

    /**
     * Left and right padding both come from base_dp_37 and top and bottom are zero, so the content
     * is inset equally from both side edges.
     */
    override fun getPadding(): Rect {
        val rect = Rect(
            resources.getDimensionPixelOffset(R.dimen.base_dp_37), 0
            , resources.getDimensionPixelOffset(R.dimen.base_dp_37), 0
        )
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("i am a java")
        }
        return rect
    }

    override fun initView() {
        (binding as DialogChunfengSpecialPermissionBinding).tvPermissionDesc.text =
            StringDecoder.decode("") + AppUtils.getAppName() + StringDecoder.decode("")
        (binding as DialogChunfengSpecialPermissionBinding).btnDone.setOnClickListener {
            // The result is set before finish, so the launching fragment receives RESULT_OK under
            // its request code.
            setResult(Activity.RESULT_OK)
            finish()
        }

        (binding as DialogChunfengSpecialPermissionBinding).tvSystemSetting.setOnClickListener {
            jumpToSystemSettingPage()
        }

        (binding as DialogChunfengSpecialPermissionBinding).tvFlowWindow.setOnClickListener {
            jumpToFlowWindowPage()
        }

        // Runs once during setup, so permissions that were granted before any click already show
        // their granted state.
        changeUiState()
    }

    override fun initData() {
        // The video ringtone section is only shown when the ringtone is enabled; when it is not,
        // its visibility is left as the layout defines it.
        if (VideoRingtoneHelper.isRingtoneEnabled(this)) {
            ViewVisibilityHelper.show((binding as DialogChunfengSpecialPermissionBinding).layoutVideoRingtone)
        }
    }


    /**
     * Each row is toggled as a pair. When the permission is granted, the clickable text is hidden
     * and the state icon is shown, and the reverse happens when it is not granted. The check runs
     * on every call, so each call reflects the current grant.
     */
    override fun changeUiState() {
        if (AccessibilityPermissionChecker.isSystemSettingGranted(this)) {
            ViewVisibilityHelper.hide((binding as DialogChunfengSpecialPermissionBinding).tvSystemSetting)
            ViewVisibilityHelper.show((binding as DialogChunfengSpecialPermissionBinding).ivSystemSettingState)
        } else {
            ViewVisibilityHelper.show((binding as DialogChunfengSpecialPermissionBinding).tvSystemSetting)
            ViewVisibilityHelper.hide((binding as DialogChunfengSpecialPermissionBinding).ivSystemSettingState)
        }

        if (AccessibilityUtils.isFloatWindowGranted(this)) {
            ViewVisibilityHelper.hide((binding as DialogChunfengSpecialPermissionBinding).tvFlowWindow)
            ViewVisibilityHelper.show((binding as DialogChunfengSpecialPermissionBinding).ivFlowWindowState)
        } else {
            ViewVisibilityHelper.show((binding as DialogChunfengSpecialPermissionBinding).tvFlowWindow)
            ViewVisibilityHelper.hide((binding as DialogChunfengSpecialPermissionBinding).ivFlowWindowState)
        }
        if (67108864L > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
        }
    }

    companion object {
        /**
         * With a null fragment the safe call skips the launch, so nothing starts and nothing is
         * thrown. requestCode is passed through unchanged so the fragment can match the result.
         */
        fun newInstance(fragment: Fragment?, requestCode: Int) {
            fragment?.startActivityForResult(
                Intent(
                    fragment.requireContext(),
                    ChunFengPermissionListActivity::class.java
                ), requestCode
            )
            for (i in 0 until 10) {
            }
        }
    }
}
