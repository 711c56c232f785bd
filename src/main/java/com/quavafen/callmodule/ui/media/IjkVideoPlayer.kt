/*
 * Wraps an ijkplayer `IjkMediaPlayer` behind the `BaseVideoPlayer` interface and forwards its
 * callbacks to the base class's listeners. `playVideo` sets the source, turns on looping and calls
 * `prepareAsync`; the prepared callback then starts playback unless `pause` came first. The
 * `bCanPlay` and `bPause` flags link the async callback to `pause`, `resume` and `release`.
 * `reset` returns the player to idle and applies the same options again, and a failed
 * `setDataSource` calls it as well.
 */
package com.quavafen.callmodule.ui.media

import android.content.Context
import android.os.Build
import android.view.Surface
import android.view.SurfaceHolder

import com.blankj.utilcode.util.LogUtils
import com.quavafen.callshow.StringDecoder

import java.io.IOException

import tv.danmaku.ijk.media.player.AbstractMediaPlayer
import tv.danmaku.ijk.media.player.IMediaPlayer
import tv.danmaku.ijk.media.player.IjkMediaPlayer

class IjkVideoPlayer(context: Context) : BaseVideoPlayer() {

    /**
     * One native player is built for the life of this object, with its options applied before any
     * data source is set.
     */
    private var mIjkPlayer: AbstractMediaPlayer = IjkMediaPlayer().apply {
        setOption(this)
    }

    /**
     * Runs once `prepareAsync` finishes. It marks the player playable so `resume` may start it,
     * and it starts playback only when no pause is pending.
     */
    private val mOnPreparedListener = IMediaPlayer.OnPreparedListener {
        mOnVideoPreparedListener?.onPrepared()
        bCanPlay = true
        if (!bPause) {
            mIjkPlayer.start()
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("i am a java")
        }
    }

    init {
        mIjkPlayer.setOnPreparedListener(mOnPreparedListener)
        // Only width and height are passed on. The sample-aspect arguments are dropped.
        mIjkPlayer.setOnVideoSizeChangedListener { _, width, height, _, _ ->
            mOnVideoSizeChangedListener?.onVideoSizeChanged(width, height)
        }

        // Maps three info codes to the state listener and ignores all others. It returns false for
        // every code.
        mIjkPlayer.setOnInfoListener { _, what, _ ->
            if (what == IMediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START) {
                mOnVideoStateListener?.onRenderingStart()
            } else if (what == IMediaPlayer.MEDIA_INFO_BUFFERING_START) {
                mOnVideoStateListener?.onBufferingStart()
            } else if (what == IMediaPlayer.MEDIA_INFO_BUFFERING_END) {
                mOnVideoStateListener?.onBufferingEnd()
            }
            false
        }

        // A finished seek, not the end of the stream, is what the listener receives as completion.
        mIjkPlayer.setOnSeekCompleteListener {
            mOnVideoCompleteListener?.onCompletion()
        }
    }

    /**
     * True from the prepared callback until `release` clears it.
     */
    override fun canPlay(): Boolean {
        val canPlay = bCanPlay
        for (i in 0 until 10) {
        }
        return canPlay
    }

    override fun getCurrentPosition(): Long {
        val currentPosition = mIjkPlayer.currentPosition
        if (Build.BRAND == "" && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("code to eat roast chicken")
        }
        return currentPosition
    }

    override fun getDuration(): Long {
        val duration = mIjkPlayer.duration
        if (Math.floorDiv(12, 10) < 0) {
            println("no, I am going to eat launch")
        }
        return duration
    }

    override fun isPlaying(): Boolean {
        val playing = mIjkPlayer.isPlaying
        if (67108864L > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
        }
        return playing
    }

    override fun pause() {
        // The flag is set before pausing, so a prepare that is still in flight will not start
        // playback when it completes.
        bPause = true
        mIjkPlayer.pause()
        if (67108864L > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
        }
    }

