/*
 * Gathers small helpers: visibility setters, Sensors event reports, the notification switch and
 * router navigation. Every tracking method builds its properties in reportEventWithParams and
 * sends them with SensorsHelper.track2. Every navigation method fills a Bundle through putPair
 * before building the ARouter route.
 */
package callshow.common.function.permission.notification

import android.content.Context
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import androidx.core.app.NotificationManagerCompat
import com.alibaba.android.arouter.launcher.ARouter
import com.obraren.tool.statistics.SensorsHelper
import org.json.JSONObject
import java.io.Serializable

/**
 * 公共小工具：视图显隐、神策打点、通知开关、Bundle 参数与 ARouter 跳转
 */
object ViewVisibilityHelper {

    @JvmStatic
    fun visible(view: View) {
        view.visibility = View.VISIBLE
    }

    @JvmStatic
    fun invisible(view: View) {
        view.visibility = View.INVISIBLE
    }

    @JvmStatic
    fun gone(view: View) {
        view.visibility = View.GONE
    }

    /**
     * show and showView are aliases of visible, and hide and hideView are aliases of gone, so a
     * hidden view takes no layout space.
     */
    @JvmStatic
    fun show(view: View) = visible(view)

    @JvmStatic
    fun showView(view: View) = visible(view)

    @JvmStatic
    fun hide(view: View) = gone(view)

    @JvmStatic
    fun hideView(view: View) = gone(view)

    /** 通知权限引导页的展示、关闭 */
    @JvmStatic
    fun trackGuideEvent(action: String) = reportEventWithParams("notification_guide", "action" to action)

    /** 通知权限引导页的关闭原因 */
    @JvmStatic
    fun trackGuideExit(reason: String) = reportEventWithParams("notification_guide_exit", "reason" to reason)

    @JvmStatic
    fun trackEvent(event: String, pair: Pair<String, Any>) = reportEventWithParams(event, pair)

    @JvmStatic
    fun track(event: String, pair: Pair<String, Boolean>) = reportEventWithParams(event, pair)

    @JvmStatic
    fun reportClick(event: String, title: String, label: String) = reportEventWithParams(event, "title" to title, "label" to label)

    @JvmStatic
    fun reportPushEvent(event: String, title: String, label: String) = reportEventWithParams(event, "title" to title, "label" to label)

    @JvmStatic
    fun reportEvent(event: String) = reportEventWithParams(event)

    /**
     * Each pair becomes one JSON property. A later pair with the same key overwrites an earlier
     * one, and a null value leaves the key out, as org.json's put does. For example,
     * reportClick("e", "t", "l") sends {"title":"t","label":"l"}.
     */
    @JvmStatic
    fun reportEventWithParams(event: String, vararg pairs: Pair<String, Any?>) {
        val properties = JSONObject()
        for ((key, value) in pairs) {
            properties.put(key, value)
        }
        SensorsHelper.track2(event, properties)
    }

    @JvmStatic
    fun isNotificationEnabled(context: Context): Boolean = NotificationManagerCompat.from(context).areNotificationsEnabled()

    @JvmStatic
    fun putPair(bundle: Bundle, pair: Pair<String, Any?>) {
        val (key, value) = pair
        // Order matters here. String and the boxed numbers are Serializable too, so they are
        // matched before the Serializable branch to keep their own types. An object that is both
        // Parcelable and Serializable is stored as Parcelable. A null value is stored as a null
        // String, and any other type as its toString().
        when (value) {
            null -> bundle.putString(key, null)
            is String -> bundle.putString(key, value)
            is Int -> bundle.putInt(key, value)
            is Long -> bundle.putLong(key, value)
            is Boolean -> bundle.putBoolean(key, value)
            is Float -> bundle.putFloat(key, value)
            is Double -> bundle.putDouble(key, value)
            is Parcelable -> bundle.putParcelable(key, value)
            is Serializable -> bundle.putSerializable(key, value)
            else -> bundle.putString(key, value.toString())
        }
    }

    /** 按路由路径打开页面，参数放进 Bundle；没有路径时不打开 */
    @JvmStatic
    fun navigate(path: String, vararg pairs: Pair<String, Any?>) {
        // An empty path returns before the router is touched.
        if (path.isEmpty()) return
        val bundle = Bundle()
        for (pair in pairs) {
            putPair(bundle, pair)
        }
        ARouter.getInstance().build(path).with(bundle).navigation()
    }

    @JvmStatic
    fun navigateTo(path: String, pair: Pair<String, Parcelable>) = navigate(path, pair)

    @JvmStatic
    fun navigateWith(path: String, pair: Pair<String, Any?>) = navigate(path, pair)

    @JvmStatic
    fun navigation(path: String, pair: Pair<String, Any?>) = navigate(path, pair)
}
