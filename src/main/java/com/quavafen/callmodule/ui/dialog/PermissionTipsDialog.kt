/*
 * Shows a dialog listing the permissions that still need enabling, and closes itself once all of
 * them are open. The list from RomPermissionManager is filtered through
 * AccessibilityPermissionChecker in init and handed to a PermissionListAdapter. On every resume a
 * single PermissionOperator is reused to rebind and refresh that same list, so the rows reflect
 * changes made in system settings. When the operator reports all permissions open, or the repair
 * button finds none left, the stored runnable runs and the dialog dismisses. Dismissing always
 * posts event 1 and sends a tracking event; the companion show opens PermissionRetainDialog
 * instead of this class.
 */
package com.quavafen.callmodule.ui.dialog

import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.SizeUtils
import com.imusic.ringshow.accessibilitysuper.permissionfix.AccessibilityPermissionChecker
import com.quavafen.callshow.StringDecoder
import com.test.rommatch.R
import com.test.rommatch.adapters.PermissionListAdapter
import com.test.rommatch.dialog.PermissionRetainDialog
import com.test.rommatch.entity.AutoPermission
import com.test.rommatch.util.RomPermissionManager
import com.test.rommatch.util.RomPermissionManager2
import com.xm.ark.base.common.EventBusUtil
import org.json.JSONException
import org.json.JSONObject
import unnamed.AdPathResolver
import unnamed.PermissionOperator
import unnamed.SettingsStore

class PermissionTipsDialog : BaseDialog {

    private var dialog: AlertDialog? = null

    private var mAdapter: PermissionListAdapter? = null

    private var mPermissionOperatingUtil: PermissionOperator? = null

    private var mCurrentPermission: AutoPermission? = null

    /**
     * Shared by the adapter and the operator; it is replaced once in init, before either of them
     * receives it.
     */
    private var permissionList: ArrayList<AutoPermission>

    private var runnable: Runnable? = null

    /**
     * Both constructors load the list up front so permissionList is set before init or onResume
     * read it.
     */
    constructor() {
        permissionList = RomPermissionManager.getDisplayedPermissions()
    }

    constructor(activity: FragmentActivity?) : super(activity) {
        permissionList = RomPermissionManager.getDisplayedPermissions()
    }

    override val layoutId: Int
        get() = R.layout.dialog_permissiontps

    override fun init(view: View?) {
        // With no view nothing is built, so mAdapter stays null when the operator is later
        // created.
        if (view == null) {
            return
        }
        setBackgroundColor(Color.TRANSPARENT)
        setOnClickListener(R.id.dialog_permissiontps_close)
        val recyclerView = view.findViewById<RecyclerView>(R.id.dialog_permissiontps_top_list)
        val linearLayoutManager = LinearLayoutManager(hostActivity)
        linearLayoutManager.isAutoMeasureEnabled = true
        linearLayoutManager.orientation = LinearLayoutManager.VERTICAL
        recyclerView.layoutManager = linearLayoutManager
        recyclerView.setHasFixedSize(true)
        // The checked result replaces the field before the adapter is built, so the adapter,
        // bindPermissions and refresh all work on this one list.
        permissionList = AccessibilityPermissionChecker.checkPermissions(permissionList)
        mAdapter = PermissionListAdapter(permissionList, false)
        recyclerView.adapter = mAdapter
        setOnClickListener(R.id.dialog_permissiontps_repair)
    }

    override fun onResume() {
        RomPermissionManager2.setEnabled(true)
        // onResume runs each time the dialog returns to the foreground; the operator is built only
        // the first time, and its callback is the all-open path.
        if (mPermissionOperatingUtil == null) {
            mPermissionOperatingUtil = PermissionOperator(mAdapter, this) {
                onAllPermissionsOpen()
            }
        }
        setSize(SizeUtils.dp2px(305f), ViewGroup.LayoutParams.WRAP_CONTENT)
        // Rebinding and refreshing on each resume picks up permissions granted while the user was
        // away in settings.
        mPermissionOperatingUtil?.bindPermissions(permissionList) {}
        mPermissionOperatingUtil?.refresh(permissionList)
        super.onResume()
    }

    private fun onAllPermissionsOpen() {
        // The runnable runs before dismiss, so the caller's follow-up happens while the dialog is
        // still showing; a null runnable just dismisses.
        runnable?.run()
        dismiss()
    }

    private fun trackCSAppDialogClick(module: String) {
        val payload = StringDecoder.decode("")
        AdPathResolver.trackEvent(
            payload,
            2,
            module
        )
    }

    /**
     * Close, repair-complete and all-open paths all end here, so each of them posts event 1 and
     * tracks.
     */
    override fun dismiss() {
        EventBusUtil.setEvent(1)
        val decode = StringDecoder.decode("")
        trackCSAppDialogClick(decode)
        super.dismiss()
    }

    override fun onClick(id: Int) {
        if (id == R.id.dialog_permissiontps_close) {
            // Close posts event 1 from dismiss and then event 20, in that order.
            dismiss()
            EventBusUtil.setEvent(20)
        }
        if (id == R.id.dialog_permissiontps_repair) {
            trackCSAppDialogClick(StringDecoder.decode(""))
            // If no operator exists yet, or some permission is still unopened, repair only tracks
            // the click and leaves the dialog open.
            mPermissionOperatingUtil?.let {
                if (!it.hasUnopenedPermissions(permissionList)) {
                    onAllPermissionsOpen()
                }
            }
        }
    }

    fun setRunnable(runnable: Runnable?) {
        this.runnable = runnable
    }

    companion object {
        val RETAIN_CLOSE_COUNT: Int

        init {
            // The comparison result is not used; the count is always 0.
            TextUtils.equals(StringDecoder.decode(""), SettingsStore.getCachedValue())
            RETAIN_CLOSE_COUNT = 0
        }

        fun show(
            activity: FragmentActivity?,
            runnable: Runnable?,
        ) {
            // The decoded value is computed before the retain dialog opens and then stored in the
            // JSON payload.
            val decode = StringDecoder.decode("")
            PermissionRetainDialog.show(activity, runnable)
            val json = JSONObject()
            try {
                json.put(StringDecoder.decode(""), decode)
                json.put(StringDecoder.decode(""), 15)
            } catch (e: JSONException) {
                e.printStackTrace()
            }
            AdPathResolver.trackEvent(StringDecoder.decode(""), json)
        }
    }
}
