/*
 * This code opens the system screen for choosing the default dialer app, but only when its
 * argument flag asks for it, and hands the activity result back to a callback. showInstance
 * creates the fragment, stores the callback in result, puts the flag into its arguments and adds
 * it with no container, so it shows no view of its own. When the framework later calls initView,
 * the intent is built and launched. onActivityResult then forwards requestCode, resultCode and
 * data to result.
 */
package com.quavafen.callmodule.ui.permission

import android.content.ComponentName
import android.content.Intent
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.fragment.app.FragmentManager
import androidx.viewbinding.ViewBinding

import callshow.common.util.ext.arguments

import com.blankj.utilcode.util.RomUtils
import com.quavafen.callmodule.databinding.FragmentSpecialPermissionBinding
import com.quavafen.callshow.StringDecoder
import com.obraren.tool.base.fragment.AbstractFragment

import unnamed.ErrorMessageBuilder

class SpecialPermissionFragment : AbstractFragment<ViewBinding>() {

    // 从参数中读取是否申请修改默认拨号
    private val isChangeDialer: Boolean by StringDecoder.decode("").let { key ->
        lazy(LazyThreadSafetyMode.NONE) { arguments?.getBoolean(key) ?: false }
    }

    override fun initView() { // 申请修改手机默认拨号
        // When the flag is false nothing is launched, so this fragment never gets an activity
        // result and never calls the callback.
        if (isChangeDialer) {
            val intent = Intent()
            val romInfo = RomUtils.getRomInfo()
            val version = romInfo.version
            // Only when RomUtils.isHuawei() matches and the version contains 5.0.1 is a settings
            // activity started directly by component. If it starts, the method returns; if it
            // throws, the code falls through to the generic request below.
            if (RomUtils.isHuawei()) {
                if (version.isNotEmpty() && version.contains("5.0.1")) { // 华为 5.0.1 跳转默认应用设置页，失败时走通用方式
                    intent.component = ComponentName(
                        "com.android.settings",
                        "com.android.settings.Settings\$PreferredListSettingsActivity"
                    )
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    try {
                        startActivityForResult(intent, REQUEST_CHANGE_DIALER)
                        return
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
            // The generic request uses the telecom change-default-dialer action and passes this
            // app's package name as the extra.
            intent.action = "android.telecom.action.CHANGE_DEFAULT_DIALER"
            intent.putExtra(
                "android.telecom.extra.CHANGE_DEFAULT_DIALER_PACKAGE_NAME", requireContext().packageName
            )
            // If this start fails, the error is only logged, so the callback is not called.
            try {
                startActivityForResult(intent, REQUEST_CHANGE_DIALER)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    override fun getBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding {
        return inflateBinding(inflater, container)
    }

    override fun initData() {

    }

    /**
     * Both launches above use REQUEST_CHANGE_DIALER (2345). The request code is not checked here,
     * so every result this fragment receives is forwarded.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        ErrorMessageBuilder
            .newBuilder("")
            .append(StringDecoder.decode(""))
            .append(requestCode)
            .append(StringDecoder.decode(""))
            .append(resultCode)
            .append(StringDecoder.decode(""))
            .append(data?.extras)
            .toString()

        // The callback is called only if result is non-null. It is a plain field that only
        // showInstance sets, so an instance built by the no-argument constructor has it as null.
        result?.invoke(requestCode, resultCode, data)
    }

    var result: ((requestCode: Int, resultCode: Int, data: Intent?) -> Unit)? = null
    protected fun inflateBinding(inflater:LayoutInflater, container: ViewGroup?): FragmentSpecialPermissionBinding {
        return FragmentSpecialPermissionBinding.inflate(inflater)
    }

    companion object {
        const val REQUEST_CHANGE_DIALER = 2345
        /**
         * commitAllowingStateLoss does not throw when the host's state has already been saved. The
         * commit runs asynchronously, so initView runs after this method returns the fragment.
         */
        fun showInstance(manager: FragmentManager, isChangeDialer: Boolean, result: (requestCode: Int, resultCode: Int, data: Intent?) -> Unit): SpecialPermissionFragment {
            val fragment = SpecialPermissionFragment()
            fragment.result = result
            fragment.arguments(StringDecoder.decode("") to isChangeDialer)
            val transaction = manager.beginTransaction()
            transaction.add(fragment, StringDecoder.decode(""))
            transaction.commitAllowingStateLoss()
            return fragment
        }
    }
}
