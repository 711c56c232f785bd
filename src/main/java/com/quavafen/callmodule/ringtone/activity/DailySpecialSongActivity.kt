/*
 * Shows the songs of one category, loaded by categoryId, and lets the user play, pause, skip and
 * replay them or set one as the ringtone. The song list flows from DailySpecialSongViewModel into
 * the adapter, and the adapter's data is then handed to RingtonePlayingViewModel as the playlist.
 * Playback state comes back through LiveData observers, which drive the spinning disc, the play
 * button icon and the row highlight. Setting a ringtone may first pass a reward ad, then a
 * permission check, then a download in RingtoneViewModel, whose result closes the blocking loading
 * overlay.
 */
package com.quavafen.callmodule.ringtone.activity

import android.animation.ObjectAnimator
import android.graphics.Rect
import android.view.LayoutInflater
import android.view.View
import android.view.animation.LinearInterpolator
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import callshow.common.function.iap.ThresholdMemberManager
import callshow.common.util.ext.toWeekString
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.blankj.utilcode.util.ToastUtils
import com.quavafen.callmodule.R
import com.quavafen.callmodule.data.model.ThemeData
import com.quavafen.callmodule.databinding.ActivityDailySpecialSongBinding
import com.quavafen.callmodule.dialog.RewardAdTipDialog
import com.quavafen.callmodule.ringtone.adapter.RingtoneItemAdapter
import com.quavafen.callmodule.ringtone.bean.PlayingState
import com.quavafen.callmodule.ringtone.bean.RingtoneSettingState
import com.quavafen.callmodule.ringtone.permission.RingtonePermissionImpl
import com.quavafen.callmodule.ringtone.vm.DailySpecialSongViewModel
import com.quavafen.callmodule.ringtone.vm.RingtonePlayingViewModel
import com.quavafen.callmodule.ringtone.vm.RingtoneViewModel
import com.quavafen.callmodule.ui.dialog.SettingSuccessDialog
import com.quavafen.callmodule.ui.view.LoadFailView
import com.quavafen.callmodule.util.AdLoader2
import com.quavafen.callmodule.vm.ThemeShowAdViewModel
import com.quavafen.callshow.StringDecoder
import com.obraren.tool.base.activity.AbstractActivity
import com.obraren.tool.utils.AndroidUtils
import unnamed.EventTracker
import java.util.Calendar
import kotlin.LazyThreadSafetyMode

@Route(path = "/callshow/DailySpecialSongActivity")
class DailySpecialSongActivity : AbstractActivity<ActivityDailySpecialSongBinding>() {

    @JvmField
    @Autowired
    var categoryId: Int = -1

    private val playingViewModel: RingtonePlayingViewModel by viewModels()

    private val dailySongViewModel: DailySpecialSongViewModel by viewModels()

    private val ringtoneViewModel: RingtoneViewModel by viewModels()

    private val themeShowAdViewModel: ThemeShowAdViewModel by viewModels()

    /**
     * Built lazily without locking, as it is only touched on the main thread. OPEN only tracks.
     * PLAY tracks and starts playback. PAUSE pauses. SET takes paid items through the reward
     * dialog into settingRingtone, while other items show the overlay and go straight to the
     * permission check.
     */
    private val adapter: RingtoneItemAdapter by lazy(LazyThreadSafetyMode.NONE) {
        RingtoneItemAdapter(this).apply {
            setOnItemClickListener { position, type, data ->
                when (type) {
                    RingtoneItemAdapter.ClickType.OPEN -> {
                        EventTracker.track(data.songName, StringDecoder.decode(""), StringDecoder.decode(""))
                    }
                    RingtoneItemAdapter.ClickType.PLAY -> {
                        EventTracker.track(data.songName, StringDecoder.decode(""), StringDecoder.decode(""))
                        playRingtone(position, data)
                    }
                    RingtoneItemAdapter.ClickType.PAUSE -> {
                        playingViewModel.pausePlayback()
                    }
                    RingtoneItemAdapter.ClickType.SET -> {
                        EventTracker.track(data.songName, StringDecoder.decode(""), StringDecoder.decode(""))
                        if (AdLoader2.isPaidThemeAvailable(data)) {
                            RewardAdTipDialog.createAndShow(supportFragmentManager) {
                                settingRingtone(position, data)
                            }
                        } else {
                            showLoadingView()
                            checkAndSettingRingtone(position, data)
                        }
                    }
                }
            }
        }
    }

