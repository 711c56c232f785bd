package callshow.common.util

import android.media.AudioManager

/**
 * 播放器申请和放弃音频焦点时共用的同一个监听器（放弃时须传入申请时那一个）
 */
object AudioFocusListenerHolder {
    /**
     * Its callback does nothing on any focus change.
     */
    @JvmField
    val listener = AudioManager.OnAudioFocusChangeListener { }
}
