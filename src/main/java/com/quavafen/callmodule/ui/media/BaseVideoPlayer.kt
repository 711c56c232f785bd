/*
 * Abstract base for video players: it keeps the source path, two state flags and one slot per
 * listener kind, while subclasses implement playback, surface binding, volume and release. The
 * setters only store values in protected fields for subclasses to read, so setting a listener
 * again replaces the earlier one.
 */
package com.quavafen.callmodule.ui.media

import android.view.Surface
import android.view.SurfaceHolder

abstract class BaseVideoPlayer {
    protected var mVideoSource = ""
    /**
     * Flags that only subclasses change; nothing in this class reads them.
     */
    protected var bCanPlay = false
    protected var bPause = false
    protected var mOnVideoPreparedListener: OnVideoPreparedListener? = null
    protected var mOnVideoCompleteListener: OnVideoCompleteListener? = null
    protected var mOnVideoSizeChangedListener: OnVideoSizeChangedListener? = null
    protected var mOnVideoStateListener: OnVideoStateListener? = null

    interface OnVideoPreparedListener {
        fun onPrepared()
    }

    interface OnVideoSizeChangedListener {
        fun onVideoSizeChanged(videoWidth: Int, videoHeight: Int)
    }

    /**
     * Declared fun interface, so unlike the other listeners it accepts a Kotlin lambda.
     */
    fun interface OnVideoCompleteListener {
        fun onCompletion()
    }

    interface OnVideoStateListener {
        fun onRenderingStart()

        fun onBufferingStart()

        fun onBufferingEnd()
    }

    open fun setOnVideoPreparedListener(videoPreparedListener: OnVideoPreparedListener) {
        mOnVideoPreparedListener = videoPreparedListener
    }

    open fun setOnVideoCompleteListener(videoCompleteListener: OnVideoCompleteListener) {
        mOnVideoCompleteListener = videoCompleteListener
    }

    open fun setOnVideoSizeChangedListener(videoSizeChangedListener: OnVideoSizeChangedListener) {
        mOnVideoSizeChangedListener = videoSizeChangedListener
    }

    open fun setOnVideoStateListener(videoStateListener: OnVideoStateListener) {
        mOnVideoStateListener = videoStateListener
    }

    /**
     * Stores the path only; nothing is prepared or played here.
     */
    open fun setVideoSource(path: String) {
        mVideoSource = path
    }

    abstract fun canPlay(): Boolean
    abstract fun playVideo()
    abstract fun stopVideo()
    abstract fun getCurrentPosition(): Long
    abstract fun getDuration(): Long
    abstract fun pause()
    abstract fun resume()
    abstract fun setSurface(surface: Surface?)
    abstract fun setDisplay(surfaceHolder: SurfaceHolder)
    abstract fun isPlaying(): Boolean
    abstract fun release()
    abstract fun setVolume(leftVolume: Float, rightVolume: Float)
    abstract fun reset()
}
