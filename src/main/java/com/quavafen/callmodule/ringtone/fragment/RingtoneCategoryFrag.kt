/*
 * Hosts the ringtone category screen: a tab strip bound to a ViewPager of category pages, plus a
 * mini player whose controls forward to a playing view model shared across the activity. initData
 * loads categories from the fragment's own view model, and the first category becomes the
 * playlist. The fragment observes playing state, song name and progress from the shared view
 * model, and a loading value from EventBus. Playing-state changes drive the play/pause icon and a
 * disc-rotation animator that pauses and resumes in place.
 */
package com.quavafen.callmodule.ringtone.fragment

import android.animation.ObjectAnimator
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import androidx.fragment.app.viewModels
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.ViewModelProvider
import callshow.common.function.permission.notification.ViewVisibilityHelper
import com.alibaba.android.arouter.facade.annotation.Route
import com.blankj.utilcode.util.ToastUtils
import com.quavafen.callmodule.R
import com.quavafen.callmodule.databinding.FragmentRingtoneCategoryBinding
import com.quavafen.callmodule.ringtone.adapter.RingtoneListPagerAdapter
import com.quavafen.callmodule.ringtone.bean.PlayingState
import com.quavafen.callmodule.ringtone.vm.RingtonePlayingViewModel
import com.quavafen.callmodule.ringtone.vm.RingtoneViewModel
import com.quavafen.callshow.StringDecoder
import com.obraren.tool.base.fragment.AbstractFragment
import com.obraren.tool.core.bus.EventBus
import unnamed.EventTracker

@Route(path = "/callshow/RingtoneClassifyFragment")
class RingtoneCategoryFrag : AbstractFragment<FragmentRingtoneCategoryBinding>() {

    companion object {
        const val PLACEHOLDER_CODE = 0
    }

    private val ringtoneViewModel by viewModels<RingtoneViewModel>()
    private lateinit var pagerAdapter: RingtoneListPagerAdapter

    /**
     * Last playing flag seen by onPlayingStateChanged, so rotation starts and the event is tracked
     * only on a change from not playing to playing.
     */
    private var wasPlaying = false
    /**
     * Created on first use in startRotation and reused after that; pausing it keeps the disc's
     * current angle for a later resume.
     */
    private var rotationAnimator: ObjectAnimator? = null

    /**
     * Activity-scoped, so it is shared with other fragments of the same activity; null if no
     * activity is attached at first access. NONE skips synchronization, so it is read only from
     * the main thread.
     */
    private val playingViewModel by lazy(LazyThreadSafetyMode.NONE) {
        activity?.let {
            ViewModelProvider(requireActivity()).get(RingtonePlayingViewModel::class.java)
        }
    }

    override fun getBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentRingtoneCategoryBinding {
        return FragmentRingtoneCategoryBinding.inflate(inflater)
    }

    override fun initView() {
        // The tab view is registered as an observer and receives this fragment's lifecycle events.
        lifecycle.addObserver(binding.ringtoneTab)
        pagerAdapter = RingtoneListPagerAdapter(childFragmentManager, lifecycle)

        // 添加生命周期监听
        if (playingViewModel is LifecycleObserver && playingViewModel != null) {
            // Added only when the shared view model implements LifecycleObserver.
            lifecycle.addObserver(playingViewModel!!)
        }

        // 设置 Pager
        binding.viewPager.isUserInputEnabled = false
        binding.viewPager.adapter = pagerAdapter

        binding.ivPlayPause.setOnClickListener {
                // If no playing state has been posted yet, the click does nothing.
                playingViewModel?.playingStateData?.value?.also {
                    if (it.isPlaying) {
                        // 调用暂停
                        EventTracker.track(StringDecoder.decode(""), label = StringDecoder.decode(""))
                        playingViewModel?.pausePlayback()
                    } else {
                        // 调用播放
                        EventTracker.track(StringDecoder.decode(""), label = StringDecoder.decode(""))
                        playingViewModel?.resumePlayback()
                    }
                }
        }

        binding.ivPrevious.setOnClickListener {
            EventTracker.track(StringDecoder.decode(""), label = StringDecoder.decode(""))
            playingViewModel?.playPrevious()
        }

        binding.ivNext.setOnClickListener {
            EventTracker.track(StringDecoder.decode(""), label = StringDecoder.decode(""))
            playingViewModel?.playNext()
        }

        binding.ivAction.setOnClickListener {
            EventTracker.trackEvent(StringDecoder.decode(""))
        }

        binding.tvMore.setOnClickListener {
            // Filled by the categories observer; until categories load it is empty and a toast is
            // shown instead of navigating.
            val categories = pagerAdapter.data
            EventTracker.track(StringDecoder.decode(""), StringDecoder.decode(""))
            if (categories.isNotEmpty()) {
                // Navigates with the id of the first category as the argument.
                ViewVisibilityHelper.navigation(StringDecoder.decode(""), StringDecoder.decode("") to categories[0].id)
            } else {
                ToastUtils.showShort(StringDecoder.decode(""))
            }
        }
    }

