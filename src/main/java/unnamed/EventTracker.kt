package unnamed

import com.obraren.tool.statistics.SensorsHelper
import org.json.JSONObject

/**
 * 神策打点：事件名加标题、标签、附加值与类型
 */
object EventTracker {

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

    /** An event with its properties given as name to value pairs. */
    @JvmStatic
    fun track(event: String, vararg properties: Pair<String, Any?>) {
        val json = JSONObject()
        for ((name, value) in properties) {
            json.put(name, value)
        }
        SensorsHelper.track2(event, json)
    }
}
