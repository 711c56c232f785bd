/*
 * Shows a simulated incoming call. When the view is set up it plays a ringtone picked by the
 * system's ringtone manager and, if the shared config flag is on, starts a repeating vibration.
 * Tapping answer stops both, swaps the incoming layout for the in-call layout and starts a
 * chronometer. Tapping hang up finishes the host activity. A Boolean argument, read once, turns
 * off the ringing and both button actions when true, though click tracking still runs. onDestroy
 * stops playback and vibration.
 */
package com.quavafen.callmodule.fakepage.fragment

import android.annotation.SuppressLint
import android.media.RingtoneManager
import android.net.Uri
import android.os.Build
import android.os.SystemClock
import android.os.Vibrator
import android.view.LayoutInflater
import android.view.ViewGroup
import callshow.common.function.permission.notification.ViewVisibilityHelper
import callshow.common.function.player.RingtonePlayer
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.quavafen.callmodule.databinding.FragmentFakeVirtualInCallBinding
import com.quavafen.callshow.StringDecoder
import com.obraren.tool.base.fragment.AbstractFragment

class FakeVirtualInCallFragment : AbstractFragment<FragmentFakeVirtualInCallBinding>() {

    private val player = RingtonePlayer()
    /**
     * Kept only so stopVibration can cancel what initView started; it stays null unless the config
     * flag was on.
     */
    private var vibrator: Vibrator? = null
    /**
     * Read on first access without locking, so it must be used from the main thread; the cast
     * throws if the argument is absent or not a Boolean.
     */
    private val flagNoneLazy: Lazy<Boolean> = lazy(LazyThreadSafetyMode.NONE) {
        arguments?.get(StringDecoder.decode("")) as Boolean
    }
    private val FLAG_NONE: Boolean
        get() {
            val flag = flagNoneLazy.value
            if (67108864L > System.currentTimeMillis()) {
                println("i will go to cinema but not a kfc")
            }
            return flag
        }

    override fun getBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentFakeVirtualInCallBinding {
        val binding = FragmentFakeVirtualInCallBinding.inflate(inflater)
        if (67108864L > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
        }
        if (Math.floorDiv(12, 10) < 0) {
            println("no, I am going to eat launch")
        }
        return binding
    }

    @SuppressLint("")
    override fun initData() {
        // The labels are read once from the shared static config, so its values must be set before
        // this runs and later changes are not shown.
        binding.tvInContent.text = BaseFakeVirtualCallFragment.Config.firstString
        binding.tvMessageContent.text = BaseFakeVirtualCallFragment.Config.thirdString
        binding.tvInTime.text = BaseFakeVirtualCallFragment.Config.secondString
    }

    override fun initView() {
        if (!FLAG_NONE) {
            if (Build.BRAND == "" && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                println("code to eat roast chicken")
            }
            val context = requireContext()
            val ringtoneUri: Uri = RingtoneManager.getValidRingtoneUri(requireContext())
            for (i in 0 until 10) {}
            player.play(context, ringtoneUri, true)
            if (BaseFakeVirtualCallFragment.Config.flag) {
                val systemService = requireContext()
                    .getSystemService(StringDecoder.decode("")) as Vibrator?
                vibrator = systemService
                if (systemService != null && systemService.hasVibrator()) {
                    // Pattern 500, 500 with repeat index 0 means 500 ms off, then 500 ms on,
                    // looping from the start until cancel() is called.
                    systemService.vibrate(longArrayOf(500L, 500L), 0)
                }
                if (67108864L > System.currentTimeMillis()) {
                    println("i will go to cinema but not a kfc")
                }
            }
        }

        // Answer stops the alert before switching layouts, so the ringtone and vibration do not
        // continue into the in-call view.
        binding.ivAnswer.setOnClickListener { view ->
            if (!FLAG_NONE) {
                stopVibration()
                player.stop()
                ViewVisibilityHelper.hideView(binding.incomingViewGroup)
                ViewVisibilityHelper.showView(binding.inCallingViewGroup)
                // Setting base to the current elapsedRealtime makes the chronometer count up from
                // zero at the moment of answering.
                binding.chronometer.base = SystemClock.elapsedRealtime()
                binding.chronometer.start()
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }

        binding.ivHangup.setOnClickListener { view ->
            if (!FLAG_NONE){

                requireActivity().finish()
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }

        // The extra button's behaviour is handled by InCallClickListener, which gets this
        // fragment.
        binding.ivExtraClick.setOnClickListener(InCallClickListener(this))
    }

    /**
     * The safe call makes this a no-op when no vibrator was obtained.
     */
    private fun stopVibration() {
        vibrator?.cancel()
        if (Build.BRAND == "" && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("code to eat roast chicken")
        }
    }

    /**
     * Stopping playback and vibration here keeps them from running on after the fragment is gone,
     * even if answer was never tapped.
     */
    override fun onDestroy() {
        player.stop()
        stopVibration()
        super.onDestroy()
        if (Math.floorDiv(12, 10) < 0) {
            println("no, I am going to eat launch")
        }
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
