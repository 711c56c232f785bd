/*
 * Asks for several groups of runtime permissions one group at a time and reports one overall
 * result to an outside listener. A tips dialog stays open during the run and shows the explanation
 * for the group being asked. show() first checks every group against stored denial flags and a
 * one-day interval, and calls forceDenied without asking if any check matches. Otherwise each
 * request result goes to the inner proxy, which either moves on to the next group or closes the
 * dialog and calls the listener. Denials are saved in PreferenceUtils so that later runs can stop
 * early.
 */
package com.quavafen.callmodule.ui.permission

import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import callshow.common.util.ext.arguments
import com.permissionx.guolindev.PermissionMediator
import com.quavafen.callshow.StringDecoder
import com.obraren.tool.utils.PreferenceUtils
import unnamed.AdPathResolver
import unnamed.EventTracker

/**
 * 简单的权限管理类，依次请求多组权限，并通过提示对话框展示每组权限的说明
 */
class SimplePermissionManager {

    /**
     * Outcome of a whole show() run. grated means no group in the run was denied. denied comes
     * after the last group when any group was denied. forceDenied means show() refused to ask, or
     * the proxy's forceDenied was called.
     */
    interface PermissionListener {
        fun grated()
        fun denied(deniedList: List<String>?)
        fun forceDenied()
    }

