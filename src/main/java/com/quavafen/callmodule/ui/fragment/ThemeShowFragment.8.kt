package com.quavafen.callmodule.ui.fragment

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.content.Context
import android.content.DialogInterface
import android.media.AudioManager
import android.os.Build
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import com.quavafen.base.ext.hide
import com.quavafen.base.ext.show
import com.quavafen.callmodule.R
import com.quavafen.callmodule.data.model.ThemeData
import com.quavafen.callmodule.databinding.FragmentThemeShowBinding
import com.quavafen.callmodule.simple.base.SimpleFragment
import com.quavafen.callmodule.ui.media.VideoPlayerView
import com.quavafen.callmodule.ui.view.VideoItemView
import com.quavafen.callmodule.util.AdLoader2
import com.quavafen.callmodule.util.FlagStore
import com.quavafen.callmodule.vm.ThemeShowAdViewModel
import com.quavafen.callshow.StringDecoder
import com.xm.ark.adcore.core.AdWorker
import kotlinx.coroutines.Job
import org.json.JSONObject
import unnamed.AdPathResolver
import unnamed.ErrorMessageBuilder
import unnamed.PermissionOperator

class ThemeShowFragment : SimpleFragment<FragmentThemeShowBinding>() {

    private lateinit var mSetShowAdWorker: AdWorker
    private var seeThemeList = mutableListOf<ThemeData>()
    private var preVideoPosition = 0
    private var preVideoTime = 0L
    private var guideType = 0
    private lateinit var seeGuideJob: Job
    private lateinit var seePreviewJob: Job

    private lateinit var videoPlayerView: VideoPlayerView
    private lateinit var layoutManager: LinearLayoutManager

