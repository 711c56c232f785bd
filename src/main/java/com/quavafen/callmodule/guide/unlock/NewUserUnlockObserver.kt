package com.quavafen.callmodule.guide.unlock

import androidx.lifecycle.Observer
import com.quavafen.callmodule.guide.GuideManager

/** The unlock state of the unlock page: once unlocked, the guide's saved flag that the page clears on opening is set again. */
class NewUserUnlockObserver private constructor() : Observer<Boolean> {

    override fun onChanged(value: Boolean) {
        if (value) {
            GuideManager.prefs.setKfcSaved(true)
        }
    }

    companion object {
        @JvmStatic
        val instance = NewUserUnlockObserver()
    }
}
