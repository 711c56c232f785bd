package callshow.common.aroute.provider

import android.content.Context
import com.alibaba.android.arouter.facade.template.IProvider

/** The app's local push, reached through ARouter. */
interface IPushProvider : IProvider {
    /** Fetches the push interval and the push list, and shows the first push of the list. */
    fun startPush(context: Context)
}
