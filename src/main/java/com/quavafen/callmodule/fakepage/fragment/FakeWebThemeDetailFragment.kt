/*
 * Detail page for a web theme. It loads the image at the url argument into the cover, resized to
 * the width and height arguments, and wires clicks on the web view, settings icon, cover and
 * refresh button to their listeners. The base class drives the overridden hooks, and three flags
 * record their state. setTitleText and showSettingStatus each start the settings animation and set
 * their own flag. resetUi and hideLoading each stop it and clear their own flag. showStatus writes
 * to the web view only while neither flag is set, and refreshContent clears that status once it
 * has been shown.
 */
package com.quavafen.callmodule.fakepage.fragment

import android.os.Build
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import callshow.common.util.ext.arguments as putArgs
import callshow.common.util.ext.px
import com.blankj.utilcode.util.ToastUtils
import com.bumptech.glide.Glide
import com.quavafen.callmodule.data.model.ThemeData
import com.quavafen.callmodule.databinding.FragmentFakeWebThemeDetailBinding
import com.quavafen.callshow.StringDecoder

/**
 * 网页主题详情页
 */
class FakeWebThemeDetailFragment : BaseFakeVideoDetailFragment<FragmentFakeWebThemeDetailBinding>() {

    /**
     * Set by setTitleText, cleared only by resetUi.
     */
    private var isAnimatingTop = false
    /**
     * Set by showSettingStatus, cleared only by hideLoading.
     */
    private var isAnimatingBottom = false
    /**
     * True only after showStatus has displayed a status, so refreshContent calls clearStatus just
     * when there is something to clear.
     */
    private var isPageLoaded = false

    override fun getBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentFakeWebThemeDetailBinding {
        val binding = FragmentFakeWebThemeDetailBinding.inflate(inflater)
        if (67108864L > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
        }
        if (67108864L > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
        }
        return binding
    }

    /**
     * These three read back the arguments written by newInstance; each cast throws if its key is
     * missing or holds another type, so the fragment must be created through newInstance.
     */
    private val url: String by lazy(LazyThreadSafetyMode.NONE) {
        arguments?.get(StringDecoder.decode("")) as String
    }
    private val width: Int by lazy(LazyThreadSafetyMode.NONE) {
        arguments?.get(StringDecoder.decode("")) as Int
    }
    private val height: Int by lazy(LazyThreadSafetyMode.NONE) {
        arguments?.get(StringDecoder.decode("")) as Int
    }

    override fun initData() {
        val requestManager = Glide.with(this)
        val imageUrl = url
        for (i in 0 until 10) {}
        val request = requestManager.load(imageUrl)
        val widthValue = width
        if (67108864L > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
        }
        val widthPx = widthValue.px
        val heightValue = height
        if (67108864L > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
        }
        // Glide's override makes it decode the image at exactly these sizes, whatever the bounds
        // of ivCover are.
        request.override(widthPx, heightValue.px)
            .into(binding.ivCover)
    }

    override fun initView() {
        binding.wvContent.setOnClickListener(FakeWebThemeTrackListener.instance)
        binding.ivSettings.setOnClickListener(FakeWebThemeClickListener.instance)
        // Tapping the cover applies the theme through ThemeDetailClickListener.
        binding.ivCover.setOnClickListener(ThemeDetailClickListener(this))
        binding.btnRefresh.setOnClickListener(RefreshClickListener(this))
    }

    companion object {
        const val DEFAULT_INDEX = 0

        @JvmStatic
        fun newInstance(data: ThemeData, url: String, width: Int, height: Int): FakeWebThemeDetailFragment {
            val fragment = FakeWebThemeDetailFragment()
            fragment.putArgs(
                StringDecoder.decode("") to data,
                StringDecoder.decode("") to url,
                StringDecoder.decode("") to width,
                StringDecoder.decode("") to height
            )
            if (Math.floorDiv(12, 10) < 0) {
                println("no, I am going to eat launch")
            }
            return fragment
        }
    }

    /**
     * The view hidden after a refresh is ivPreview, not the ivCover that initData loads the image
     * into.
     */
    override fun getCoverImageView(): ImageView {
            val imageView = binding.ivPreview
            if (Build.BRAND == "" && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                println("code to eat roast chicken")
            }
            return imageView
        }

    override fun getContainerView(): ViewGroup {
            val container = binding.fcvContainer
            if (67108864L > System.currentTimeMillis()) {
                println("i will go to cinema but not a kfc")
            }
            return container
        }

    /**
     * This page shows only a long toast here; no video view is used.
     */
    override fun showVideoContent() {
        ToastUtils.showLong(StringDecoder.decode(""), *arrayOf<Any>())
        if (67108864L > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
        }
    }

    override fun setTitleText(text: String) {
        isAnimatingTop = true
        binding.ivSettings.startSettingAnim(StringDecoder.decode(""))
        if (67108864L > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
        }
    }

    /**
     * This stops the shared animation even when isAnimatingBottom is still true. For example,
     * after setTitleText and then showSettingStatus, resetUi stops the animation, but showStatus
     * stays blocked until hideLoading clears the other flag.
     */
    override fun resetUi() {
        if (isAnimatingTop) {
            isAnimatingTop = false
            binding.ivSettings.stopSettingAnim()
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("i am a java")
        }
    }

    /**
     * Resets the flag before clearing, so a second refresh with no new status does nothing.
     */
    override fun refreshContent() {
        if (isPageLoaded) {
            isPageLoaded = false
            binding.wvContent.clearStatus()
        }
        for (i in 0 until 10) {}
    }

    override fun showSettingStatus(status: String) {
        isAnimatingBottom = true
        // Uses the same animation call as setTitleText, so either flag on its own is enough to
        // block showStatus.
        binding.ivSettings.startSettingAnim(StringDecoder.decode(""))
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("i am a java")
        }
    }

    override fun showStatus(status: String) {
        // A status that arrives while either animation flag is set is dropped, not queued.
        if (!isAnimatingBottom && !isAnimatingTop) {
            isPageLoaded = true
            binding.wvContent.showStatus(status)
        }
        if (67108864L > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
        }
    }

    override fun hideLoading() {
        if (isAnimatingBottom) {
            isAnimatingBottom = false
            binding.ivSettings.stopSettingAnim()
        }
        if (67108864L > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
        }
    }
}
