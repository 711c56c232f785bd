/*
 * Hosts a TextureView-backed video player inside a data-bound layout and plays the video URL of a
 * ThemeData. init wires the player's prepared, video-size and buffering/rendering callbacks and
 * installs a surface listener that hands the texture's Surface to the player. start resolves the
 * URL through VideoCacheManager on a background coroutine, then resets the player, reattaches the
 * surface, applies mute and plays. Two flags coordinate pausing: isPause records that playback
 * should stay stopped, and isUserPause blocks onResume() and pause() until it is cleared. Audio
 * focus is requested on start and resume and abandoned in release.
 */
package com.quavafen.callmodule.ui.media

import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.content.Context
import android.graphics.Matrix
import android.graphics.SurfaceTexture
import android.media.AudioManager
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.Surface
import android.view.TextureView
import android.view.View
import android.view.animation.AccelerateInterpolator

import callshow.common.util.AudioFocusListenerHolder

import com.blankj.utilcode.util.Utils
import com.quavafen.callmodule.R
import com.quavafen.callmodule.data.model.ThemeData
import com.quavafen.callmodule.databinding.ViewVideoPlayerBinding
import com.quavafen.callmodule.ui.view.BaseConstraintLayout
import com.quavafen.callmodule.ui.view.VideoItemView
import com.quavafen.callmodule.util.VideoCacheManager
import com.quavafen.callshow.StringDecoder

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

import kotlin.math.max

class VideoPlayerView : BaseConstraintLayout<ViewVideoPlayerBinding> {
    /**
     * Created in init; being lateinit, any use before init throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var player: BaseVideoPlayer

    /**
     * Null until the texture becomes available; every reset in this class is followed by
     * setSurface(mSurface) so the player keeps drawing into it.
     */
    private var mSurface: Surface? = null
    private var data: ThemeData? = null
    /**
     * Set by pause(Boolean) and onResume(Boolean); while true, onResume() and pause() return
     * without acting.
     */
    private var isUserPause = false
    /**
     * Set by every pause path and cleared by onResume(); the prepared callback reads it so a video
     * that finishes loading after a pause stays paused.
     */
    private var isPause = false
    /**
     * Set only by start(data, position); start(data) keeps the previous value, which is still
     * passed to listeners.
     */
    private var position = 0

    private var onVideoPrepared: OnVideoPrepared? = null

    private lateinit var mPlayBtnAnimator: ObjectAnimator

    /**
     * Listeners are notified in insertion order; ArrayList allows duplicates, so a listener added
     * twice receives each event twice.
     */
    private val mOnVideoStateListeners = ArrayList<OnVideoStateListener>()

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    /**
     * Builds a 150 ms accelerating animation on the play button with three float properties, two
     * running 4 → 0.8 → 1 and one running 0 → 1; pause(Boolean) starts it when it shows the
     * button.
     */
    private fun initPlayBtnAnimator() {
        mPlayBtnAnimator = ObjectAnimator.ofPropertyValuesHolder(
            binding.playButton,
            PropertyValuesHolder.ofFloat(StringDecoder.decode(""), 4f, 0.8f, 1f),
            PropertyValuesHolder.ofFloat(StringDecoder.decode(""), 4f, 0.8f, 1f),
            PropertyValuesHolder.ofFloat(StringDecoder.decode(""), 0f, 1f)
        )

        mPlayBtnAnimator?.let {
            it.duration = 150
            it.interpolator = AccelerateInterpolator()
        }
    }

    private fun notifyPause() {
        for (l in mOnVideoStateListeners) {
            l.onUserPause()
        }
    }

    private fun notifyResume() {
        for (l in mOnVideoStateListeners) {
            l.onUserResume()
        }
    }

    private fun requestAudioFocus() {
        val audioManager = Utils.getApp().getSystemService(Context.AUDIO_SERVICE) as AudioManager
        audioManager.requestAudioFocus(
            AudioFocusListenerHolder.listener,
            AudioManager.STREAM_MUSIC,
            AudioManager.AUDIOFOCUS_GAIN
        )
    }

    private var loadCompleteListener: Runnable? = null

    private fun updateTextureViewSize(videoWidth: Double, videoHeight: Double) {
        val viewWidth = binding.videoTexture.width
        val viewHeight = binding.videoTexture.height
        val midW = viewWidth / 2
        val midH = viewHeight / 2
        val matrix = Matrix()

        val wScale = 1f * viewWidth / videoWidth
        val hScale = 1f * viewHeight / videoHeight

        val maxScale = max(wScale, hScale)

        val widthScale = (maxScale / wScale).toFloat()
        val heightScale = (maxScale / hScale).toFloat()
        matrix.setScale(widthScale, heightScale, midW.toFloat(), midH.toFloat())
        binding.videoTexture.setTransform(matrix)
    }

