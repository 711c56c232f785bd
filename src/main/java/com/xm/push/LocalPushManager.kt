package com.xm.push

import android.content.Context
import com.obraren.tool.utils.PreferenceUtils

/** The switch of the app's local (in-app scheduled) push notifications. */
object LocalPushManager {

    private const val KEY_PUSH_ENABLED = "local_push_enabled"

    @JvmStatic
    fun setPushEnabled(context: Context, enabled: Boolean) {
        PreferenceUtils.putBoolean(KEY_PUSH_ENABLED, enabled)
    }
}
