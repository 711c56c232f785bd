/*
 * Steps a full-screen dialog through a list of runtime permissions one at a time, showing an HTML
 * tip for each before asking for it. onActivityCreated reads the permission list and the outer
 * listener from PermissionRequester, builds an inner callback and starts the first request. Each
 * PermissionMediator result passes through onPermissionResult into that inner callback, which
 * either requests the next permission or reports a final result to the outer listener and closes
 * the dialog. currentIndex is advanced as each request starts, so when a result arrives it points
 * one past the permission just asked. A denial that no longer shows a rationale is saved in
 * PreferenceUtils under the permission string, and isPermissionPermanentlyDenied reads that flag
 * back.
 */
package com.quavafen.callmodule.simple.permission

import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.text.HtmlCompat
import androidx.fragment.app.DialogFragment
import com.permissionx.guolindev.PermissionMediator
import com.quavafen.callmodule.R
import com.quavafen.callshow.StringDecoder
import unnamed.AdPathResolver
import com.obraren.tool.utils.PreferenceUtils

/**
 * 沉浸式权限申请流程
 */
class PermissionAsKDialog : DialogFragment() {
    /**
     * 当前申请的权限下标
     */
    private var currentIndex = 0

    /**
     * 申请权限列表
     */
    private lateinit var permissions: List<String>