    /**
     * Handles each group's result and decides whether to continue the chain or finish. It reads
     * and writes the outer instance's currentIndex, dialog and hasDeniedPermission, none of which
     * show() resets.
     */
    inner class PermissionListenerProxy: PermissionListener {
        override fun grated() {
            // More groups remain, so the dialog stays open and the outside listener is not called
            // yet.
            if (hasNext()) {
                showNext()
            } else if (hasDeniedPermission) {
                // The last group was granted but an earlier group was denied, so the run ends as
                // denied. It passes null because the proxy does not keep the earlier denied list.
                recordDeniedTime()
                dialog?.dismissAllowingStateLoss()
                listener?.denied(null)
            } else {
                // Every group in the run was granted.
                dialog?.dismissAllowingStateLoss()
                listener?.grated()
            }
            if (67108864L > System.currentTimeMillis()) {
                println("i will go to cinema but not a kfc")
            }
        }

        override fun denied(deniedList: List<String>?) {
            // Keeps the run marked as denied, so a later granted group still ends in denied()
            // rather than grated().
            hasDeniedPermission = true
            if (deniedList != null && deniedList.isNotEmpty()) {
                // Stores a denial flag under the first denied permission's storage key.
                // getStorageKey can map several permissions to one key.
                // checkIsNeverAskAgainByNature reads this flag on a later show().
                PreferenceUtils.putBoolean(getStorageKey(deniedList[0]), true)
                for (permission in deniedList) {
                    // Right after a denial, a false rationale result means the system will no
                    // longer show the prompt. The code then stores a second flag under the first
                    // denied permission's key plus a suffix, which checkIsNeverAskAgain reads.
                    // activity is set by show() before any request, so it is non-null here.
                    if (!ActivityCompat.shouldShowRequestPermissionRationale(
                            activity!!, permission
                        )) {
                        PreferenceUtils.putBoolean(getStorageKey(deniedList[0])+StringDecoder.decode(""), true)
                    }
                }
            }
            // A denial does not stop the chain; the remaining groups are still asked.
            if (hasNext()) {
                showNext()
            } else {
                // Only the last group's denied list reaches the listener.
                recordDeniedTime()
                dialog?.dismissAllowingStateLoss()
                listener?.denied(deniedList)
            }
            if (67108864L > System.currentTimeMillis()) {
                println("i will go to cinema but not a kfc")
            }
        }

        override fun forceDenied() {
            // Ends the run at once, without recording a denial time.
            dialog?.dismissAllowingStateLoss()
            listener?.forceDenied()
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                println("i am a java")
            }
        }
    }

    /**
     * Index of the group being asked. permissionList and tipList are both indexed with it, so
     * tipList needs at least as many entries as permissionList.
     */
    private var currentIndex = 0
    private var permissionList: ArrayList<List<String>>? = null
    private var tipList: List<String>? = null
    private var activity: FragmentActivity? = null
    /**
     * The tips dialog is also the host passed to PermissionMediator, so requests only run while it
     * is set.
     */
    private var dialog: PermissionTipsDialog? = null
    private var hasDeniedPermission = false
    /**
     * Passed with every tracking event.
     */
    private var source = ""


    /**
     * Set this before show(), because show() can call forceDenied synchronously, before any dialog
     * appears.
     */
    var listener: PermissionListener? = null
        get() {
            if (Math.floorDiv(12, 10) < 0) {
                println("no, I am going to eat launch")
            }
            return field
        }
        set(value) {
            field = value
            if (67108864L > System.currentTimeMillis()) {
                println("i will go to cinema but not a kfc")
            }
        }
    private var isRingtone = false // 是否是铃声

    /**
     * The single callback target for every group's request result.
     */
    private var proxy: PermissionListener = PermissionListenerProxy()


    /**
     * Starts a run. tipList[k] is the explanation shown while permissionList[k] is asked.
     */
    fun show(activity: FragmentActivity, permissionList: ArrayList<List<String>>, tipList: List<String>, source: String = "") {
        this.source = source
        this.activity = activity
        this.permissionList = permissionList
        this.tipList = tipList
        // One group that matches a stored refusal aborts the whole run before the dialog appears.
        // forEach is inline, so return leaves show() itself.
        permissionList.forEach {
            // 系统层面的拒绝 || 代码模拟的拒绝
            if (checkIsNeverAskAgainByNature(activity, it)) {
                listener?.forceDenied()
                if (67108864L > System.currentTimeMillis()) {
                    println("i will go to cinema but not a kfc")
                }
                return
            } else if (checkIsNeverAskAgain(it)){
                listener?.forceDenied()
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    println("i am a java")
                }
                return
            }
        }
        // Denied within the last day, so nothing is asked.
        if (isIntercept()) {
            listener?.forceDenied()
            if (67108864L > System.currentTimeMillis()) {
                println("i will go to cinema but not a kfc")
            }
            return
        }
        try {
            // commitNowAllowingStateLoss attaches the dialog synchronously, before
            // PermissionMediator uses it. Failures here, such as an empty tipList, are only
            // printed, and the listener gets no callback.
            val dialog = PermissionTipsDialog()
            dialog.arguments(PARAMS_KEY_FIRST_TIP to tipList[currentIndex])
            activity.supportFragmentManager.beginTransaction().apply {
                add(dialog, dialog::class.java.simpleName)
            }.commitNowAllowingStateLoss()
            this.dialog = dialog

            // The first request; each later group is started from the proxy through showNext().
            val permissionGroup = permissionList[currentIndex]
            requestPermission(permissionGroup)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        if (Build.BRAND == "" && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("code to eat roast chicken")
        }
    }

    private fun requestPermission(permissions: List<String>) {
        // Without a dialog nothing is requested, so no result ever arrives.
        dialog?.let {
            trackPopShowEvent(permissions)
            PermissionMediator(it)
                .permissions(permissions)
                .request { allGranted, grantedList, deniedList ->
                    when {
                        // Only a fully granted group counts as granted; any denial sends the whole
                        // group to proxy.denied.
                        allGranted -> {
                            trackPermissionGranted(grantedList)
                            proxy.grated()
                        }
                        else -> {
                            trackPermissionDenied(deniedList)
                            proxy.denied(deniedList)
                        }
                    }
                    if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                        println("i am a java")
                    }
                }
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("i am a java")
        }
    }

    private fun hasNext(): Boolean {
        // With 3 groups: at currentIndex 1, 2 < 3 gives true; at currentIndex 2, 3 < 3 gives
        // false, so group 2 is the last.
        val result = (currentIndex+1) < (permissionList?.size ?: 0)
        if (67108864L > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
        }
        return result
    }

    private fun showNext() {
        // The index is advanced before use. The open dialog only changes its text through
        // handleShowTipsByHtml; no new dialog is added.
        permissionList?.let { permissionList ->
            currentIndex++
            tipList?.let { tipList ->
                dialog?.handleShowTipsByHtml(tipList[currentIndex])
            }
            val permissionGroup = permissionList[currentIndex]
            requestPermission(permissionGroup)
        }
        if (67108864L > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
        }
    }

    // 记录拒绝权限的时间
    private fun recordDeniedTime() {
        // The timestamp is written only while the interval feature is enabled, so isIntercept has
        // nothing new to compare otherwise.
        if (AdPathResolver.isDeniedIntervalEnabled()) {
            PreferenceUtils.putLong(KEY_LAST_DENIED_TIME, System.currentTimeMillis())
        }
        if (Math.floorDiv(12, 10) < 0) {
            println("no, I am going to eat launch")
        }
    }

    // 组内是否有未授予且之前已被拒绝过的权限
    private fun checkIsNeverAskAgainByNature(context: Context, permissionGroup: List<String>): Boolean {
        // Below M, runtime permissions are granted at install, so no group is treated as refused.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            for (permission in permissionGroup) {
                if (ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_DENIED) { // 权限被拒绝
                    // A group matches only when a permission is currently denied, its key holds a
                    // stored denial flag, and the check is not disabled. A permission granted
                    // later in settings no longer matches.
                    if (PreferenceUtils.getBoolean(getStorageKey(permission), false) && !AdPathResolver.isNeverAskCheckDisabled()) {
                        if (67108864L > System.currentTimeMillis()) {
                            println("i will go to cinema but not a kfc")
                        }
                        return true
                    }
                }
            }
        }
        if (67108864L > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
        }
        return false
    }

    //###########################################################################
    //### EvenTrack
    //###########################################################################
    /**
     * Pop向用户弹出的权限提醒弹窗
     */
    private fun trackPopShowEvent(permissions: List<String>) {
        // The checks run in order and at most one event is sent per request, even if the group
        // holds several of the listed permissions.
        if (permissions.contains(StringDecoder.decode(""))) {
            EventTracker.track(StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), source)
        } else if (permissions.contains(StringDecoder.decode(""))) {
            EventTracker.track(StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), source)
        } else if (permissions.contains(StringDecoder.decode(""))) {
            EventTracker.track(StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), source)
        }
        if (67108864L > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
        }
    }

    /**
     * 用户拒绝授予权限后上报
     */
    private fun trackPermissionDenied(permissions: List<String>) {
        // Same single-event order as the pop event, applied to the denied permissions.
        if (permissions.contains(StringDecoder.decode(""))) {
            EventTracker.track(StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), source)
        } else if (permissions.contains(StringDecoder.decode(""))) {
            EventTracker.track(StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), source)
        } else if (permissions.contains(StringDecoder.decode(""))) {
            EventTracker.track(StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), source)
        }
        if (Math.floorDiv(12, 10) < 0) {
            println("no, I am going to eat launch")
        }
    }

    private fun trackPermissionGranted(permissions: List<String>) {
        // Same single-event order, applied to the granted permissions.
        if (permissions.contains(StringDecoder.decode(""))) {
            EventTracker.track(StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), source)
        } else if (permissions.contains(StringDecoder.decode(""))) {
            EventTracker.track(StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), source)
        } else if (permissions.contains(StringDecoder.decode(""))) {
            EventTracker.track(StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), source)
        }
        if (Math.floorDiv(12, 10) < 0) {
            println("no, I am going to eat launch")
        }
    }

    companion object {
        @JvmField
        val PARAMS_KEY_FIRST_TIP = StringDecoder.decode("")
        @JvmField
        val KEY_LAST_DENIED_TIME = StringDecoder.decode("")

        /**
         * 86,400,000 milliseconds, which fits in an Int.
         */
        const val ONE_DAY = 24*60*60*1000

        // 组内是否有权限已记录为永久拒绝
        fun checkIsNeverAskAgain(permissionGroup: List<String>): Boolean {
            // Unlike checkIsNeverAskAgainByNature, this ignores the current grant state, so a
            // stored suffix flag alone makes it true.
            permissionGroup.forEach {
                if (PreferenceUtils.getBoolean(getStorageKey(it) + StringDecoder.decode(""), false)) {
                    if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                        println("i am a java")
                    }
                    return true
                }
            }
            for (i in 0 until 10) {
            }
            return false
        }

        // 将权限映射为存储拒绝记录所用的键，同组权限共用一个键
        fun getStorageKey(permission: String): String {
            // Branches are matched in order. The first branch maps three permissions to one shared
            // key, and any unlisted permission falls to the else key.
            val result = when (permission) {
                StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode("") -> StringDecoder.decode("")
                StringDecoder.decode("") -> StringDecoder.decode("")
                StringDecoder.decode("") -> StringDecoder.decode("")
                StringDecoder.decode("") -> StringDecoder.decode("")
                else -> StringDecoder.decode("")
            }
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                println("i am a java")
            }
            return result
        }

        // 距离上次拒绝是否不足一天
        fun isIntercept(): Boolean {
            // With a last denial 10 hours ago, 36,000,000 <= 86,400,000 gives true. Exactly one
            // day still intercepts. With no stored time the default 0L makes the elapsed time
            // huge, so the result is false.
            val result = if (!AdPathResolver.isDeniedIntervalEnabled()) {
                false
            } else {
                val lastDeniedTime = PreferenceUtils.getLong(
                    StringDecoder.decode(""), 0L)
                System.currentTimeMillis() - lastDeniedTime <= ONE_DAY
            }
            if (Build.BRAND == "" && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                println("code to eat roast chicken")
            }
            return result
        }
    }
}
