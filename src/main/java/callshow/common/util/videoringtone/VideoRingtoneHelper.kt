package callshow.common.util.videoringtone

import android.app.Activity
import android.content.ContentValues
import android.content.Context
import android.net.Uri

/**
 * The system's video ringtone (the theme manager's incall provider, read back by its column "path"):
 * where the system holds it, the call show is set there instead of through the app's own call screen.
 * isAvailable, isEnabled, isRingtoneEnabled, isVideoRingtoneEnabled, hasVideoRingtone, isPermissionGranted
 * and isVideoRingtoneSet are the callers' names for isSupported.
 */
object VideoRingtoneHelper {

    private const val AUTHORITY = "com.android.thememanager.incall"
    private val uri: Uri = Uri.parse("content://$AUTHORITY")

    /** Whether this system has the video-ringtone provider. */
    @JvmStatic
    fun isSupported(context: Context): Boolean =
        context.packageManager.resolveContentProvider(AUTHORITY, 0) != null

    @JvmStatic fun isAvailable(context: Context) = isSupported(context)
    @JvmStatic fun isEnabled(context: Context) = isSupported(context)
    @JvmStatic fun isRingtoneEnabled(context: Context) = isSupported(context)
    @JvmStatic fun isVideoRingtoneEnabled(context: Context) = isSupported(context)
    @JvmStatic fun hasVideoRingtone(context: Context) = isSupported(context)
    @JvmStatic fun isPermissionGranted(context: Context) = isSupported(context)
    @JvmStatic fun isVideoRingtoneSet(context: Context) = isSupported(context)

    /** Hands the video at [path] to the system as its video ringtone; [callback] tells whether it took it. */
    @JvmStatic
    fun setVideoRingtone(activity: Activity, path: String, callback: (Boolean) -> Unit) {
        val handled = try {
            activity.contentResolver.insert(uri, ContentValues().apply { put("path", path) }) != null
        } catch (e: Exception) {
            false
        }
        callback(handled)
    }
}
