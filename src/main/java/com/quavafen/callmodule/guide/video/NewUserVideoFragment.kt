/*
 * Shows one theme's cover image and video as a selectable item, starting playback on the first
 * resume and resuming it on later ones. The VideoPlayerView is built with its listeners in
 * initView but is only added to flVideoContainer and started on the first onResume. Load
 * completion posts an EventBus event, shows the cover and hides the progress view. onResume and
 * onPause switch the root between selected and unselected backgrounds and paddings, and onDestroy
 * releases the player.
 */
package com.quavafen.callmodule.guide.video

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import callshow.common.function.permission.notification.hide
import callshow.common.function.permission.notification.show
import callshow.common.util.PlaceholderResolver
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.BitmapTransitionOptions
import com.bumptech.glide.request.RequestOptions
import com.quavafen.callmodule.R
import com.quavafen.callmodule.data.model.ThemeData
import com.quavafen.callmodule.databinding.FragmentNewUserVideoBinding
import com.quavafen.callmodule.ui.media.VideoPlayerView
import com.quavafen.callshow.StringDecoder
import com.obraren.tool.base.fragment.AbstractFragment
import com.obraren.tool.core.bus.EventBus

class NewUserVideoFragment : AbstractFragment<ViewBinding>() {

    /**
     * Read lazily, first in initView. A missing argument throws NullPointerException and a value
     * of another type throws ClassCastException, so this never actually yields null.
     */
    private val themeData:ThemeData? by lazy(LazyThreadSafetyMode.NONE) {
        arguments?.get(StringDecoder.decode(""))?.let {
            it as ThemeData
        } ?: throw NullPointerException(StringDecoder.decode(""))
    }

    /**
     * Separates the first onResume, which attaches and starts the player, from later ones, which
     * only post an event and resume it.
     */
    private var firstResume = true
    /**
     * Created in initView, attached to the layout only on the first resume and released in
     * onDestroy.
     */
    private var videoPlayer : VideoPlayerView?= null;
    override fun getBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding {
        return FragmentNewUserVideoBinding.inflate(inflater)
    }

    override fun initData() {
    }

    override fun initView() {
        // Listeners are registered here, before the first resume starts playback, so the
        // load-complete callback is in place when the video loads.
        videoPlayer = VideoPlayerView(requireContext()).also {
            it.setLoadCompleteListener {
                onVideoLoadComplete()
            }
            it.addOnVideoStateListener(object : VideoPlayerView.OnVideoStateListener {
                // A user pause hides the cover image, and a user resume shows it again.
                override fun onUserPause() {
                    StringDecoder.decode("")
                    StringDecoder.decode("")
                    (binding as FragmentNewUserVideoBinding).ivCover.hide()
                }

                override fun onUserResume() {
                    StringDecoder.decode("")
                    StringDecoder.decode("")
                    (binding as FragmentNewUserVideoBinding).ivCover.show()
                }

                override fun onBufferingStart(currentTime: Int) {
                }

                override fun onBufferingEnd(currentTime: Int) {
                }

                override fun onRenderingStart(currentTime: Int) {
                }
            })
        }

        // 加载视频封面图
        Glide.with(this)
            .asBitmap()
            .placeholder(PlaceholderResolver.getPlaceholder())
            .override((binding as FragmentNewUserVideoBinding).ivCover.width, (binding as FragmentNewUserVideoBinding).ivCover.height)
            .transition(BitmapTransitionOptions.withCrossFade())
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .apply(RequestOptions().encodeQuality(80))
            .load(themeData?.detailCoverUrl)
            .into((binding as FragmentNewUserVideoBinding).ivCover)
    }


    /**
     * Called from the player's load-complete listener; it posts an EventBus event, shows the cover
     * and removes the loading indicator shown on the first resume.
     */
    private fun onVideoLoadComplete(){
        EventBus.post(StringDecoder.decode(""), "")
        (binding as FragmentNewUserVideoBinding).ivCover.show()
        (binding as FragmentNewUserVideoBinding).progressView.hide()
    }
    override fun onResume() {
        super.onResume()
        themeData?.let {
            // Only the first resume adds the player to the container; a second addView of the same
            // view would fail because it already has a parent.
            if(firstResume) {
                // 首次进入时开始播放
                firstResume = false
                (binding as FragmentNewUserVideoBinding).progressView.show(StringDecoder.decode(""))
                (binding as FragmentNewUserVideoBinding).flVideoContainer.addView(videoPlayer)
                // The player receives the whole ThemeData and decides what to play from it.
                videoPlayer?.start(it)

            }
            else {
                // 继续播放
                EventBus.post(StringDecoder.decode(""), "")
                // Later resumes continue the paused player instead of restarting it.
                videoPlayer?.onResume()
            }
        }
        (binding as FragmentNewUserVideoBinding).root.setBackgroundResource(R.drawable.bg_new_user_video_item_select)
        // 增加间距
        resources.getDimensionPixelOffset(R.dimen.base_dp_4).let {
            (binding as FragmentNewUserVideoBinding).root.setPadding(it, it, it, it)
        }
    }

    /**
     * Reverses onResume: playback pauses, the background switches to the unselected drawable and
     * the padding shrinks from base_dp_4 to base_dp_2.
     */
    override fun onPause() {
        super.onPause()
        videoPlayer?.pause()

        (binding as FragmentNewUserVideoBinding).root.setBackgroundResource(R.drawable.bg_new_user_video_item_unselect)
        // 恢复间距
        resources.getDimensionPixelOffset(R.dimen.base_dp_2).let {
            (binding as FragmentNewUserVideoBinding).root.setPadding(it, it, it, it)
        }
    }

    override fun onDestroy() {
        // The player is released before the fragment's own teardown; it is null only if initView
        // never ran.
        videoPlayer?.release()
        super.onDestroy()
    }
}