    override fun initData() {
        // An empty list is ignored, so the adapter and tabs keep what they had; otherwise the
        // first category becomes the playlist and tab index 0 is selected.
        ringtoneViewModel.categories.observe(viewLifecycleOwner) { it ->
            if (it.isNotEmpty()) {
                // 若有分类数据，更新到播放ViewModel层
                playingViewModel?.setPlaylistId(it[0].id)

                // 添加分类数据
                pagerAdapter.data = it

                // 绑定分类数据
                binding.ringtoneTab.bindViewPager(binding.viewPager, it, 0)
            }
        }
        // Called after the observer is registered, so the loaded result reaches it.
        ringtoneViewModel.loadRingtoneCategories()

        playingViewModel?.playingStateData?.observe(viewLifecycleOwner, ::onPlayingStateChanged)
        playingViewModel?.songNameData?.observe(viewLifecycleOwner, ::showTitle)
        playingViewModel?.progressData?.observe(viewLifecycleOwner, ::updateProgress)

        EventBus.observe(StringDecoder.decode(""), viewLifecycleOwner, ::onLoadingChanged)
    }

    private fun updateProgress(it: Float) {
        binding.progressView.progress = it
    }

    private fun showTitle(it: String?) {
        binding.tvSongName.text = it
    }

    /**
     * A value of 1 shows the loading animation and mask; any other value, null included, hides
     * them, but only when the view is visible, so stopLoading is not called again when it is
     * already hidden.
     */
    private fun onLoadingChanged(it: Int?) {
        when (it) {
            1 -> {
                binding.loadingView.imageAssetsFolder = StringDecoder.decode("")
                binding.loadingView.setAnimation(StringDecoder.decode(""))
                binding.loadingView.visibility = View.VISIBLE

                binding.loadingMask.visibility = View.VISIBLE
                // 拦截遮罩下方的点击
                binding.loadingMask.setOnClickListener { }

                binding.loadingView.startLoading()
            }
            else -> {
                if (binding.loadingView.visibility == View.VISIBLE) {
                    binding.loadingView.stopLoading()
                    binding.loadingMask.visibility = View.GONE
                    binding.loadingView.visibility = View.GONE
                }
            }
        }
    }

    /**
     * For states false, true, true, rotation starts once, on the second state. A later false shows
     * the pause icon and pauses the animator, and the next true resumes it. The playing icon is
     * set inside startRotation.
     */
    private fun onPlayingStateChanged(it: PlayingState) {
        if (it.isPlaying) {
            if (it.isPlaying != wasPlaying) {
                EventTracker.track(StringDecoder.decode(""), label = StringDecoder.decode(""))
                startRotation()
            }
        } else {
            binding.ivPlayPause.setImageResource(R.mipmap.ic_ringtone_pause)
            rotationAnimator?.pause()
        }
        wasPlaying = it.isPlaying
    }

    private fun startRotation() {
        binding.ivPlayPause.setImageResource(R.mipmap.ic_ringtone_playing)
        if (rotationAnimator == null) {
            // Rotates the disc from 0 to 360 degrees in 3000 ms with linear speed, restarting
            // endlessly: one turn every three seconds.
            rotationAnimator = ObjectAnimator.ofFloat(binding.ivDisc, StringDecoder.decode(""), 0f, 360f).apply {
                duration = 3000
                interpolator = LinearInterpolator()
                repeatCount = ObjectAnimator.INFINITE
                repeatMode = ObjectAnimator.RESTART
            }
        }
        // A paused animator resumes from its current angle; otherwise start begins the turn from
        // 0.
        if (rotationAnimator?.isPaused == true) {
            rotationAnimator?.resume()
        } else {
            rotationAnimator?.start()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cancels the endless animation when the view goes away.
        rotationAnimator?.cancel()
    }
}
