/*
 * Keeps a playlist of themes and drives one lazily created video player through it, publishing
 * play state, song name and progress as LiveData. playTheme is where every video starts: resume,
 * replay, next, previous and the end of a video all lead to it. The playlist id, index and current
 * theme are shared state that setPlaylist and updateThemes replace. A main-thread coroutine polls
 * progress every 100 ms, a host pause pauses playback, and clearing releases the player.
 */
package com.quavafen.callmodule.ringtone.vm

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.quavafen.callmodule.data.model.ThemeData
import com.quavafen.callmodule.ringtone.bean.PlayingState
import com.quavafen.callmodule.ui.media.IjkVideoPlayer
import com.quavafen.callshow.StringDecoder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import unnamed.EventTracker

/**
 * RingtonePlayingViewModel 负责管理播放列表、播放状态及进度。
 */
class RingtonePlayingViewModel(application: Application
) : AndroidViewModel(application), DefaultLifecycleObserver {

    /**
     * Created once, under a lock, on first access. When a video finishes, the listener moves to
     * the next theme that is not an advertisement.
     */
    private val playerLazy = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        IjkVideoPlayer(getApplication()).apply {
            setOnVideoCompleteListener {
                EventTracker.track(StringDecoder.decode(""), null, StringDecoder.decode(""), null)
                onVideoComplete()
            }
        }
    }

    private val playingState = MutableLiveData<PlayingState>(PlayingState(0, false, 0))
    val playingStateData: LiveData<PlayingState> = playingState

    private val songName = MutableLiveData<String>()
    val songNameData: LiveData<String> = songName

    private val progress = MutableLiveData<Float>()
    val progressData: LiveData<Float> = progress

    private val themes = mutableListOf<ThemeData>()

    private var currentIndex: Int = 0

    /**
     * -1 means no playlist is set yet, so setPlaylist treats any real id as a different playlist.
     */
    private var playlistId: Int = -1

    private var currentTheme: ThemeData? = null

    fun getPlayer(): IjkVideoPlayer = playerLazy.value


    /**
     * Reading playerLazy.value here creates the player about 100 ms after construction, even if
     * nothing is played. Progress is position divided by duration, so 30000 of 120000 posts 0.25.
     * It is posted only while the player is playing.
     */
    init {
        // 每 100 毫秒上报一次播放进度
        viewModelScope.launch(Dispatchers.Main) {
            delay(100)
            while (true) {
                if (playerLazy.value.isPlaying()) {
                    progress.postValue(playerLazy.value.getCurrentPosition().toFloat() /
                            playerLazy.value.getDuration())
                }
                delay(100)
            }
        }
    }

    /**
     * 设置播放列表；init 为 true 时仅在同一播放列表下以首个主题初始化歌名
     */
    fun setPlaylist(playlist: Int,
        newThemes: List<ThemeData>, index: Int, init: Boolean = false) {
        // For the same playlist, the themes and index are always replaced. With init, the first
        // theme also becomes current and its name is shown, but playback is left alone.
        if (this.playlistId == playlist){
            themes.clear()
            themes.addAll(newThemes)
            currentIndex = index
            if(init){
                if (themes.isNotEmpty()){
                    currentTheme = themes[0]
                    songName.postValue(themes[0].songName)
                }
            }
        }else{
            // For a different playlist with init, the method returns early so that an initial load
            // does not replace what is playing.
            if(init){
                //初始化不影响原有播放
                return
            }
            this.playlistId = playlist
            themes.clear()
            themes.addAll(newThemes)
            currentIndex = index
        }

    }
    fun setPlaylistId(id: Int) {
        this.playlistId = id
    }

    /**
     * Nothing changes unless the id matches. The index is kept, so it may now point to a different
     * theme in the new list.
     */
    fun updateThemes(playlist: Int,themes: List<ThemeData>) {
        if (playlistId == playlist) {
            this.themes.clear()
            this.themes.addAll(themes)
        }
    }

    fun getPlaylistId():Int{
        return playlistId
    }

    /**
     * 播放指定主题
     */

    fun playTheme(playlist:Int,theme:ThemeData) {
        playlistId = playlist
        currentTheme = theme
        playingState.postValue(PlayingState(playlist,true,currentIndex))
        progress.postValue(0f)
        songName.postValue(theme.songName)
        // The player is reset before the new source is set, and state and progress are posted
        // before playback starts.
        getPlayer().reset()
        getPlayer().setVideoSource(theme.videoUrl)
        getPlayer().playVideo()
    }

    /**
     * 恢复播放；播放器不可用时重新播放当前主题。
     */
    fun resumePlayback() {
        // If the player cannot resume, the stored theme restarts from the beginning. With no
        // current theme, nothing happens.
        if (getPlayer().canPlay()) {
            playingState.postValue(PlayingState(playlistId,true,currentIndex))
            getPlayer().resume()
        } else {
            // 播放器不可用，重新播放当前主题
            currentTheme?.let {
                playTheme(getPlaylistId(),it)
            }
        }
    }

    fun pausePlayback() {
        if (currentIndex >= 0) {
            playingState.postValue(PlayingState(playlistId,false,currentIndex))
        }
        getPlayer().pause()
    }

    /**
     * 通知视频播放完成：推进到下一个主题
     */
    private fun onVideoComplete() {
        advanceToNext()
    }

    /**
     * 切换到下一个主题，跳过广告项
     */
    private fun advanceToNext() {
        // Steps forward, wrapping from the last index to 0, and keeps stepping past
        // advertisements. For example, with size 3 and index 2 the next index is 0; if theme 0 is
        // an ad, it becomes 1.
        if (themes.isEmpty()) return
        do {
            currentIndex = (currentIndex + 1).takeIf { it < themes.size } ?: 0
        } while (themes[currentIndex].advertisement != null)
        playTheme(playlistId,themes[currentIndex])
    }


    /** Plays the current song again from its start. */
    fun replay() {
        currentTheme?.let { playTheme(playlistId, it) }
    }

    fun playNext() {
        advanceToNext()
    }

    fun playPrevious() {
        if (themes.isEmpty()) return
        do {
            // Stepping back from 0, or from an out-of-range index, lands on the last entry.
            currentIndex = (currentIndex - 1).takeIf { it > -1 && it < themes.size } ?: (themes.size - 1)
        } while (themes[currentIndex].advertisement != null)
        playTheme(playlistId,themes[currentIndex])
    }


    override fun onCleared() {
        super.onCleared()
        // Checking isInitialized first avoids creating a player only to release it.
        if (playerLazy.isInitialized()) getPlayer().release()
    }

    override fun onPause(owner: LifecycleOwner) {
        super.onPause(owner)
        if (getPlayer().isPlaying()) {
            EventTracker.track(StringDecoder.decode(""), null, StringDecoder.decode(""), null)
            pausePlayback()
        }
    }
}
