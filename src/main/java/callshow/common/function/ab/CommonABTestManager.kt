package callshow.common.function.ab

import android.os.SystemClock
import com.alibaba.fastjson.JSONObject
import com.obraren.tool.network.RequestUtils
import com.obraren.tool.network.response.IResponse
import com.quavafen.callshow.StringDecoder

/** The A/B test groups of this launch. */
object CommonABTestManager {

    private var startedAt = 0L

    /** Receives the group of one A/B test, or the failure of its request. */
    interface ABTestCallback {
        fun onResult(group: JSONObject?)
    }

    /** Starts the A/B test session of a launch. */
    @JvmStatic
    fun init() {
        startedAt = SystemClock.elapsedRealtime()
    }

    /** Asks the server for this device's group of the test [testId]. */
    @JvmStatic
    fun fetchABTest(testId: Int, callback: ABTestCallback) {
        val request = RequestUtils.newRequestForPath(RequestUtils.prependBaseUrl(StringDecoder.decode("")))
        request.addParam(StringDecoder.decode(""), testId)
        request.execute(object : IResponse<JSONObject?> {
            override fun onSuccess(data: JSONObject?) = callback.onResult(data)

            override fun onFailure(code: String?, msg: String?) = callback.onResult(null)
        })
    }
}
