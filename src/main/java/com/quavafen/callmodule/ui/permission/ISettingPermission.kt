package com.quavafen.callmodule.ui.permission

import androidx.fragment.app.FragmentActivity

/** A ROM's way of getting the permissions the call show needs; [block] hears whether all were granted. */
interface ISettingPermission {
    fun checkAndRequestPermission(activity: FragmentActivity, block: (Boolean) -> Unit)
}
