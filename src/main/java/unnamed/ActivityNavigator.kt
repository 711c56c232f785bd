/*
 * Starts an activity of the given class, putting each key-value pair into an extras Bundle through
 * ViewVisibilityHelper.putPair.
 */
package unnamed

import android.content.Context
import android.content.Intent
import android.os.Bundle
import callshow.common.function.permission.notification.ViewVisibilityHelper

/** Starts an activity with the pairs as its extras. */
object ActivityNavigator {

    @JvmStatic
    fun startActivity(context: Context, cls: Class<*>, pairs: Array<out Pair<String, Any?>>) {
        val extras = Bundle()
        pairs.forEach { ViewVisibilityHelper.putPair(extras, it) }
        context.startActivity(Intent(context, cls).putExtras(extras))
    }
}
