package callshow.common.util

import android.os.Build

/** What the system's status bar can't do: a transparent bar before Lollipop, dark icons before Marshmallow. */
object StatusBarSupport {

    @JvmStatic
    fun hasPrimaryLimit(): Boolean = Build.VERSION.SDK_INT < Build.VERSION_CODES.M

    @JvmStatic
    fun hasSecondaryLimit(): Boolean = Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP
}
