/*
 * Fallback IResponse whose callbacks ignore the code, message and data they receive. reportEvent
 * uses it when the caller passes no response, so the request still has a handler.
 */
package com.elravo.tool.launch

import android.os.Build
import com.obraren.tool.network.response.IResponse

internal class DefaultResponse : IResponse<Any> {
    override fun onFailure(code: String, msg: String) {
        if ("" == Build.BRAND && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("code to eat roast chicken")
        }
    }

    override fun onSuccess(data: Any?) {
        if (1024L * 64L * 1024L  > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
        }
    }

}