    /**
     * The getter builds a new listener object on each read; init reads it once.
     */
    private val surfaceTextureListener: TextureView.SurfaceTextureListener
        get() = object : TextureView.SurfaceTextureListener {
            override fun onSurfaceTextureAvailable(
                surface: SurfaceTexture,
                width: Int,
                height: Int
            ) {
                // A failure here is printed and ignored, so playback continues without that
                // surface.
                try {
                    mSurface = Surface(surface)
                    player.setSurface(mSurface)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            override fun onSurfaceTextureSizeChanged(
                surface: SurfaceTexture,
                width: Int,
                height: Int
            ) {
            }

            // Detaches the player before the texture goes away; returning true lets TextureView
            // release the SurfaceTexture itself.
            override fun onSurfaceTextureDestroyed(surface: SurfaceTexture): Boolean {
                player.setSurface(null)
                return true
            }

            override fun onSurfaceTextureUpdated(surface: SurfaceTexture) {}
        }

    override val layoutId: Int
        get() = R.layout.view_video_player

    override fun init(context: Context, attrs: AttributeSet?) {
        player = IjkVideoPlayer(context)

        initPlayBtnAnimator()

        // Size changes are forwarded to the texture view's own onVideoSizeChanged, which handles
        // the resizing.
        player.setOnVideoSizeChangedListener(object : BaseVideoPlayer.OnVideoSizeChangedListener {
            override fun onVideoSizeChanged(width: Int, height: Int) {
                binding.videoTexture.onVideoSizeChanged(width, height)
            }
        })
        binding.videoTexture.setSurfaceTextureListener(surfaceTextureListener)

        // Order on prepare: the load-complete runnable, then onVideoPrepared, then the pause
        // check.
        player.setOnVideoPreparedListener(object : BaseVideoPlayer.OnVideoPreparedListener {
            override fun onPrepared() {
                onLoadCompleteListener()
                onVideoPrepared?.onPrepared()

                if (isPause) {//加载完成时，检查是否在其他界面打断了播放，如果打断了，就不能继续播放视频。但是视频资源的加载初始化是异步的，所以要检查play做处理
                    pause()
                }
            }
        })

        // Each player event is fanned out to every registered listener, tagged with the current
        // position.
        player.setOnVideoStateListener(object : BaseVideoPlayer.OnVideoStateListener {
            override fun onBufferingStart() {
                for (l in mOnVideoStateListeners) {
                    l.onBufferingStart(position)
                }
            }

            override fun onBufferingEnd() {
                for (l in mOnVideoStateListeners) {
                    l.onBufferingEnd(position)
                }
            }

            override fun onRenderingStart() {
                for (l in mOnVideoStateListeners) {
                    l.onRenderingStart(position)
                }
            }
        })
    }

    /**
     * Inflates the layout with a null parent and attachToRoot false, assigning it to binding after
     * the superclass step.
     */
    public override fun initBinding() {
        super.initBinding()
        binding = ViewVideoPlayerBinding.inflate(LayoutInflater.from(context), null, false)
    }

    /**
     * An empty URL returns before audio focus or the player are touched. Focus is requested on the
     * calling thread; the rest runs on Dispatchers.Default. The play button is hidden through post
     * so the change happens on the UI thread. If setting the source or playing throws, the
     * load-complete runnable still runs, so anything waiting on it is released.
     */
    fun start(data: ThemeData) {
        this.data = data
        var realUrl = data.videoUrl
        if (TextUtils.isEmpty(realUrl)) {
            return
        }

        requestAudioFocus()
        GlobalScope.launch(Dispatchers.Default) {
            realUrl = VideoCacheManager.getProxyUrl(realUrl)
            player.reset()
            player.setSurface(mSurface)
            setIsMute(VideoItemView.isMute)
            try {
                player.setVideoSource(realUrl)
                player.playVideo()
                binding.playButton.post { binding.playButton.visibility = View.GONE }
            } catch (e: Exception) {
                e.printStackTrace()
                onLoadCompleteListener()
            }
        }
    }

    /**
     * Same flow as start(data), but also records position for the listener events.
     */
    fun start(data: ThemeData, position: Int) {
        this.data = data
        this.position = position
        var realUrl = data.videoUrl

        if (realUrl.isEmpty()) {
            return
        }
        requestAudioFocus()

        GlobalScope.launch(Dispatchers.Default) {
            realUrl = VideoCacheManager.getProxyUrl(realUrl)
            player.reset()
            player.setSurface(mSurface)
            setIsMute(VideoItemView.isMute)
            try {
                player.setVideoSource(realUrl)
                player.playVideo()
                binding.playButton.post { binding.playButton.visibility = View.GONE }
            } catch (e: Exception) {
                e.printStackTrace()
                onLoadCompleteListener()
            }
        }
    }

    /**
     * Muting sets both channels to 0; unmuting restores full volume of 1 on both.
     */
    fun setIsMute(isMute: Boolean) {
        if (isMute) {
            player.setVolume(0f, 0f)
        } else {
            player.setVolume(1f, 1f)
        }
    }

    /**
     * Only one runnable is kept, and a later call replaces it. It runs when the video is prepared
     * and when start fails.
     */
    fun setLoadCompleteListener(preparedListener: Runnable) {
        this.loadCompleteListener = preparedListener
    }

    fun setLoadCompleteListener(preparedListener: Runnable, coverImg: android.widget.ImageView) {
        this.loadCompleteListener = preparedListener
    }

    private fun onLoadCompleteListener() {
        this.loadCompleteListener?.run()
    }

    /**
     * onResume(true) clears the user pause and resumes. onResume(false) sets isUserPause, so the
     * following onResume() returns at once.
     */
    fun onResume(isCancelUserPause: Boolean) {
        this.isUserPause = !isCancelUserPause
        onResume()
    }

    /**
     * isPause is cleared even when already playing. Notify, resume, mute, focus and hiding the
     * button happen only when the player is not playing.
     */
    fun onResume() {
        if (isUserPause) {
            return
        }

        isPause = false
        if (!player.isPlaying()) {
            notifyResume()
            player.resume()
            setIsMute(VideoItemView.isMute)
            requestAudioFocus()
            binding.playButton.visibility = View.GONE
        }
    }

    /**
     * Unconditional: notifies listeners and pauses even if nothing is playing. It leaves
     * isUserPause alone, so a later onResume() resumes playback.
     */
    fun onPause() {
        isPause = true
        notifyPause()
        player.pause()
    }

    /**
     * pause(true) marks a user pause. The play button and its animation appear only if the player
     * was playing. No listener is notified on this path.
     */
    fun pause(isUserPause: Boolean) {
        this.isUserPause = isUserPause
        isPause = true
        if (player.isPlaying()) {
            player.pause()
            binding.playButton.visibility = View.VISIBLE
            mPlayBtnAnimator.start()
        }
    }

    /**
     * Used for pauses not made by the user, including the prepared callback. It is ignored during
     * a user pause and notifies listeners only if the player was actually playing.
     */
    fun pause() {
        if (isUserPause) return
        isPause = true
        if (player.isPlaying()) {
            notifyPause()
            player.pause()
        }
    }

    /**
     * Bypasses both flags and all listeners, so a later onResume() resumes as long as isUserPause
     * is false.
     */
    fun forcePause() {
        player.pause()
    }

    fun reset() {
        player.reset()
        player.setSurface(mSurface)
    }

    fun isPlaying(): Boolean {
        if (data == null) {
            return false
        }

        return player.isPlaying()
    }

    /**
     * True only when themeData equals the current data and the player is playing. For example,
     * after start(a), isPlaying(b) is false even while a plays.
     */
    fun isPlaying(themeData: ThemeData): Boolean {
        if (data == null) {
            return false
        }
        val isPlaying = if (themeData?.equals(this.data) == true) {
            player.isPlaying()
        } else {
            false
        }
        return isPlaying
    }

    fun getDuration(): Long {
        val duration = player.getDuration()
        return duration
    }

    /**
     * Abandons focus with the same listener used for every request, which is how AudioManager
     * matches the request being dropped.
     */
    fun release() {
        player.release()
        val audioManager =
            Utils.getApp().getSystemService(Context.AUDIO_SERVICE) as AudioManager
        audioManager.abandonAudioFocus(AudioFocusListenerHolder.listener)
    }


    /**
     * Single callback slot, replaced on each call; it is invoked after the load-complete runnable.
     */
    fun setOnVideoPrepared(onVideoPrepared: OnVideoPrepared) {
        this.onVideoPrepared = onVideoPrepared
    }

    fun addOnVideoStateListener(listener: OnVideoStateListener) {
        this.mOnVideoStateListeners.add(listener)
    }

    fun removeVideoStateListener(listener: OnVideoStateListener) {
        this.mOnVideoStateListeners.remove(listener)
    }

    fun removeAllVideoStateListener() {
        this.mOnVideoStateListeners.clear()
    }

    /**
     * Only delegates to the superclass; releasing the player and audio focus is left to release().
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
    }

    /**
     * The first three callbacks carry the position from start. onUserPause comes from onPause()
     * and pause(), and onUserResume from onResume(); pause(Boolean) sends neither.
     */
    interface OnVideoStateListener {
        fun onBufferingStart(position: Int)

        fun onBufferingEnd(position: Int)

        fun onRenderingStart(position: Int)

        fun onUserPause()

        fun onUserResume()
    }

    /**
     * Invoked from the player's prepared callback, before the isPause check.
     */
    interface OnVideoPrepared {
        fun onPrepared()
    }
}
