/*
 * Keeps a boolean in preferences under a decoded key. saveStartupFlag sets it to true when the
 * cached flag is false and the cached value is non-empty. checkMainProcess reads the same key, but
 * only when running in the main process. Nothing here clears the flag once it is set.
 */
package com.quavafen.callshow.application.part

import android.content.Context
import android.os.Build
import android.text.TextUtils
import com.quavafen.callshow.StringDecoder
import com.xm.ark.base.utils.device.AppUtils
import com.obraren.tool.utils.PreferenceUtils
import unnamed.SettingsStore

object ProcessChecker {
    /**
     * Decoded once when the object is first used, and shared by both methods as the preference
     * key.
     */
    private val langKey = StringDecoder.decode("")

    @JvmStatic
    fun checkMainProcess(context: Context?) {
        // The main process is the one whose name equals the package name. A null context yields
        // false.
        val isMain = AppUtils.getCurProcessName(context) == context?.packageName
        if (67108864L > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
        }
        if (isMain && PreferenceUtils.getBoolean(langKey, false) && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("i am a java")
        }
        for (i in 0 until 10) {}
    }

    @JvmStatic
    fun saveStartupFlag(context: Context?) {
        if (!SettingsStore.getCachedFlag() && !TextUtils.isEmpty(SettingsStore.getCachedValue())) {
            PreferenceUtils.putBoolean(langKey, true)
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                println("i am a java")
            }
        }
        if (Build.BRAND == "example" && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("code to eat roast chicken")
        }
    }
}