    companion object {
        /**
         * Serves as the first list index, the zero bottom offset and the lowest position counted
         * as a valid playing row.
         */
        const val ZERO_VALUE = 0
    }

    /**
     * Created on the first play and reused afterwards, so pause and resume keep the disc's angle.
     */
    private var rotateAnimator: ObjectAnimator? = null
    /**
     * Holds the last seen isPlaying value, so play tracking and the disc animation fire only when
     * playback goes from stopped to playing.
     */
    private var playing: Boolean = false

    override fun getBinding(inflater: LayoutInflater): ActivityDailySpecialSongBinding {
        return inflateBinding(inflater)
    }

    protected fun inflateBinding(inflater: LayoutInflater): ActivityDailySpecialSongBinding {
        return ActivityDailySpecialSongBinding.inflate(inflater)
    }

    override fun initData() {
        // The page loader stays up until onDataLoaded hides it, whether the list is empty or not.
        binding.pageLoadingView.showLoading(StringDecoder.decode(""))

        dailySongViewModel.songListData.observe(this, ::onDataLoaded)
        dailySongViewModel.loadSongs(categoryId)

        ringtoneViewModel.settingStateData.observe(this, ::onSettingResult)
        
        playingViewModel.playingStateData.observe(this, ::onPlayingStateChanged)
        
        playingViewModel.songNameData.observe(this, ::showTitle)
        
        playingViewModel.progressData.observe(this, ::updateProgress)
    }

    override fun initView() {
        AndroidUtils.setStatusBarTransparent(this, true)
        EventTracker.track(StringDecoder.decode(""))
        
        // Registering the view model as a lifecycle observer lets it react to this activity's
        // lifecycle events.
        lifecycle.addObserver(playingViewModel)
        
        binding.btnPlayAll.setOnClickListener(::onPlayAllClick)
        binding.ivBack.setOnClickListener(DailySpecialSongClickListener(this))
        binding.rvSongs.apply {
            layoutManager = LinearLayoutManager(this@DailySpecialSongActivity)
            addItemDecoration(object : RecyclerView.ItemDecoration() {
                override fun getItemOffsets(
                    outRect: Rect,
                    view: View,
                    parent: RecyclerView,
                    state: RecyclerView.State
                ) {
                    // Uses the adapter's data size to find the last row. With 5 items, only
                    // position 4 gets the base_dp_62 bottom gap, and every other row gets 0.
                    val itemCount = getRingtoneAdapter().data.size
                    if (parent.getChildAdapterPosition(view) == itemCount - 1) {
                        outRect.bottom = resources.getDimensionPixelOffset(R.dimen.base_dp_62)
                    } else {
                        outRect.bottom = ZERO_VALUE
                    }
                }
            })
            adapter = getRingtoneAdapter()
        }

        // Retry shows the loader again, hides the failure view and reloads the same category.
        binding.loadFailView.setOnRefreshListener(object : LoadFailView.OnRefreshListener {
            override fun onRefresh() {
                binding.pageLoadingView.showLoading(StringDecoder.decode(""))
                binding.loadFailView.hide()
                dailySongViewModel.loadSongs(categoryId)
            }
        })

        binding.ivPlayPause.setOnClickListener(::onPlayPauseClick)
        binding.ivReplay.setOnClickListener(::onReplayClick)
        binding.ivSkip.setOnClickListener(::onSkipClick)
        binding.btnTrack.setOnClickListener(DailySpecialSongTrackingListener.INSTANCE)

        val calendarInstance = Calendar.getInstance()
        val day = calendarInstance.get(Calendar.DAY_OF_MONTH)
        // Days below 10 get a decoded prefix before the digit. For example, day 7 becomes that
        // prefix plus "7", while day 10 and later show as they are.
        binding.tvDay.text = if (day >= 10) day.toString() else StringDecoder.decode("") + day.toString()

        val year = calendarInstance.get(Calendar.YEAR)
        // Calendar.MONTH counts from zero, so January's 0 becomes 1. The text is the year, a dot,
        // the unpadded month, then a newline and the weekday string.
        val month = calendarInstance.get(Calendar.MONTH) + 1
        val dateText = year.toString() + "." + month + "\n" + calendarInstance.toWeekString()
        binding.tvDate.text = dateText
    }

