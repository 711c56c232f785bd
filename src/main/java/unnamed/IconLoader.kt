package unnamed

import android.view.View
import android.widget.ImageView
import callshow.common.function.permission.notification.ViewVisibilityHelper

/** The top tabs' icons: the selected tab's animated icon shows, the others hide; a tab with no icon of its own hides it. */
object IconLoader {

    @JvmStatic
    fun show(view: View) = ViewVisibilityHelper.show(view)

    @JvmStatic
    fun hide(view: View) = ViewVisibilityHelper.hide(view)

    @JvmStatic
    fun load(view: ImageView) = hide(view)
}
