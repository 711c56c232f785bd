package unnamed

import android.content.Context
import com.alibaba.android.arouter.facade.template.IProvider

/** The launch provider: device-info report and the review-status check. */
interface ToolLaunchService : IProvider {
    fun reportDeviceInfo(context: Context, onSent: () -> Unit)

    fun checkAllowed(callback: (Boolean) -> Unit)
}
