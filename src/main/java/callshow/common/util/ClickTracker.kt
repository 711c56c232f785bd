package callshow.common.util

import android.os.SystemClock
import callshow.common.function.permission.notification.ViewVisibilityHelper

/** Launch-flow statistics: switch states and steps, each with the time since the flow began. */
object ClickTracker {

    object Tracker {
        internal var startedAt = SystemClock.elapsedRealtime()

        /** Starts a new flow: later steps count their time from now. */
        @JvmStatic
        fun reset() {
            startedAt = SystemClock.elapsedRealtime()
        }
    }

    @JvmStatic
    fun setFlag(name: String, value: Boolean) {
        ViewVisibilityHelper.reportEventWithParams(name, "value" to value)
    }

    @JvmStatic
    fun trackEvent(event: String, label: String) {
        ViewVisibilityHelper.reportEventWithParams(event, "label" to label)
    }

    @JvmStatic
    fun record(event: String, value: Boolean, step: Int) {
        val elapsed = SystemClock.elapsedRealtime() - Tracker.startedAt
        ViewVisibilityHelper.reportEventWithParams(event, "value" to value, "step" to step, "elapsed" to elapsed)
    }
}
