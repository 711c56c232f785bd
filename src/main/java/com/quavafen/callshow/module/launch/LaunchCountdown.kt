package com.quavafen.callshow.module.launch

import android.os.CountDownTimer

/** The splash progress: moves the bar and the percentage in [steps] steps, and hands over when time is up. */
class LaunchCountdown(
    private val durationMs: Long,
    tickMs: Long,
    private val activity: LaunchActivity,
    private val steps: Int
) : CountDownTimer(durationMs, tickMs) {

    override fun onTick(millisUntilFinished: Long) {
        val progress = ((durationMs - millisUntilFinished) * steps / durationMs).toInt()
        activity.progressBar?.progress = progress
        activity.loadingText?.text = "$progress%"
    }

    override fun onFinish() {
        activity.progressBar?.progress = steps
        activity.onFinish()
    }
}
