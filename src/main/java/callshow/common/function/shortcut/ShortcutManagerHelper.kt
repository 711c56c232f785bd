/*
 * Builds shortcuts whose intent is the app's launch intent, carrying the shortcut type name and
 * the app label. These shortcuts are then added as dynamic shortcuts or pinned, and buildShortcut
 * picks the id from the type.
 */
package callshow.common.function.shortcut

import android.app.Activity
import android.content.Intent
import androidx.core.content.pm.ShortcutInfoCompat
import androidx.core.content.pm.ShortcutManagerCompat
import androidx.core.graphics.drawable.IconCompat

/** Desktop shortcuts that open the app's launch screen with their [ShortcutType]. */
object ShortcutManagerHelper {

    private const val SHORTCUT_ID = "call_show_shortcut"

    private const val DYNAMIC_SHORTCUT_ID = "call_show_dynamic_shortcut"

    private fun buildShortcut(activity: Activity, type: ShortcutType): ShortcutInfoCompat {
        val label = activity.applicationInfo.loadLabel(activity.packageManager).toString()
        // Shortcut intents must have an action, so VIEW is set even on the empty Intent used when
        // the package has no launch intent.
        val intent = (activity.packageManager.getLaunchIntentForPackage(activity.packageName) ?: Intent())
            .setAction(Intent.ACTION_VIEW)
            .putExtra("shortcut_type", type.name)
            .putExtra("shortcut_name", label)
        // THEME_SHORTCUT gets the dynamic id; every other type, including PINNED_SHORTCUT, gets
        // call_show_shortcut.
        val id = if (type == ShortcutType.THEME_SHORTCUT) DYNAMIC_SHORTCUT_ID else SHORTCUT_ID
        return ShortcutInfoCompat.Builder(activity, id)
            .setShortLabel(label)
            .setIcon(IconCompat.createWithResource(activity, activity.applicationInfo.icon))
            .setIntent(intent)
            .build()
    }

    /** Adds the app's dynamic shortcut (long press on the app icon). */
    @JvmStatic
    fun createShortcut(activity: Activity) {
        ShortcutManagerCompat.removeDynamicShortcuts(activity, listOf(SHORTCUT_ID))
        ShortcutManagerCompat.addDynamicShortcuts(activity, listOf(buildShortcut(activity, ShortcutType.THEME_SHORTCUT)))
    }

    /** Asks the launcher to pin the desktop shortcut, or refreshes the one already pinned. */
    @JvmStatic
    fun pinShortcut(activity: Activity, pinned: Boolean) {
        val shortcut = buildShortcut(activity, ShortcutType.PINNED_SHORTCUT)
        if (pinned) {
            // An update only changes an existing shortcut with the same id; nothing is pinned
            // here.
            ShortcutManagerCompat.updateShortcuts(activity, listOf(shortcut))
        } else if (ShortcutManagerCompat.isRequestPinShortcutSupported(activity)) {
            // No callback is passed, so the user's choice is not reported; on unsupported
            // launchers nothing happens.
            ShortcutManagerCompat.requestPinShortcut(activity, shortcut, null)
        }
    }
}
