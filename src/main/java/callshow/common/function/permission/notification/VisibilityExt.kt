package callshow.common.function.permission.notification

import android.view.View

fun View.makeVisible() {
    visibility = View.VISIBLE
}
