/*
 * Shows a bottom-anchored notification guide that plays a sound and closes after four seconds, on
 * a tap, or on back. The companion shouldShow flag gates each start, so a launch without the flag
 * set finishes at once.
 */
package callshow.common.function.permission.notification

import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import callshow.common.R
import callshow.common.databinding.ActivityNotificationPermissionGuideBinding
import callshow.common.function.player.XPlayer
import com.obraren.tool.base.activity.AbstractActivity
import com.obraren.tool.utils.ThreadUtils2

class NotificationPermissionGuideActivity: AbstractActivity<ActivityNotificationPermissionGuideBinding>() {

    companion object{
        /**
         * ShowGuideRunnable sets this to true right before the start, and initData clears it once
         * the close is scheduled.
         */
        var shouldShow = false
    }

    override fun getBinding(inflater: LayoutInflater): ActivityNotificationPermissionGuideBinding {
        return ActivityNotificationPermissionGuideBinding.inflate(inflater)
    }

    override fun initView() {
        if (!shouldShow){
            finish()
            return
        }
        // Clears the decor padding and docks the window full width at the bottom, sized to its
        // content.
        window.decorView.setPadding(0,0,0,0)
        val attributes = window.attributes
        attributes.width = ViewGroup.LayoutParams.MATCH_PARENT
        attributes.height = ViewGroup.LayoutParams.WRAP_CONTENT
        attributes.gravity = Gravity.BOTTOM
        window.attributes = attributes
        ViewVisibilityHelper.trackGuideEvent("展示")
        binding.root.setOnClickListener(CloseClickListener(this))
    }

    override fun initData() {
        // Repeats initView's guard so that nothing plays and no close is scheduled when the flag
        // is false.
        if (!shouldShow){
            return
        }
        XPlayer.play(this, R.raw.guide_notification_permission)
        ThreadUtils2.postOnMainThreadDelayed(AutoCloseRunnable(this), 4000)
        shouldShow = false
    }

    /**
     * The close is tracked after super, which finishes the activity by default.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        ViewVisibilityHelper.trackGuideEvent("关闭")
        ViewVisibilityHelper.trackGuideExit("物理返回")
    }
}
