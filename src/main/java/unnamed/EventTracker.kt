/*
 * Builds a JSONObject of properties and sends it through SensorsHelper.track2. The vararg path
 * copies any key-value pairs, while the fixed path always writes title, label, extra and type,
 * with type defaulting to 8. The click, show, stay and third-party helpers map onto the fixed
 * path: for example, trackStay puts seconds in extra and count in type, and trackShow sends source
 * as the label.
 */
package unnamed

import com.obraren.tool.statistics.SensorsHelper
import org.json.JSONObject

/**
 * 神策打点：事件名加标题、标签、附加值与类型
 */
object EventTracker {

    @JvmStatic
    fun trackEvent(event: String, vararg params: Pair<String, Any?>) {
        val properties = JSONObject()
        // A repeated key keeps the last pair's value. A null value removes the key from the
        // JSONObject instead of storing null, and the same applies to a null title or label below.
        for ((key, value) in params) {
            properties.put(key, value)
        }
        SensorsHelper.track2(event, properties)
    }

    @JvmStatic
    fun trackEventWithPairs(event: String, vararg params: Pair<String, Any?>) = trackEvent(event, *params)

    @JvmStatic
    fun trackWithParams(event: String, params: Array<Pair<String, Any?>>) = trackEvent(event, *params)

    @JvmStatic
    fun trackClick(event: String, label: String) = track(event, label = label)

    @JvmStatic
    fun trackShow(event: String, title: String? = null, source: String? = null) = track(event, title, source)

    @JvmStatic
    fun trackStay(event: String, seconds: Long, count: Int) = track(event, extra = seconds, type = count)

    @JvmStatic
    fun trackThirdShow(event: String) = track(event)

    @JvmStatic
    fun trackThirdClick(event: String, label: String) = track(event, label = label)

    @JvmStatic
    @JvmOverloads
    fun track(event: String, title: String? = null, label: String? = null, extra: Any? = null, type: Int = 8) {
        val properties = JSONObject()
        properties.put("title", title)
        properties.put("label", label)
        properties.put("extra", extra)
        properties.put("type", type)
        SensorsHelper.track2(event, properties)
    }

    @JvmStatic
    fun track(event: String, vararg properties: Pair<String, Any?>) = trackEvent(event, *properties)
}