    /**
     * 权限文案映射
     */
    private val permissionTips: MutableMap<String, String> = mutableMapOf(
        StringDecoder.decode("") to StringDecoder.decode(""),
        StringDecoder.decode("") to StringDecoder.decode(""),
        StringDecoder.decode("") to StringDecoder.decode(""),
        StringDecoder.decode("") to StringDecoder.decode(""),
        StringDecoder.decode("") to StringDecoder.decode(""),
        StringDecoder.decode("") to StringDecoder.decode(""),
        StringDecoder.decode("") to StringDecoder.decode(""),
        StringDecoder.decode("") to StringDecoder.decode("")
    ).also {
        // These two tips are added only on API 26 and above, so on older devices their lookups
        // fall back to an empty tip.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            it[StringDecoder.decode("")] =
                StringDecoder.decode("")
            it[StringDecoder.decode("")] = StringDecoder.decode("")
        }
    }

    /**
     * 权限文案
     */
    private lateinit var toastView: TextView

    /**
     * 是否全部通过
     */
    private var allGranted = true

    /**
     * 状态切换时回调
     */
    private lateinit var callback: PermissionRequester.PermissionListener

    /**
     * 兜底回调
     */
    private lateinit var fallbackCallback: PermissionRequester.PermissionListener

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // The view exists here because onCreateView has already inflated the layout, and
        // requireView throws otherwise.
        toastView = (requireView().findViewById(R.id.tv_permission_toast) as TextView)

        // 获取传入的权限数组和确认取消回调
        val accessPermissionRequester = PermissionRequester
        permissions = accessPermissionRequester.permissions
        fallbackCallback = accessPermissionRequester.listener ?: object : PermissionRequester.PermissionListener {
            override fun denied() {
                // 防御性close
                dismissAllowingStateLoss()
            }

            override fun forceDenied() {
                AdPathResolver.resolve(this)
                // 防御性close
                dismissAllowingStateLoss()
            }

            override fun grated() {
                // 防御性close
                dismissAllowingStateLoss()
            }
        }

        // 权限申请回调
        callback = object : PermissionRequester.PermissionListener {
            override fun denied() {
                // A single denial marks the whole run as failed, so a later final grant is still
                // reported as denied.
                allGranted = false
                // 权限结果为拒绝但是还有后续权限则继续申请,否则直接走回调
                if (permissions.size > currentIndex) {
                    // The tip is updated before the next request so the screen matches the
                    // permission being asked.
                    toastView.run {
                        text = HtmlCompat.fromHtml(permissionTips[permissions[currentIndex]] ?: "", 0)
                    }

                    // The post-increment requests the current entry and then moves past it. For
                    // example, with three permissions, after the first start currentIndex is 1,
                    // and a result for entry 0 is read at currentIndex - 1.
                    startRequest(permissions[currentIndex++])
                } else {
                    // Once every permission has been asked, a denial of the last one closes the
                    // dialog and reports denied.
                    dismissAllowingStateLoss()
                    fallbackCallback.denied()
                }
            }

            override fun forceDenied() {
                AdPathResolver.resolve(this)
            }

            override fun grated() {
                // 权限结果为同意但是还有后续权限则继续申请,否则直接走回调
                if (permissions.size > currentIndex) {
                    toastView.run {
                        text = HtmlCompat.fromHtml(permissionTips[permissions[currentIndex]] ?: "", 0)
                    }

                    startRequest(permissions[currentIndex++])
                } else {
                    // With [A, B], if A is denied and B granted, currentIndex reaches 2, which
                    // equals the size, so the outer listener gets denied instead of grated.
                    if (allGranted) {
                        fallbackCallback.grated()
                    } else {
                        fallbackCallback.denied()
                    }

                    dismissAllowingStateLoss()
                }
            }
        }

        // 如果权限数组为空则直接返回通过
        if (currentIndex >= permissions.size) {
            // An empty list counts as fully granted at once, without any request.
            fallbackCallback.grated()
            dismissAllowingStateLoss()
            return
        }

        // 如果是拒绝且不再询问则直接返回被拒
        toastView.run {
            text = HtmlCompat.fromHtml(permissionTips[permissions[currentIndex]] ?: "", 0)
        }

        // Only the first permission is checked here, and a match ends the whole run with
        // forceDenied before anything is requested.
        if (isPermissionPermanentlyDenied()) {
            dismissAllowingStateLoss()
            fallbackCallback.forceDenied()
            return
        }

        // 开始进行权限申请
        startRequest(permissions[currentIndex++])
    }

    private fun startRequest(permission: String) {
        val mediator = PermissionMediator(this)
        val list = arrayListOf(permission)
        // Certain permissions carry companion permissions in the same request, so one result
        // covers the whole group.
        if (permission == StringDecoder.decode("")) {
            list.add(StringDecoder.decode(""))
        }

        if (permission == StringDecoder.decode("")) {
            list.add(StringDecoder.decode(""))
            list.add(StringDecoder.decode(""))

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                list.add(StringDecoder.decode(""))
            }
        }

        // The request callback's allGranted is true only if every entry in the list was granted,
        // so one denied companion denies the main permission.
        mediator.permissions(ArrayList(list))
            .request { allGranted, _, _ ->
            onPermissionResult(allGranted)
        }
    }

    private fun onPermissionResult(it: Boolean) {
        if (it) {
            callback.grated()
        } else {
            // 标记权限为永久拒绝
            if (!shouldShowRequestPermissionRationale(permissions[currentIndex - 1])) {
                // The flag is stored only when the system will no longer show a rationale after a
                // denial. The key is the permission string itself.
                PreferenceUtils.putBoolean(permissions[currentIndex - 1], true)
            }

            callback.denied()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style removes the title and applies the full-screen dialog theme before the view is
        // created.
        setStyle(STYLE_NO_TITLE, R.style.DialogFullScreen)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The layout is inflated without a parent, so any layout params on its root are not
        // applied.
        return inflater.inflate(R.layout.dialog_permission_request, null)
    }

    /**
     * 权限是否永久拒绝
     */
    private fun isPermissionPermanentlyDenied(): Boolean {
        // 判断当前Android版本是否大于等于6.0
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // 判断应用是否没有获得该权限 且 不再显示申请理由 且 已记录为永久拒绝
            return ContextCompat.checkSelfPermission(
                requireContext(),
                permissions[currentIndex]
            ) != PackageManager.PERMISSION_GRANTED
                    && !requireActivity().shouldShowRequestPermissionRationale(permissions[currentIndex])
                    && PreferenceUtils.getBoolean(permissions[currentIndex], false)
        } else {
            // Android版本小于6.0，不支持权限动态申请
            return false
        }
    }
}
