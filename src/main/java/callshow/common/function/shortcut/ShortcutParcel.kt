package callshow.common.function.shortcut

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** A launch from a shortcut, widget or notification: its source, name and the route (and tab) it opens. */
@Parcelize
data class ShortcutParcel(
    val type: ShortcutType,
    val name: String,
    val jumpPath: String = "",
    val jumpTab: String = "",
    val id: Int = 0
) : Parcelable
