/*
 * Sends a Sensors event by name with an empty property object.
 */
package callshow.common.util

import com.obraren.tool.statistics.SensorsHelper
import org.json.JSONObject

/**
 * 记录一次无参数的神策事件
 */
object EventRecorder {

    @JvmStatic
    fun record(event: String) {
        SensorsHelper.track2(event, JSONObject())
    }
}
