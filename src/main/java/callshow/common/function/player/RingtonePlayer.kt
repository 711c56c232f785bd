package callshow.common.function.player

import android.content.Context
import android.media.AudioAttributes
import android.media.MediaPlayer
import android.net.Uri
import java.io.IOException

/** Plays a ringtone through the ringtone stream until stopped. */
class RingtonePlayer {

    private var mediaPlayer: MediaPlayer? = null

    fun play(context: Context, uri: Uri, loop: Boolean) {
        stop()
        val player = MediaPlayer()
        player.setAudioAttributes(
            AudioAttributes.Builder()
                .setUsage(AudioAttributes.USAGE_NOTIFICATION_RINGTONE)
                .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                .build()
        )
        try {
            player.setDataSource(context, uri)
        } catch (e: IOException) {
            player.release()
            return
        }
        player.isLooping = loop
        player.setOnPreparedListener { it.start() }
        player.prepareAsync()
        mediaPlayer = player
    }

    fun stop() {
        mediaPlayer?.run {
            if (isPlaying) stop()
            release()
        }
        mediaPlayer = null
    }
}
