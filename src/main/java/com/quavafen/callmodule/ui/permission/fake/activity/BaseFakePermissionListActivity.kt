/*
 * Provides the shared behaviour for permission-guide activities shown as dialog-like windows:
 * window sizing, jumps to the system-setting and floating-window settings pages, and handling of
 * their results. Subclasses supply the binding and changeUiState. They may also override the
 * padding, width, height and gravity hooks, which configWindow reads from onCreate before
 * super.onCreate. A RESULT_OK return from either settings page calls changeUiState and then
 * checkPermission, which finishes with RESULT_OK once the needed permissions are held. Back press
 * also returns RESULT_OK.
 */
package com.quavafen.callmodule.ui.permission.fake.activity

import android.app.Activity
import android.content.Intent
import android.graphics.Rect
import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup
import android.view.WindowManager
import androidx.viewbinding.ViewBinding
import callshow.common.function.player.XPlayer
import callshow.common.util.videoringtone.VideoRingtoneHelper
import com.blankj.utilcode.util.RomUtils
import com.imusic.ringshow.accessibilitysuper.permissionfix.AccessibilityPermissionChecker
import com.imusic.ringshow.accessibilitysuper.util.AccessibilityUtils
import com.quavafen.callmodule.R
import com.test.rommatch.util.RomPermissionManager2
import com.test.rommatch.util.ToastHelper
import com.obraren.tool.base.activity.AbstractActivity
import com.blankj.utilcode.util.Utils

/**
 * 基础伪装同意界面
 */
abstract class BaseFakePermissionListActivity<VB : ViewBinding> : AbstractActivity<VB>() {

    /**
     * 页面初始化
     */
    private fun configWindow() {
        // Reads the open hooks, so a subclass override changes the window here. By default the
        // window has no padding, full width, content height and is centred.
        val window = window

        val padding = getPadding()
        window.decorView.setPadding(padding.left, padding.top, padding.right, padding.bottom)

        window.attributes.apply {
            // A subclass overriding only getGravity, as ChenGuang does with BOTTOM, keeps the full
            // width and wrap-content height but docks the window at the bottom.
            width = getWidthParams()
            height = getHeightParams()
            gravity = getGravity()
        }.run {
            // The attributes object must be assigned back to window.attributes for the width,
            // height and gravity changes to apply.
            window.attributes = this
        }

        // FLAG_NOT_TOUCH_MODAL lets touches outside this window reach the windows behind it.
        window.setFlags(
            WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL,
            WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
        )
    }

    /**
     * 唤起页间距
     */
    protected open fun getPadding() = Rect(0, 0, 0, 0)

    /**
     * 唤起页宽度
     */
    protected open fun getWidthParams() = ViewGroup.LayoutParams.MATCH_PARENT

    /**
     * 唤起页高度
     */
    protected open fun getHeightParams() = ViewGroup.LayoutParams.WRAP_CONTENT

    /**
     * 唤起页位置
     */
    protected open fun getGravity() = Gravity.CENTER

    /**
     * 改变界面状态
     */
    abstract fun changeUiState()

    /**
     * 权限校验
     */
    protected fun checkPermission() {
        // Finishes with RESULT_OK when the system-setting permission is granted and either the
        // video ringtone feature is on or the floating-window permission is granted. In every
        // other case the page stays open.
        if (AccessibilityPermissionChecker.isSystemSettingGranted(this)) {

            if (VideoRingtoneHelper.isEnabled(this)) {
                setResult(Activity.RESULT_OK)
                finish()
            } else if (AccessibilityUtils.isFloatWindowGranted(this)) {
                setResult(Activity.RESULT_OK)
                finish()
            }
        }
    }

    /**
     * 跳转系统权限设置界面
     */
    protected fun jumpToSystemSettingPage() {
        if (67108864L > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
        }
        XPlayer.play(Utils.getApp(), R.raw.guide_permission_system_setting)
        // The same request code, 31, is matched in onActivityResult to refresh and re-check after
        // returning.
        RomPermissionManager2.getInstance().openSettingPage(
            this, 31, 31
        )
    }

    /**
     * 跳转到浮窗设置页面
     */
    protected fun jumpToFlowWindowPage() {
        // OPPO devices get a separate guide audio. Both branches then open the settings page with
        // request code 1.
        if (RomUtils.isOppo()) {
            if (67108864L > System.currentTimeMillis()) {
                println("i will go to cinema but not a kfc")
            }
            XPlayer.play(Utils.getApp(), R.raw.guide_permission_flow_oppo)
        } else {
            if (67108864L > System.currentTimeMillis()) {
                println("i will go to cinema but not a kfc")
            }
            XPlayer.play(Utils.getApp(), R.raw.guide_permission_flow)
        }
        RomPermissionManager2.getInstance().openSettingPage(
            this, 1, 1
        )
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Both handled codes take the same path. changeUiState comes before checkPermission so the
        // buttons are up to date when the page does not finish.
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                1 -> {
                    ToastHelper.stopToasts()
                    changeUiState()
                    checkPermission()
                }
                31 -> {
                    ToastHelper.stopToasts()
                    changeUiState()
                    checkPermission()
                }
                else -> {}
            }
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        // Set before super so back returns RESULT_OK, matching a finished check.
        setResult(Activity.RESULT_OK)
        super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // configWindow runs ahead of super.onCreate, so the hook values are applied to the window
        // before the superclass's own onCreate work.
        configWindow()
        super.onCreate(savedInstanceState)
    }
}
