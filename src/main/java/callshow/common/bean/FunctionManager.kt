/*
 * Opens the common web page through the router, passing its address as the url extra.
 */
package callshow.common.bean

import callshow.common.function.permission.notification.ViewVisibilityHelper
import com.quavafen.callshow.StringDecoder

/** 功能入口 */
object FunctionManager {

    /** 打开常见问题页（网页） */
    @JvmStatic
    fun question() {
        ViewVisibilityHelper.navigate("/common/CommonWebActivity", "url" to StringDecoder.decode(""))
    }
}
