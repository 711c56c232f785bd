/*
 * Plays a ringtone URI with the ringtone usage, holding at most one MediaPlayer; each play call
 * first releases the previous one.
 */
package callshow.common.function.player

import android.content.Context
import android.media.AudioAttributes
import android.media.MediaPlayer
import android.net.Uri
import android.util.Log

/** Plays a ringtone (once or looping) until stopped; a ringtone that cannot be played stays silent. */
class RingtonePlayer {

    private var player: MediaPlayer? = null

    fun play(context: Context, uri: Uri?, loop: Boolean) {
        // Releasing first means a null URI simply silences the current ringtone.
        stop()
        if (uri == null) {
            return
        }
        val mediaPlayer = MediaPlayer()
        player = mediaPlayer
        try {
            mediaPlayer.setAudioAttributes(
                AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_NOTIFICATION_RINGTONE).build()
            )
            mediaPlayer.setDataSource(context, uri)
            mediaPlayer.isLooping = loop
            mediaPlayer.setOnPreparedListener { it.start() }
            // Preparation is asynchronous and the prepared listener starts playback, so play
            // returns before any sound begins.
            mediaPlayer.prepareAsync()
        } catch (e: Exception) {
            // Any setup failure is logged and the player released.
            Log.w(RingtonePlayer::class.java.simpleName, "cannot play $uri", e)
            stop()
        }
    }

    fun stop() {
        player?.release()
        player = null
    }
}
