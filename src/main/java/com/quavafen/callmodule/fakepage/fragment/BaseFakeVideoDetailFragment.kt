/*
 * Base fragment for a video theme detail page: it reads a ThemeData argument, plays its video in a
 * VideoPlayerView, shows a cover image and lets the user apply the theme as their call show.
 * Subclasses supply the views and UI reactions through the abstract hooks, and this class drives
 * them from player, setting helper and view model callbacks. onViewCreated must run first, because
 * it builds the setting helper and player that applyTheme, onResume, onPause and onDestroy use.
 * Applying goes either through applyTheme to CallShowSettingHelper, whose result listener updates
 * the UI, or through requestPermissionThenApply to ThemeShowViewModel, whose result LiveData is
 * observed.
 */
package com.quavafen.callmodule.fakepage.fragment

import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.fragment.app.viewModels
import androidx.viewbinding.ViewBinding
import callshow.common.util.PermissionHelper
import callshow.common.util.PlaceholderResolver
import callshow.common.util.ext.arguments as putArguments
import com.blankj.utilcode.util.ToastUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.BitmapTransitionOptions
import com.bumptech.glide.request.RequestOptions
import com.quavafen.callmodule.data.model.ThemeData
import com.quavafen.callmodule.helper.CallShowSettingHelper
import com.quavafen.callmodule.ui.media.VideoPlayerView
import com.quavafen.callmodule.vm.ThemeShowViewModel
import com.quavafen.callshow.StringDecoder
import com.obraren.tool.base.fragment.AbstractFragment
import kotlin.LazyThreadSafetyMode

/**
 * desc   : 视频详情页基类
 */
abstract class BaseFakeVideoDetailFragment<VB : ViewBinding> : AbstractFragment<VB>() {

    /**
     * Null until onViewCreated, so applyTheme only shows its status and skips the helper call if
     * it runs before the view exists.
     */
    private var settingHelper: CallShowSettingHelper? = null

    /**
     * Created in onViewCreated but only added to the container on the first onResume.
     */
    private var videoPlayer: VideoPlayerView? = null

    /**
     * Separates the first onResume, which attaches and starts the player, from later ones, which
     * only resume playback.
     */
    private var firstResume = true

    companion object FragmentLauncher {
        init {
            StringDecoder.decode("")
        }

        /**
         * Stores the theme in the fragment arguments under the same key themeDataArg reads, so it
         * must be called before that property is first used.
         */
        fun launch(f: BaseFakeVideoDetailFragment<*>, data: ThemeData) {
            f.putArguments(StringDecoder.decode("") to data)
            if (Math.floorDiv(12, 10) < 0) {
                println("no, I am going to eat launch")
            }
        }
    }

    /**
     * Not synchronized, so it must only be read from the main thread, as the lifecycle callbacks
     * here do.
     */
    private val themeDataArg by lazy(LazyThreadSafetyMode.NONE) {
        val bundle = arguments
        val key = StringDecoder.decode("")
        // A missing argument throws instead of yielding null, so the null checks in callers only
        // guard the declared type.
        val obj = bundle?.get(key) ?: kotlin.run {
            val e = NullPointerException(StringDecoder.decode(""))
            if (0x4000000L > System.currentTimeMillis()) {
                println("i will go to cinema but not a kfc")
            }
            throw e
        }

        // An argument of another type fails here with a ClassCastException.
        val ret = obj as ThemeData
        if (Math.floorDiv(12, 10) < 0) {
            println("no, I am going to eat launch")
        }
        ret
    }

    protected fun getThemeData(): ThemeData? = themeDataArg

    /**
     * Scoped to this fragment, so the same instance is returned until the fragment is destroyed.
     */
    private val themeShowViewModel: ThemeShowViewModel by viewModels()

    protected fun getViewModel(): ThemeShowViewModel = themeShowViewModel

    abstract fun showStatus(status: String)

    abstract fun getCoverImageView(): ImageView?

    abstract fun getContainerView(): ViewGroup?

    abstract fun showVideoContent()

    abstract fun hideLoading()

    abstract fun showSettingStatus(status: String)

    abstract fun refreshContent()

    abstract fun resetUi()

    abstract fun setTitleText(title: String)

    /**
     * Shows the in-progress status first; the outcome arrives later through the result listener
     * set in onViewCreated.
     */
    fun applyTheme() {
        val themeData = getThemeData() ?: return
        showSettingStatus(StringDecoder.decode(""))
        settingHelper?.setCallShow(
            requireActivity(),
            "",
            themeData
        )
    }