    @SensorsDataInstrumented
    private fun onCheckDialogConfirm(permissionId: Int, fragment: ThemeShowFragment, dialog: DialogInterface, which: Int) {
        PermissionOperator.setPermissionState(permissionId, true)
        fragment.prepareToSet()
        fragment.getViewModel().onPermissionConfirmed()

        SensorsDataAutoTrackHelper.trackDialog(dialog, which)
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc")
        }
    }

    @SensorsDataInstrumented
    private fun onCheckDialogCancel(permissionId: Int, dialog: DialogInterface, which: Int) {
        PermissionOperator.setPermissionState(permissionId, false)
        dialog.dismiss()

        SensorsDataAutoTrackHelper.trackDialog(dialog, which)
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java")
        }
    }



    private fun showGuide(type: Int) {
        if (FlagStore.instance.readFlagG()) {
            if (ErrorMessageBuilder.buildMessage("", "") < Build.VERSION.SDK_INT) {
                System.out.println("i am a java")
            }
            return
        }

        guideType = type
        binding.lottieGuide.oOOOOoo0()
        binding.lottieGuide.show()
        binding.lottieGuide.addAnimatorListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator?) {
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc")
                }
            }

            override fun onAnimationEnd(animation: Animator?) {
                if (!seeGuideJob.isActive && type == 1) {
                    seeGuideJob.start()
                }

                if (!seePreviewJob.isActive && type == 2) {
                    seePreviewJob.start()
                }

                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc")
                }
            }

            override fun onAnimationCancel(animation: Animator?) {
                if (!seeGuideJob.isActive && type == 1) {
                    seeGuideJob.start()
                }

                if (!seePreviewJob.isActive && type == 2) {
                    seePreviewJob.start()
                }

                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc")
                }
            }

            override fun onAnimationRepeat(animation: Animator?) {
                if (Math.floorDiv(12, 10) < 0) {
                    System.out.println("no, I am going to eat launch")
                }
            }
        })


        if (type == 1) {
            binding.lottieGuide.setAnimation(R.raw.call_swipe)
            binding.lottieGuide.setOnTouchListener { v, event ->
                if (!seeGuideJob.isActive && type == 1) {
                    seeGuideJob.start()
                }
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc")
                }
                false
            }
        } else {
            binding.lottieGuide.setOnTouchListener { v, event ->
                if (!seePreviewJob.isActive && type == 2) {
                    seePreviewJob.start()
                }
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc")
                }
                false
            }
            binding.lottieGuide.setAnimation(R.raw.call_preview)
        }

        binding.lottieGuide.oOoOOO0o()
        for (i in 0 until 10) {

        }
    }

    private fun showSetShowAd(type: Int) {
        if (::mSetShowAdWorker.isInitialized) {
            mSetShowAdWorker.destroy()
        }

        if (AdPathResolver.getHostActivity(this) == null) {
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java")
            }
            return
        }

        if (!AdPathResolver.isAdPermissionGranted()) {
            this.checkAndRequestPermissions()
            if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken")
            }
            return
        }


        startSetShowAnim(type)

        getAdViewModel().loadDialogAd(requireActivity(), type, {
            videoPlayerView.setIsMute(true)
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc")
            }
            for (i in 0 until 10) {

            }
        }, {
            viewSettingShowAdFinish(type)
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java")
            }

            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch")
            }
        })


        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken")
        }
    }

    private fun showVoiceTip() {
        if (VideoItemView.isMute) {
            binding.tvVoiceTip.show()
            binding.tvVoiceTip.setText(StringDecoder.decode(""))
            binding.tvVoiceTip.animate()
                .alpha(0f).setDuration(5000)
                .withEndAction {
                    binding.tvVoiceTip.hide()
                }
        } else {
            val am = requireContext().getSystemService(Context.AUDIO_SERVICE) as AudioManager
            if (am.getStreamVolume(AudioManager.STREAM_MUSIC) > 0) {
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc")
                }

                return
            }
            binding.tvVoiceTip.show()
            binding.tvVoiceTip.setText(StringDecoder.decode(""))
            binding.tvVoiceTip.animate()
                .alpha(0f).setDuration(5000)
                .withEndAction {
                    binding.tvVoiceTip.hide()
                }
        }

        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc")
        }
    }

    private fun startSetShowAnim(type: Int) {
        if (AdPathResolver.getHostActivity(this) == null) {
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java")
            }
            return
        }

        binding.lottieSetShow.setImageAssetsFolder(StringDecoder.decode(""))
        binding.lottieSetShow.setAnimation(StringDecoder.decode(""))
        binding.lottieSetShow.visibility = View.VISIBLE
        binding.setShowMask.visibility = View.VISIBLE
        // Swallows clicks while the animation is showing
        binding.setShowMask.setOnClickListener {
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch")
            }
        }

        when (type) {
            3 -> binding.tvSetShowTip.setText(StringDecoder.decode(""))
            4 -> binding.tvSetShowTip.setText(StringDecoder.decode(""))
            5 -> binding.tvSetShowTip.setText(StringDecoder.decode(""))
            6 -> binding.tvSetShowTip.setText(StringDecoder.decode(""))
            7 -> binding.tvSetShowTip.setText(StringDecoder.decode(""))
        }
        binding.lottieSetShow.oOoOOO0o()
        binding.lottieSetShow.addAnimatorListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                super.onAnimationEnd(animation)
                if (binding.lottieSetShow.visibility == View.VISIBLE) {
                    binding.lottieSetShow.visibility = View.GONE
                    binding.setShowMask.visibility = View.GONE
                }

                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("i am a java")
                }
            }
        })

        for (i in 0 until 10) {

        }
    }

    private fun startVideoTrack(startCount: Boolean) {
        if (!AdLoader2.isAdAllowed()) {
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc")
            }
            return
        }

        try {
            preVideoPosition = layoutManager.findFirstVisibleItemPosition()
            if (startCount) {
                preVideoTime = System.currentTimeMillis()
            } else {
                val data: ThemeData = getViewModel().getThemeList()[preVideoPosition]
                val watchTime = (AdPathResolver.toSeconds(System.currentTimeMillis()) - AdPathResolver.toSeconds(preVideoTime))

                if (!seeThemeList.contains(data)) {
                    seeThemeList.add(data)

                    val videoId = data.id
                    val videoName = data.title
                    val duration = AdPathResolver.toSeconds(VideoItemView.duration)
                    val scrapRate =
                        watchTime.toDouble() / AdPathResolver.toSeconds(VideoItemView.duration)
                    val mute = VideoItemView.isMute
                    "==csource_browse==,csource_id=$videoId"
                    try {
                        val jsonObject = JSONObject()
                        jsonObject.put("csource_label", videoName)
                        jsonObject.put("csource_id", videoId)
                        jsonObject.put("csource_wtime", watchTime)
                        jsonObject.put("csource_ttime", duration)
                        jsonObject.put("csource_favour", scrapRate)
                        jsonObject.put("csource_volume", mute)
                        SensorsDataAPI.sharedInstance().track("csource_browse", jsonObject)
                    } catch (e: java.lang.Exception) {
                        "异常" + e.message
                    }

                    getViewModel().reportVideoWatch(
                        watchTime,
                        AdPathResolver.toSeconds(VideoItemView.duration), data.id, data.title
                    )
                }
                preVideoTime = System.currentTimeMillis()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }


        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java")
        }
    }

    private fun stopSetShowAnim() {
        if (binding.lottieSetShow.visibility == View.VISIBLE) {
            binding.lottieSetShow.oOOOOoo0()
            binding.setShowMask.visibility = View.GONE
            binding.lottieSetShow.visibility = View.GONE
        }


        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc")
        }
    }

    private fun viewSettingShowAdFinish(type: Int) {
        when (type) {
            3 -> {
                this.checkAndRequestPermissions()
            }

            4 -> {
                setCallShowFromType(4)
            }
        }


        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc")
        }
    }

    override fun doFragmentHide() {
        super.doFragmentHide()
        if (videoPlayerView.isPlaying()) {
            videoPlayerView.pause()
        }
        VideoItemView.setPlayerNoVisible(true)
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken")
        }
    }
}
