package callshow.common.util

import android.media.MediaCodec
import android.media.MediaExtractor
import android.media.MediaFormat
import android.media.MediaMuxer
import java.io.File
import java.nio.ByteBuffer

/** Takes the sound track out of a video file, to be used as a ringtone. */
object AudioExtractor {

    /**
     * Writes the first audio track of videoPath to audioPath (MPEG-4 audio) and a copy of it to copyPath.
     * Returns whether the sound track was written.
     */
    @JvmStatic
    fun extractAudio(videoPath: String, audioPath: String, copyPath: String): Boolean {
        val extractor = MediaExtractor()
        var muxer: MediaMuxer? = null
        try {
            extractor.setDataSource(videoPath)
            val track = (0 until extractor.trackCount).firstOrNull {
                extractor.getTrackFormat(it).getString(MediaFormat.KEY_MIME)?.startsWith("audio/") == true
            } ?: return false
            extractor.selectTrack(track)
            File(audioPath).parentFile?.mkdirs()
            muxer = MediaMuxer(audioPath, MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4)
            val outTrack = muxer.addTrack(extractor.getTrackFormat(track))
            muxer.start()
            val buffer = ByteBuffer.allocate(1024 * 1024)
            val info = MediaCodec.BufferInfo()
            while (true) {
                val size = extractor.readSampleData(buffer, 0)
                if (size < 0) break
                info.set(0, size, extractor.sampleTime, extractor.sampleFlags)
                muxer.writeSampleData(outTrack, buffer, info)
                extractor.advance()
            }
            muxer.stop()
            File(copyPath).parentFile?.mkdirs()
            File(audioPath).copyTo(File(copyPath), true)
            return true
        } catch (e: Exception) {
            return false
        } finally {
            extractor.release()
            try {
                muxer?.release()
            } catch (ignore: Exception) {
            }
        }
    }
}
