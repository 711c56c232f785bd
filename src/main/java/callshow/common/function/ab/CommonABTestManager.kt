package callshow.common.function.ab

import android.os.SystemClock

/** The A/B test groups of this launch. */
object CommonABTestManager {

    private var startedAt = 0L

    /** Starts the A/B test session of a launch. */
    @JvmStatic
    fun init() {
        startedAt = SystemClock.elapsedRealtime()
    }
}
