package com.quavafen.callmodule.util

import unnamed.SettingsStore

/** Whether the theme reports (likes, sets) go to the server: only once the user has consented. */
object ReportSwitch {
    @JvmStatic
    fun isEnabled(): Boolean = SettingsStore.getConsent()
}