    /**
     * An empty list shows the failure view, so a retry is possible. A non-empty list is appended
     * to the adapter, and the adapter's full data becomes the playlist starting at index 0.
     */
    private fun onDataLoaded(data: List<ThemeData>) {
        binding.pageLoadingView.hideLoading()
        binding.loadFailView.hide()

        if (data.isEmpty()) {
            binding.loadFailView.show()
        } else {
            getRingtoneAdapter().apply {
                addData(data.toMutableList())
            }
            playingViewModel.setPlaylistId(categoryId)
            playingViewModel.setPlaylist(categoryId, getRingtoneAdapter().data, 0, true)
        }
    }

    /**
     * The overlay is closed for both outcomes. On success every row is redrawn so the new setting
     * shows, and closing the dialog's callback loads the main ad; on failure the message is shown
     * as a toast.
     */
    private fun onSettingResult(result: RingtoneSettingState) {
        hideLoadingView()

        if (result.isSuccess) {
            getRingtoneAdapter().notifyDataSetChanged()

            SettingSuccessDialog(this, StringDecoder.decode(""), {
                themeShowAdViewModel.loadMainAd(this)
            }).show()
        } else {
            ToastUtils.showLong(result.message)
        }
    }

    /**
     * When playback is stopped, the pause icon and animator pause are applied on every update. The
     * row highlight changes only for this page's category and a position of 0 or more. A different
     * category clears it, and a negative position leaves the rows as they are.
     */
    private fun onPlayingStateChanged(state: PlayingState) {
        if (state.isPlaying) {
            if (state.isPlaying != playing) {
                EventTracker.track(StringDecoder.decode(""), label = StringDecoder.decode(""))
                startRotateAnimation()
            }
        } else {
            binding.ivPlayPause.setImageResource(R.mipmap.ic_ringtone_pause)
            rotateAnimator?.pause()
        }
        playing = state.isPlaying

        if (categoryId == state.categoryId) {
            if (state.position >= ZERO_VALUE) {
                getRingtoneAdapter().setPlayingState(state)
            }
        } else {
            getRingtoneAdapter().clearPlayingState()
        }
    }

    private fun onSkipClick(view: View) {
        EventTracker.track(StringDecoder.decode(""), label = StringDecoder.decode(""))
        playingViewModel.playNext()
    }

    private fun onReplayClick(view: View) {
        EventTracker.track(StringDecoder.decode(""), label = StringDecoder.decode(""))
        playingViewModel.replay()
    }

    /**
     * Does nothing until the playing view model has emitted at least one state.
     */
    private fun onPlayPauseClick(view: View) {
        val state = playingViewModel.playingStateData.value
        if (state != null) {
            if (state.isPlaying) {
                EventTracker.track(StringDecoder.decode(""), label = StringDecoder.decode(""))
                playingViewModel.pausePlayback()
            } else {
                EventTracker.track(StringDecoder.decode(""), label = StringDecoder.decode(""))
                playingViewModel.resumePlayback()
            }
        }
    }

    /**
     * Starts from the first row, and an empty list is ignored.
     */
    private fun onPlayAllClick(view: View) {
        val list = getRingtoneAdapter().data
        if (list.isNotEmpty()) {
            playRingtone(ZERO_VALUE, list[ZERO_VALUE])
        }
    }