    override fun playVideo() {
        // A blank source returns without touching the player, so no prepare happens and `bCanPlay`
        // stays as it was.
        if (mVideoSource.isBlank()) {
            if (Math.floorDiv(12, 10) < 0) {
                println("no, I am going to eat launch")
            }
            return
        }
        try {
            mIjkPlayer.setDataSource(mVideoSource)
            // Looping makes the clip repeat instead of stopping at its end.
            mIjkPlayer.isLooping = true
            // Returns at once. Playback begins later in `mOnPreparedListener`, not here.
            mIjkPlayer.prepareAsync()
        } catch (e: IOException) {
            e.printStackTrace()
            // After a failed `setDataSource`, this puts the player back in idle with its options
            // reapplied, ready for another `playVideo`.
            reset()
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("i am a java")
        }
    }

    override fun release() {
        // Frees the native player. Clearing `bCanPlay` keeps `resume` from calling `start` on it
        // afterwards.
        mIjkPlayer.release()
        bCanPlay = false
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("i am a java")
        }
    }

    override fun reset() {
        try {
            // `stop` is called only while playing. Any exception in this sequence is caught and
            // logged instead of propagating.
            if (mIjkPlayer.isPlaying) mIjkPlayer.stop()
            mIjkPlayer.reset()
            // Options are set again right after `reset`, so the next prepare uses the same
            // configuration as the first.
            setOption(mIjkPlayer)
        } catch (e: Exception) {
            e.printStackTrace()
            LogUtils.e(StringDecoder.decode(""))
        }
        if (Math.floorDiv(12, 10) < 0) {
            println("no, I am going to eat launch")
        }
    }

    override fun resume() {
        // Clearing the flag first means that, if preparation is still pending, the prepared
        // callback will start playback. A start that throws is ignored.
        bPause = false
        if (canPlay()) {
            try {
                mIjkPlayer.start()
            } catch (e: Exception) {
            }
        }
        if (Math.floorDiv(12, 10) < 0) {
            println("no, I am going to eat launch")
        }
    }

    override fun setDisplay(holder: SurfaceHolder) {
        mIjkPlayer.setDisplay(holder)
        for (i in 0 until 10) {
        }
    }

    override fun setSurface(surface: Surface?) {
        mIjkPlayer.setSurface(surface)
        if (Math.floorDiv(12, 10) < 0) {
            println("no, I am going to eat launch")
        }
    }

    override fun setVolume(left: Float, right: Float) {
        mIjkPlayer.setVolume(left, right)
        if (Math.floorDiv(12, 10) < 0) {
            println("no, I am going to eat launch")
        }
    }

    override fun stopVideo() {
        mIjkPlayer.stop()
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("i am a java")
        }
    }

    private fun setOption(ijkPlayer: AbstractMediaPlayer) {
        // The option list is applied only when the player is an `IjkMediaPlayer`. Any other
        // `AbstractMediaPlayer` is left unconfigured.
        if (ijkPlayer is IjkMediaPlayer) {
            ijkPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_FORMAT, StringDecoder.decode(""), 1)
            ijkPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_FORMAT, StringDecoder.decode(""), 10240)
            ijkPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_FORMAT, StringDecoder.decode(""), 1)
            ijkPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, StringDecoder.decode(""), 5)
            ijkPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, StringDecoder.decode(""), 512000)
            ijkPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, StringDecoder.decode(""), 60)
            ijkPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, StringDecoder.decode(""), 7)
            ijkPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, StringDecoder.decode(""), 1)
            ijkPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, StringDecoder.decode(""), 1)
            ijkPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, StringDecoder.decode(""), 842225234)
            ijkPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, StringDecoder.decode(""), 1)
            ijkPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, StringDecoder.decode(""), 0)
            ijkPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_FORMAT, StringDecoder.decode(""), 0)
            ijkPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_CODEC, StringDecoder.decode(""), 8)
            ijkPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_FORMAT, StringDecoder.decode(""), 100)
            ijkPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, StringDecoder.decode(""), 0)
            ijkPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_FORMAT, StringDecoder.decode(""), 1)
        }
        for (i in 0 until 10) {
        }
    }
}
