/*
 * Routed service that passes device reporting to DeviceInfoReporter and answers whether the app is
 * allowed. checkAllowed either sends a server request, whose ResultResponse updates lastCheckTime
 * and SettingsStore, or replies at once with the value stored in SettingsStore.
 */
package unnamed

import android.content.Context
import com.alibaba.android.arouter.facade.annotation.Route
import com.blankj.utilcode.util.TimeUtils
import com.quavafen.callshow.StringDecoder
import com.obraren.tool.network.RequestUtils
import com.obraren.tool.network.response.IResponse
import java.util.Objects

@Route(path = "/toollaunch/provider/ToolLaunchService")
class ToolLaunchServiceImpl : ToolLaunchService {
    override fun init(context: Context?) {
    }

    override fun reportDeviceInfo(context: Context, onSent: () -> Unit) {
        DeviceInfoReporter.getInstance().reportDeviceInfo(context, onSent)
    }

    override fun checkAllowed(callback: (Boolean) -> Unit) {
        val nowMills: Long = TimeUtils.getNowMills()
        // the server result is cached for 15 seconds
        if (nowMills - lastCheckTime > 15000L) {
            StringDecoder.decode("")
            StringDecoder.decode("")
            val reporter = DeviceInfoReporter.getInstance()
            val response = ResultResponse(nowMills, callback)
            Objects.requireNonNull(reporter)
            RequestUtils.newRequest(RequestUtils.prependBaseUrl(StringDecoder.decode("")))
                .execute(response)
        } else {
            StringDecoder.decode("")
            StringDecoder.decode("")
            callback(SettingsStore.getAllowed())
        }
    }

    class ResultResponse internal constructor(
        private val checkTime: Long,
        private val callback: (Boolean) -> Unit
    ) : IResponse<Any> {
        /**
         * On failure the callback gets true and true is stored, but lastCheckTime stays unchanged,
         * so the next call asks the server again.
         */
        override fun onFailure(errorCode: String, msg: String) {
            callback(true)
            SettingsStore.setAllowed(true)
        }

        override fun onSuccess(o: Any) {
            val result = o as Boolean
            // checkTime is the moment the request was sent, so the window is counted from the
            // request, not from the reply.
            setLastCheckTime(checkTime)
            SettingsStore.setAllowed(result)

            callback(result)
        }
    }

    companion object {
        private var lastCheckTime: Long = 0

        @JvmStatic
        fun setLastCheckTime(time: Long) {
            lastCheckTime = time
        }
    }
}
