package unnamed

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import callshow.common.function.permission.notification.ViewVisibilityHelper

/** Opens an activity with the given pairs as its intent's extras. */
object ActivityNavigator {

    @JvmStatic
    fun start(context: Context, clazz: Class<*>, vararg pairs: Pair<String, Any?>) {
        startActivity(context, clazz, arrayOf(*pairs))
    }

    @JvmStatic
    fun startActivity(context: Context, clazz: Class<*>, pairs: Array<out Pair<String, Any?>>) {
        val extras = Bundle()
        pairs.forEach { ViewVisibilityHelper.putPair(extras, it) }
        val intent = Intent(context, clazz).putExtras(extras)
        if (context !is Activity) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        context.startActivity(intent)
    }
}