    /**
     * When permission is granted, the download starts and its outcome arrives later through
     * settingStateData into onSettingResult. When it is denied, no result will come, so this
     * branch tracks the refusal, loads the main ad and closes the overlay itself.
     */
    private fun checkAndSettingRingtone(position: Int, data: ThemeData) {
        RingtonePermissionImpl().checkAndRequestPermission(this) {
            if (it) {
                ringtoneViewModel.downloadRingtone(position, data)
            } else {
                EventTracker.trackEvent(
                    StringDecoder.decode(""),
                    StringDecoder.decode("") to StringDecoder.decode(""),
                    StringDecoder.decode("") to data.songName,
                    StringDecoder.decode("") to StringDecoder.decode(""),
                    StringDecoder.decode("") to getSourceTitle()
                )
                themeShowAdViewModel.loadMainAd(this)
                hideLoadingView()
            }
        }
    }

    /**
     * Reached after the reward dialog. It tracks the attempt, shows the overlay and, once the
     * reward ad callback runs, continues with the same permission check and download as free
     * items.
     */
    private fun settingRingtone(position: Int, data: ThemeData) {
        EventTracker.trackEvent(
            StringDecoder.decode(""),
            StringDecoder.decode("") to StringDecoder.decode(""),
            StringDecoder.decode("") to data.songName,
            StringDecoder.decode("") to StringDecoder.decode(""),
            StringDecoder.decode("") to getSourceTitle()
        )
        showLoadingView()
        ringtoneViewModel.showRewardAd(this) {
            checkAndSettingRingtone(position, data)
        }
    }

    /**
     * The row is marked as playing at once, before any state comes back from the player. The
     * playlist is then reset to start at this position before the song is played.
     */
    private fun playRingtone(position: Int, data: ThemeData) {
        getRingtoneAdapter().apply {
            setPlayingState(PlayingState(categoryId, true, position))
        }

        val adapterData = getRingtoneAdapter().data
        playingViewModel.setPlaylist(categoryId, adapterData, position)
        playingViewModel.playTheme(categoryId, data)
    }

    /**
     * The decoded label depends on whether ThresholdMemberManager reports a member.
     */
    private fun getSourceTitle(): String {
        return StringDecoder.decode(if (ThresholdMemberManager.isMember()) "" else "")
    }

    private fun getRingtoneAdapter(): RingtoneItemAdapter {
        return adapter
    }

    private fun updateProgress(progress: Float) {
        binding.progressView.progress = progress
    }

    private fun showTitle(title: String) {
        binding.tvTitle.text = title
    }

    /**
     * The animator turns ivDisc from 0 to 360 degrees over 3000 ms at a constant speed, restarting
     * without end, which gives one full turn every 3 seconds. A paused animator is resumed so the
     * angle carries on; otherwise it starts from 0.
     */
    private fun startRotateAnimation() {
        binding.ivPlayPause.setImageResource(R.mipmap.ic_ringtone_playing)

        if (null == rotateAnimator) {
            rotateAnimator = ObjectAnimator.ofFloat(
                binding.ivDisc,
                StringDecoder.decode(""),
                0f,
                360f
            ).apply {
                duration = 3000L
                interpolator = LinearInterpolator()
                repeatCount = ObjectAnimator.INFINITE
                repeatMode = ObjectAnimator.RESTART
            }
        }
        if (rotateAnimator?.isPaused == true) {
            rotateAnimator?.resume()
        } else {
            rotateAnimator?.start()
        }
    }

    /**
     * The mask's empty click listener takes every tap, so the list underneath cannot be used while
     * a setting is in progress.
     */
    private fun showLoadingView() {
        binding.lottieLoading.setImageAssetsFolder(StringDecoder.decode(""))
        binding.lottieLoading.setAnimation(StringDecoder.decode(""))
        binding.lottieLoading.visibility = View.VISIBLE
        binding.loadingMask.visibility = View.VISIBLE
        binding.loadingMask.setOnClickListener {
                // intercept
            }
        binding.lottieLoading.startLoading()
    }

    /**
     * Acts only while the overlay is visible, so extra calls, such as a denied permission followed
     * by no result, do nothing.
     */
    private fun hideLoadingView() {
        if (binding.lottieLoading.visibility == View.VISIBLE) {
            binding.lottieLoading.stopLoading()
            binding.loadingMask.visibility = View.GONE
            binding.lottieLoading.visibility = View.GONE
        }
    }
}
