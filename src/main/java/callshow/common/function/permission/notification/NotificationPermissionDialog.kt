/*
 * Shows a dialog asking the user to turn on notifications, tagging every tracked event with the
 * caller's "from" argument. Confirm and cancel both launch the system notification settings
 * through a result launcher registered in initView, then start the guide activity 500 ms later.
 * When settings returns, the result handler checks the real notification state, tracks success or
 * failure, calls the shared PermissionCallbacks callback on success, and dismisses. The close
 * button dismisses without any of this.
 */
package callshow.common.function.permission.notification

import android.content.ActivityNotFoundException
import android.graphics.Color
import android.graphics.Rect
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import callshow.common.R
import callshow.common.base.BaseFragmentDialog
import callshow.common.databinding.DialogNotificationPermissionBinding
import com.xm.ark.base.utils.toast.ToastUtils
import com.obraren.tool.utils.ThreadUtils2
import unnamed.EventTracker
import unnamed.PermissionCallbacks

class NotificationPermissionDialog: BaseFragmentDialog<DialogNotificationPermissionBinding>() {

    /**
     * Read once, on first use, from the "key_from" argument; with no argument the tracked page
     * becomes "null页面".
     */
    private val from by lazy(LazyThreadSafetyMode.NONE){ arguments?.get("key_from") as String? }

    /**
     * initView assigns this; a launch before initView runs throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var notificationSettingLauncher: ActivityResultLauncher<Unit?>

    override fun getBinding(inflate: LayoutInflater, group: ViewGroup?): DialogNotificationPermissionBinding {
        return DialogNotificationPermissionBinding.inflate(inflate)
    }

    /**
     * Adds base_dp_8 of padding on the left and right and none at the top or bottom.
     */
    override fun getPadding(): Rect = Rect(resources.getDimensionPixelSize(R.dimen.base_dp_8),0,resources.getDimensionPixelSize(R.dimen.base_dp_8),0)

    override fun initView(savedInstanceState: Bundle?) {
        EventTracker.track("vivo权限申请","${from}页面","展示")
        notificationSettingLauncher = registerForActivityResult(NotificationSettingResult()){ onPermissionResult(it) }
        // The span offsets are fixed to this text: 0–5 covers "一键开启，" in dark gray, 5–9 covers
        // "[红包]" in red, and 9 to the end is gray again. Changing the text means changing these
        // offsets.
        val builder = SpannableStringBuilder("一键开启，[红包]不再错过")
        builder.setSpan(ForegroundColorSpan(Color.parseColor("#333333")),0,5,Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        builder.setSpan(ForegroundColorSpan(Color.parseColor("#FE3227")),5,9,Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        builder.setSpan(ForegroundColorSpan(Color.parseColor("#333333")),9,builder.length,Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        binding.titleText.text = builder
        binding.closeButton.setOnClickListener(DismissClickListener(this))
        // Confirm and cancel differ only in the label they track.
        binding.confirmButton.setOnClickListener(::onConfirmClick)
        binding.cancelButton.setOnClickListener(::onCancelClick)
    }

    override fun initData() {

    }

    private fun onConfirmClick(view: View){
        EventTracker.track("vivo权限申请", "${from}页面", "点击按钮")
        requestNotificationPermission()
    }

    private fun onCancelClick(view: View){
        EventTracker.track("vivo权限申请", "${from}页面", "点击下方挂件")
        requestNotificationPermission()
    }

    /**
     * 请求系统通知设置界面
     */
    private fun requestNotificationPermission() {
        try {
            // If the launch throws, the guide below is never posted.
            notificationSettingLauncher.launch(null)
            // 延迟展示引导页
            ThreadUtils2.postOnMainThreadDelayed(ShowGuideRunnable(this),500)

        } catch (e: ActivityNotFoundException) {
            EventTracker.track("vivo权限申请", "${from}页面", "开启失败")
            ToastUtils.showSingleToast(requireContext(), "打开失败")
        }
    }

    /**
     * 权限申请结果
     */
    private fun onPermissionResult(result: Unit){
        // The launcher's Unit result carries nothing, so the state is read fresh; a null callback
        // is skipped, and both branches end in dismiss.
        when(ViewVisibilityHelper.isNotificationEnabled(requireContext())){
            true->{
                EventTracker.track("vivo权限申请", "${from}页面", "开启成功")
                PermissionCallbacks.getInstance().callback?.onGranted()
            }
            else->{
                EventTracker.track("vivo权限申请", "${from}页面", "开启失败")
            }
        }
        dismiss()
    }
}
