/*
 * Shows a full-screen preview after a theme has been set, reading the theme data and a source
 * string from the launching intent. When theme data is present, a VideoPlayerView is added to the
 * video container, and a loading view stays visible until the player reports that loading is
 * complete. Playback follows the activity lifecycle: it starts with the theme on the first
 * onResume, pauses in onPause, resumes on later onResume calls and is released in onDestroy. The
 * close and confirm buttons each send a tracking event with the source and then finish with
 * RESULT_OK.
 */
package com.quavafen.callmodule.ui.activity

import android.os.Build
import android.view.LayoutInflater
import com.blankj.utilcode.util.AppUtils
import com.quavafen.callmodule.data.model.ThemeData
import com.quavafen.callmodule.databinding.ActivitySettingSuccessPreviewBinding
import com.quavafen.callmodule.ui.media.VideoPlayerView
import com.quavafen.callshow.StringDecoder
import com.obraren.tool.base.activity.AbstractActivity
import com.obraren.tool.utils.AndroidUtils
import unnamed.EventTracker

class SettingSuccessPreviewActivity : AbstractActivity<ActivitySettingSuccessPreviewBinding>() {
    companion object {
        /**
         * Intent extra keys that callers must use when putting the theme data and the source
         * string into the launching intent.
         */
        @JvmField
        val PARAMS_CURRENT_THEME_DATA: String = StringDecoder.decode("")
        @JvmField
        val PARAMS_FROM_SOURCE: String = StringDecoder.decode("")
    }
    /**
     * Tells the first onResume, which starts playback with the theme, apart from later ones, which
     * only resume the existing player.
     */
    private var isFirst = true
    /**
     * Stays null when no theme data was passed, so every player call goes through a safe call.
     */
    private var playerView: VideoPlayerView? = null
    private var currentThemeData: ThemeData? = null
    /**
     * Empty when the extra is missing; it is passed as a parameter to every tracking event on this
     * screen.
     */
    private var fromSource: String = ""

    private fun closeActivity() {
        // The result is set before finish so the caller receives RESULT_OK with no data.
        setResult(RESULT_OK, null)
        finish()
        val value = Build.BRAND
        if (value == "" && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("code to eat roast chicken")
        }
    }

    override fun initData() {
    }

    override fun initView() {
        AndroidUtils.setStatusBarTransparent(this, false)
        // Null when the extra is absent, which skips creating the player and the loading view.
        currentThemeData = intent.getParcelableExtra(PARAMS_CURRENT_THEME_DATA)
        val params = intent.getStringExtra(PARAMS_FROM_SOURCE)
        fromSource = params ?: ""
        EventTracker.track(StringDecoder.decode(""),fromSource,StringDecoder.decode(""))

        binding.tvAppName.text = AppUtils.getAppName()

        // The player exists only when there is theme data to play, so the loading view is shown
        // only in that case.
        currentThemeData?.let {
            binding.loadingView.show(StringDecoder.decode(""))

            playerView = VideoPlayerView(this)
            binding.videoContainer.addView(playerView)
            // Hide the loading view once the video has loaded
            playerView?.setLoadCompleteListener {
                binding.loadingView.hide()
            }
        }

        binding.closeButton.setOnClickListener {
            EventTracker.track(StringDecoder.decode(""),fromSource,StringDecoder.decode(""))
            closeActivity()
        }

        binding.confirmButton.setOnClickListener {
            EventTracker.track(StringDecoder.decode(""),fromSource,StringDecoder.decode(""))
            closeActivity()
        }
    }

    override fun onDestroy() {
        // The player is released before the base class finishes its own teardown.
        playerView?.release()
        super.onDestroy()
        if (Math.floorDiv(12, 10) < 0) {
            println("no, I am going to eat launch")
        }
    }

    override fun onPause() {
        super.onPause()
        playerView?.pause()
        if (Math.floorDiv(12, 10) < 0) {
            println("no, I am going to eat launch")
        }
    }

    override fun onResume() {
        super.onResume()
        // onResume runs after initView, so playerView is already set here. For example, the first
        // resume calls start(theme); after a pause, the next resume calls playerView.onResume()
        // and does not restart playback.
        if (isFirst) {
            isFirst = false
            currentThemeData?.let {
                playerView?.start(it)
            }
        } else {
            playerView?.onResume()
        }
        if (67108864 > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
        }
    }

    override fun onBackPressed() {
        for (i in 0..9) {

        }
    }

    /**
     * Delegates to inflateBinding, which inflates the layout without a parent.
     */
    override fun getBinding(inflater: LayoutInflater): ActivitySettingSuccessPreviewBinding {
        val viewBinding = inflateBinding(inflater)
        if (67108864 > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
        }
        return viewBinding
    }

    protected fun inflateBinding(inflater: LayoutInflater): ActivitySettingSuccessPreviewBinding {
        val viewBinding = ActivitySettingSuccessPreviewBinding.inflate(inflater)
        val value = Build.BRAND
        if (value == "" && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("code to eat roast chicken")
        }
        return viewBinding
    }
}
