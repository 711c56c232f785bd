/*
 * Plays a raw sound once and releases its player on completion; if create fails, nothing plays.
 */
package callshow.common.function.player

import android.content.Context
import android.media.MediaPlayer
import androidx.annotation.RawRes

/**
 * 播放一段短的 raw 音频，播完释放
 */
object XPlayer {

    @JvmStatic
    fun play(context: Context, @RawRes resId: Int) {
        val player = MediaPlayer.create(context, resId) ?: return
        player.setOnCompletionListener { it.release() }
        player.start()
    }
}