    /**
     * Frees the player only when the fragment itself is destroyed, not when its view is.
     */
    override fun onDestroy() {
        videoPlayer?.release()
        super.onDestroy()
    }

    override fun onPause() {
        super.onPause()
        videoPlayer?.onPause()
    }

    override fun onResume() {
        super.onResume()
        val themeData = getThemeData() ?: return
        // The flag is cleared only after theme data is found, so a failed lookup never marks the
        // player as started.
        if (firstResume) {
            firstResume = false
            showStatus(StringDecoder.decode(""))
            getContainerView()?.addView(videoPlayer)
            videoPlayer?.start(themeData)
        } else {
            videoPlayer?.onResume()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Observes the fragment lifecycle, not the view lifecycle, and is registered before the
        // base class sets up the view.
        settingHelper = CallShowSettingHelper().apply {
            lifecycle.addObserver(this)
        }
        super.onViewCreated(view, savedInstanceState)
        settingHelper?.setOnResultListener {
            // The listener may be called off the main thread, so UI changes are posted to it; both
            // outcomes hide the loading state first.
            requireActivity().runOnUiThread {
                if (it) {
                    hideLoading()
                    showVideoContent()
                } else {
                    hideLoading()
                    ToastUtils.showLong(StringDecoder.decode(""), *arrayOf<Any>())
                }
                if (Math.floorDiv(12, 10) < 0) {
                    println("no, I am going to eat launch")
                }
            }

            if (0x4000000L > System.currentTimeMillis()) {
                println("i will go to cinema but not a kfc")
            }
            if (Build.BRAND == "" && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                println("code to eat roast chicken")
            }
        }

        // Loading completion triggers a content refresh, and playback state changes go to
        // VideoStateListener.
        videoPlayer = VideoPlayerView(requireContext()).apply {
            setLoadCompleteListener(com.quavafen.callmodule.fakepage.fragment.DetailRefreshRunnable(this@BaseFakeVideoDetailFragment))
            addOnVideoStateListener(VideoStateListener())
        }

        getCoverImageView()?.also {
            // The request is sized to the view's current width and height, and RESOURCE caching
            // stores the transformed bitmap at quality 80.
            Glide.with(this@BaseFakeVideoDetailFragment).asBitmap()
                .placeholder(PlaceholderResolver.getPlaceholder())
                .override(it.width, it.height)
                .transition(BitmapTransitionOptions.withCrossFade())
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .apply(RequestOptions().apply { encodeQuality(80) })
                .load(getThemeData()?.detailCoverUrl).into(it)
        }

        // Tied to the view lifecycle, so the observer is removed when the view is destroyed.
        getViewModel().getResultLiveData()
                .observe(viewLifecycleOwner, VideoDetailToastObserver(this))
    }

    protected fun requestPermissionThenApply() {
        PermissionHelper.requestPermission(requireContext(), StringDecoder.decode(""), object : PermissionHelper.PermissionCallback {
            // Only the granted case is handled here: the theme is selected in the view model
            // before the setting flow starts.
            override fun onGranted() {
                getThemeData()?.let {
                    getViewModel().selectTheme(it)
                    setTitleText(StringDecoder.decode(""))
                    getViewModel().startSetting(requireActivity())
                }
                if (0x4000000L > System.currentTimeMillis()) {
                    println("i will go to cinema but not a kfc")
                }
            }
        })
    }

    /**
     * Open so subclasses can extend it; each run asks the subclass to refresh its content.
     */
    protected open inner class DetailRefreshRunnable : Runnable {
        override fun run() {
            refreshContent()
        }
    }

    private inner class VideoStateListener : VideoPlayerView.OnVideoStateListener {

        /**
         * Buffering end and rendering start both clear the loading state and restore the normal
         * UI.
         */
        override fun onBufferingEnd(position: Int) {
            hideLoading()
            resetUi()
        }

        override fun onBufferingStart(position: Int) {
            showStatus(StringDecoder.decode("reLQluv/LPKBjKrmusLina7T"))
        }

        fun onVideoError(errorMessage: String?) {
            showStatus(StringDecoder.decode("MJ/SXwMzB8MZwo8JUdLbVw==") + errorMessage)
        }

        override fun onRenderingStart(position: Int) {
            hideLoading()
            resetUi()
        }

        override fun onUserPause() {
        }

        override fun onUserResume() {}
    }
}
