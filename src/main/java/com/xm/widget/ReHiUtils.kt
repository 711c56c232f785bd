package com.xm.widget

import android.content.ComponentName
import android.content.Context
import android.content.pm.PackageManager

/** Shows or hides a home-screen widget in the launcher's widget list by enabling or disabling its receiver. */
object ReHiUtils {

    @JvmStatic
    fun reflectHi(context: Context, component: ComponentName, show: Boolean) {
        val state = if (show) PackageManager.COMPONENT_ENABLED_STATE_ENABLED else PackageManager.COMPONENT_ENABLED_STATE_DISABLED
        context.packageManager.setComponentEnabledSetting(component, state, PackageManager.DONT_KILL_APP)
    }
}
