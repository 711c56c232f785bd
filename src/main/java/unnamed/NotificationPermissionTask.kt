/*
 * Runs one node of a handler chain that decides whether to show the notification-permission guide.
 * handle() passes control to the parent node when the guide is disabled or the daily-window check
 * holds. Otherwise it registers two bus observers tied to the lifecycle owner. It then shows the
 * guide when the saved timestamp is from before today, or when the saved guide level is lower than
 * the current one. Showing the guide stores the current time and starts an A/B test fetch. The
 * companion extension reports a permission result as one of two events.
 */
package unnamed

import androidx.lifecycle.LifecycleOwner
import callshow.common.function.ab.CommonABTestManager
import callshow.common.function.permission.notification.ViewVisibilityHelper
import callshow.common.util.ext.CalendarExt
import com.quavafen.callmodule.guide.GuideManager
import com.quavafen.callmodule.guide.GuideTimer
import com.quavafen.callshow.StringDecoder
import com.obraren.tool.core.bus.EventBus
import com.obraren.tool.utils.PreferenceUtils
import java.util.Calendar

/** 处理授予通知权限流程 */
class NotificationPermissionTask(
    val lifecycleOwner: LifecycleOwner,
    private val isDayFirst: Boolean
) : ChainNode() {

    private fun showGuideDialog() {
        GuideManager.prefs.saveTimeMillis(System.currentTimeMillis())
        // The wrapper is built with this task, so the A/B callback can reach it.
        val abTestWrapper = CallNoticeBarShowABTestWrapper(this)
        CommonABTestManager.fetchABTest(388, abTestWrapper)
    }


    override fun handle() {
        val prefs = GuideManager.prefs
        val enabled = GuideManager.getGuideEnabled()
        val inTimeRange = GuideTimer.isWithinDailyWindow()

        // Both skip cases hand control back before any observer is registered, so a skipped run
        // leaves no subscriptions behind.
        if (inTimeRange || !enabled) {
            //跳过引导流程
            getParent()?.handle()
            return
        }

        // 动态监听
        EventBus.observe(
            StringDecoder.decode(""),
            lifecycleOwner,
            ReloadChangeObserver(this)
        )
        EventBus.observe(
            StringDecoder.decode(""),
            lifecycleOwner,
            RetryChangeObserver(this)
        )
        val saveTime = PreferenceUtils.getLong(StringDecoder.decode(""), 0L)
        // A missing value reads as 0, which is always before today's start, so a first run resets
        // the level and shows the guide.
        if (saveTime < CalendarExt.startOfDayMillis(Calendar.getInstance())) {
            prefs.saveGuideLevel(0)
            showGuideDialog()
        } else {
            val guideLevel = prefs.getGuideLevelSaved()
            val currentGuideLevel = GuideManager.getGuideLevel()
            // For example, saved 1 and current 2 shows the guide again, while saved 2 and current
            // 2 continues the chain.
            if (guideLevel < currentGuideLevel) {
                showGuideDialog()
            } else {
                getParent()?.handle()
            }
        }
    }


    companion object {
        @JvmStatic
        fun NotificationPermissionTask.onPermissionResult(requestCode: Int, permission: String?) {
            // The comparison ignores case, and a null permission counts as not granted.
            val granted = StringDecoder.decode("").equals(permission, true)
            // Only a grant outside the day-first case sends the plain event; every denial, and a
            // day-first grant, sends the event with a false value and isDayFirst.
            if (!this.isDayFirst && granted) {
                ViewVisibilityHelper.reportEvent(StringDecoder.decode(""))
            } else {
                ViewVisibilityHelper.reportEventWithParams(
                    StringDecoder.decode(""),
                    StringDecoder.decode("") to false,
                    StringDecoder.decode("") to isDayFirst
                )
            }
        }
    }
}
