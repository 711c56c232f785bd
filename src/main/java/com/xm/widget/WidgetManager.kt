/*
 * Observes a lifecycle. onStart and onStop flip the active flag, and requestPinWidget asks to pin
 * WidgetCall only while that flag is set.
 */
package com.xm.widget

import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Context
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

/** Asks the launcher to pin the call widget once, while its screen is on. */
class WidgetManager : DefaultLifecycleObserver {

    /**
     * This flag stays false unless the manager is added as an observer, and then no request is
     * ever made.
     */
    private var active = false

    override fun onStart(owner: LifecycleOwner) {
        active = true
    }

    override fun onStop(owner: LifecycleOwner) {
        active = false
    }

    fun requestPinWidget(context: Context) {
        val manager = AppWidgetManager.getInstance(context)
        val provider = ComponentName(context, WidgetCall::class.java)
        // The request is skipped when the launcher cannot pin widgets or a WidgetCall is already
        // placed.
        if (active && manager.isRequestPinAppWidgetSupported && manager.getAppWidgetIds(provider).isEmpty()) {
            manager.requestPinAppWidget(provider, null, null)
        }
    }
}
