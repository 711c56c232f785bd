/*
 * One full page of the theme detail pager. It inflates view_video_item, shows the theme's cover
 * until the attached player reports it is prepared, and lets taps toggle mute and pause. The mute
 * flag and duration live in the companion, so every page shares them, but a mute tap is applied
 * only to this page's player and icon. data must be set before loadPageDetails and the two reset
 * methods, or they show nothing or show the "not current" state.
 */
package com.quavafen.callmodule.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.quavafen.callmodule.R
import com.quavafen.callmodule.data.model.ThemeData
import com.quavafen.callmodule.ui.fragment.ThemeShowFragment
import com.quavafen.callmodule.ui.media.VideoPlayerView

/**
 * 主题详情页的一页：封面、播放器容器和两侧的操作按钮
 */
class VideoItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    /**
     * These fields are shared by all pages and all adapters in the process.
     */
    companion object {
        /** 所有页面共用的静音状态 */
        @JvmStatic
        var isMute = false

        /** 正在播放的视频时长（毫秒） */
        @JvmStatic
        var duration: Long = 0

        /** 详情页被隐藏时为 true（播放器不在屏幕上） */
        var isPlayerNoVisible = false
            /**
             * Can be changed from outside only through setPlayerNoVisible.
             */
            private set

        @JvmStatic
        fun setPlayerNoVisible(noVisible: Boolean) {
            isPlayerNoVisible = noVisible
        }
    }

    var data: ThemeData? = null
    private var playerView: VideoPlayerView? = null
    /**
     * Whether a tap on this page paused playback; each tap on the video area flips it.
     */
    private var clickPause = false

    init {
        LayoutInflater.from(context).inflate(R.layout.view_video_item, this, true)
        findViewById<View>(R.id.view_video_item_voice_switch).setOnClickListener {
            // Flips the shared flag, applies it to this page's player if one is attached, then
            // updates the icon to match.
            isMute = !isMute
            playerView?.setIsMute(isMute)
            setMuteIcon()
        }
        findViewById<View>(R.id.view_video_item_video_parent).setOnClickListener {
            setClickPauseStatus(!clickPause)
        }
    }

    fun setPlayerView(player: VideoPlayerView) {
        playerView = player
        player.setOnVideoPrepared(object : VideoPlayerView.OnVideoPrepared {
            override fun onPrepared() {
                // Hides the cover and stores the duration in the shared field, so the player that
                // was prepared last sets the duration.
                duration = player.getDuration()
                findViewById<View>(R.id.view_video_item_cover).visibility = View.GONE
            }
        })
    }

    fun setMuteIcon() {
        findViewById<ImageView>(R.id.view_video_item_voice_switch).isSelected = isMute
    }

    /** 点击暂停/继续播放 */
    fun setClickPauseStatus(pause: Boolean) {
        clickPause = pause
        // Without an attached player, only the flag changes.
        if (pause) playerView?.pause(true) else playerView?.onResume(true)
    }

    fun setClassifyTitle(title: String) {
        findViewById<TextView>(R.id.view_video_item_classify).text = title
    }

    fun resetSetShowBtnText() {
        // Null data counts as not the current theme.
        findViewById<ImageTextView>(R.id.view_wallpaper_item).setThemeResource(data?.isCurrentTheme == true)
    }

    fun resetWxShowBtnText() {
        findViewById<View>(R.id.view_video_item_set_show_preview).isSelected = data?.isCurrentWechatTheme == true
    }

    /** 显示这一页的封面与标题 */
    fun loadPageDetails(position: Int, fragment: ThemeShowFragment) {
        // Does nothing until data is set.
        val theme = data ?: return
        val cover = findViewById<ImageView>(R.id.view_video_item_cover)
        cover.visibility = View.VISIBLE
        // Falls back to coverUrl when detailCoverUrl is empty; Glide ties the load to the
        // fragment's lifecycle.
        Glide.with(fragment).load(theme.detailCoverUrl.ifEmpty { theme.coverUrl }).into(cover)
        setClassifyTitle(theme.title)
    }
}
