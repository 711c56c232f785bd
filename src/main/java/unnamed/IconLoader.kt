package unnamed

import android.view.View
import android.widget.ImageView

/** The top tabs' icons: the selected tab's animated icon shows, the others hide; a tab with no icon of its own hides it. */
object IconLoader {

    @JvmStatic
    fun show(view: View) {
        view.visibility = View.VISIBLE
    }

    @JvmStatic
    fun hide(view: View) {
        view.visibility = View.GONE
    }

    @JvmStatic
    fun load(view: ImageView) = hide(view)
}
