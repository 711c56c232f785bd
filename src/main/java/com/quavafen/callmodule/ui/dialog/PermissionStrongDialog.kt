/*
 * A non-cancelable dialog whose title is chosen by `type` and which offers a close button and an
 * open button. Close calls the listener, dismisses the dialog and posts an EventBus event. For the
 * three permission types, open starts a system settings page for this app through the host
 * activity or fragment, so that host receives the result under request code 1001 or 1003. For
 * every other type, open launches FixToolActivity instead. The host is set only through the
 * secondary constructors, and the listener is set only after construction.
 */
package com.quavafen.callmodule.ui.dialog

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment

import com.blankj.utilcode.util.Utils
import com.quavafen.callmodule.databinding.DialogPermissionStrongBinding
import com.quavafen.callmodule.ui.activity.FixToolActivity
import com.quavafen.callshow.StringDecoder
import com.test.rommatch.util.RomPermissionManager2
import com.xm.ark.base.common.MessageEvent

import org.greenrobot.eventbus.EventBus

import unnamed.ActivityNavigator
import com.blankj.utilcode.util.RomUtils

/**
 * 权限强提醒弹窗
 * @param type  提示类型，取值见 companion object 中的常量
 */
class PermissionStrongDialog(val type: Int = CALLSHOW) :
    CallShowBaseDialog<DialogPermissionStrongBinding>() {
    /**
     * Each secondary constructor sets at most one of these hosts, and the primary constructor
     * leaves both null.
     */
    private var pageActivity: Activity? = null
    private var pageFragment: Fragment? = null

    /**
     * Invoked only from the close button, before the dialog is dismissed.
     */
    var optionListener: OptionCLickListener? = null

    constructor(type: Int, pageFragment: Fragment) : this(type) {
        this.pageFragment = pageFragment
    }

    constructor(type: Int, pageActivity: Activity) : this(type) {
        this.pageActivity = pageActivity
    }

    fun addOptionListener(optionListener: OptionCLickListener) {
        this.optionListener = optionListener
    }

    override fun initBinding(inflater: LayoutInflater, container: ViewGroup?) {
        binding = DialogPermissionStrongBinding.inflate(
            layoutInflater, container, false
        )
    }

    override fun init(view: View) {
        // Back presses and outside taps no longer dismiss the dialog, so only the two buttons
        // close it.
        isCancelable = false
        // Types with no branch here, such as NEW_USER or CALLSHOW, use the `else` title.
        val title = when (type) {
            WALLPAPER -> StringDecoder.decode("")
            RING -> StringDecoder.decode("")
            RING_PERMISSION -> StringDecoder.decode("")
            VIDEO_RING_PERMISSION -> StringDecoder.decode("")
            else -> StringDecoder.decode("")
        }
        binding.tvTitle.text = title
        binding.btnClose.setOnClickListener {
            optionListener?.close()
            dismiss()
            // Posted after dismissing, with code 36, for any subscriber on the default bus.
            EventBus.getDefault().post(MessageEvent(36,
                StringDecoder.decode("")))
        }
        binding.btnOpen.setOnClickListener {
            if (type == RING_PERMISSION || type == VIDEO_RING_PERMISSION || type == MODIFY_SYSTEM_PERMISSION) {
                // RING_PERMISSION maps to 1001, while VIDEO_RING_PERMISSION and
                // MODIFY_SYSTEM_PERMISSION both map to 1003.
                val requestCode =
                    if (type == RING_PERMISSION) {
                        1001
                    } else {
                        1003
                    }
                // On Huawei with API 23 or newer, the intent is built directly, with data ending
                // in this app's package name.
                if (RomUtils.isHuawei() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    val intent = Intent(StringDecoder.decode(""))
                    intent.data = Uri.parse(
                        StringDecoder.decode("") + Utils.getApp().packageName
                    )
                    // Prefers the activity host, then the fragment's activity. With neither host,
                    // the dialog dismisses and returns before PermissionFloatDialog is shown.
                    pageActivity?.startActivityForResult(intent, requestCode)
                        ?: (pageFragment?.requireActivity()?.startActivityForResult(intent, requestCode) ?: run {
                            dismiss()
                            return@setOnClickListener
                        })
                    // Exceptions are swallowed here, and the `dismiss()` after the branches still
                    // closes the dialog if this step fails.
                    try {
                        PermissionFloatDialog.startActivity(view.context)
                        dismiss()
                    } catch (ignored: Exception) {
                    }
                } else if (pageFragment != null) {
                    // On other devices the work is delegated to RomPermissionManager2, trying the
                    // fragment first and then the activity. The value 31 is passed unchanged in
                    // all three calls.
                    RomPermissionManager2.getInstance().openFragmentSettingPage(
                        pageFragment!!, requestCode, 31
                    )
                } else if (pageActivity != null) {
                    RomPermissionManager2.getInstance().openSettingPage(
                        pageActivity!!, requestCode, 31
                    )
                } else {
                    // With no host, the dialog itself is the fragment, and it is dismissed right
                    // after the page opens.
                    RomPermissionManager2.getInstance().openFragmentSettingPage(
                        this, requestCode, 31
                    )
                }
                // 处理完成，关闭当前弹窗
                dismiss()
            } else {
                // 跳转到修复页面
                activity?.let {
                    // The dialog stays open when the host activity is finishing or destroyed.
                    if (!it.isDestroyed && !it.isFinishing) {
                        val option = arrayOf(
                            StringDecoder.decode("") to false
                        )
                        ActivityNavigator.startActivity(it, FixToolActivity::class.java, option)
                        // 关闭当前弹窗
                        dismiss()
                    }
                }
            }
        }
    }

    /**
     * 权限强提醒弹窗点击监听
     * 点击关闭时回调
     */
    interface OptionCLickListener {
        fun close()
    }

    /**
     * These constants are `var`, so `when` and the open-button check compare against their current
     * values at click time.
     */
    companion object {

        // 新用户引导
        var NEW_USER: Int = 0


        // 挽回用户
        var USER_RETURN: Int = 1


        var SING: Int = 2


        // 来电秀
        var CALLSHOW: Int = 3


        // 设置壁纸
        var WALLPAPER: Int = 4


        // 设置铃声
        var RING: Int = 5


        // 通话铃声权限
        var RING_PERMISSION: Int = 6


        // 全部权限
        var ALL_PERMISSION: Int = 7


        // 打开通知栏引导
        var OPEN_NOTIFICATION: Int = 8


        // 观看广告视频
        var WATCH_ADVIDEO: Int = 9


        // 视频铃声权限
        var VIDEO_RING_PERMISSION: Int = 10

        // 修改系统设置权限
        var MODIFY_SYSTEM_PERMISSION: Int = 11

    }
}
