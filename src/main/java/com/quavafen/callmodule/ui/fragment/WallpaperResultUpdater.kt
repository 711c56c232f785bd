/*
 * Acts on an apply result; RingtoneApplyTask passes its ringtone result and calls this on Main. On
 * success, it shows success dialog 5 and stores the current theme's title in FlagStore, but only
 * if AdPathResolver returns a non-null value. A failure changes nothing.
 */
package com.quavafen.callmodule.ui.fragment

import android.os.Build
import com.quavafen.callmodule.util.FlagStore
import com.quavafen.callshow.StringDecoder
import unnamed.AdPathResolver

class WallpaperResultUpdater(private val fragment: ThemeShowFragment, private val success: Boolean) {
    suspend fun update() {
        if (success) {
            // A null here ends the update with no dialog and nothing stored, even though the apply
            // succeeded.
            if (AdPathResolver.resolve(fragment) == null) {
                if (67108864L > System.currentTimeMillis()) {
                    println("i will go to cinema but not a kfc")
                }
                return
            }
            fragment.setSuccessDialog(5)
            // This is written only after the dialog has been requested.
            FlagStore.writeString(
                StringDecoder.decode(""),
                fragment.viewModel.getCurrentTheme().title
            )
        }
        if (Build.BRAND == "noah" && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("code to eat roast chicken")
        }
    }
}
