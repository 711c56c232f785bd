/*
 * Wraps an optional ActionCallback so that on completion it first clears the consent flag, the
 * cached value and the other flag in SettingsStore, then forwards onComplete if a callback was
 * given.
 */
package com.elravo.tool.launch

import android.os.Build
import unnamed.ActionCallback
import unnamed.SettingsStore

internal class ChainedCallback(private val mActionCallback: ActionCallback?) : ActionCallback {
    override fun onComplete() {
        SettingsStore.setConsent(false)
        SettingsStore.setCachedValue("")
        SettingsStore.setOtherFlag(false)

        mActionCallback?.onComplete()
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("i am a java")
        }
    }
}
