/*
 * Fetches push settings from two server endpoints and saves them in preferences. The display
 * interval is saved under key_push_interval, which PushNotifier reads. The push config list is
 * saved as JSON under key_push_config.
 */
package unnamed

import com.alibaba.fastjson.JSON
import com.xm.push.bean.PushConfig
import com.xm.push.bean.PushInterval
import com.obraren.tool.network.RequestUtils
import com.obraren.tool.network.response.IResponse
import com.obraren.tool.utils.PreferenceUtils

/**
 * @description 本地通知数据仓库
 */
object PushRepository {

    fun fetchPushInterval() {
        val request = RequestUtils.newRequestForPath(
            RequestUtils.prependBaseUrl(
                "tool-appbase-service/api/commonAppConfig/frameViewTimeConfig"
            )
        )
        request.execute(object : IResponse<PushInterval?> {
            override fun onSuccess(result: PushInterval?) {
                // A null result keeps the stored interval. Failures are ignored as well.
                result?.let {
                    PreferenceUtils.putLong("key_push_interval", it.getTimestamp())
                }
            }

            override fun onFailure(code: String?, msg: String?) {
            }
        })
    }

    fun fetchPushConfigs(callback: (List<PushConfig>) -> Unit) {
        val request = RequestUtils.newRequestForPath(
            RequestUtils.prependBaseUrl("tool-appbase-service/api/push/list")
        )
        request.execute(object : IResponse<List<PushConfig>?> {
            override fun onSuccess(data: List<PushConfig>?) {
                // A null or empty list neither calls the callback nor overwrites the saved JSON,
                // so an empty success gives the caller no call at all. A failure calls it with an
                // empty list.
                data?.takeUnless { it.isEmpty() }?.let {
                    // The callback runs before the list is saved.
                    callback.invoke(it)
                    PreferenceUtils.putString("key_push_config", JSON.toJSONString(it))
                }
            }

            override fun onFailure(code: String?, msg: String?) {
                callback.invoke(mutableListOf())
            }
        })
    }
}
