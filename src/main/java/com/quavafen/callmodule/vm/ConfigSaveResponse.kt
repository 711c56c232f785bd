/*
 * Response callback that reads two integers from a fastjson object and stores each in preferences
 * under a decoded key; failures are ignored, so previously stored values stay as they were.
 */
package com.quavafen.callmodule.vm

import com.alibaba.fastjson.JSONObject
import com.quavafen.callshow.StringDecoder
import com.obraren.tool.network.response.IResponse
import com.obraren.tool.utils.PreferenceUtils

class ConfigSaveResponse : IResponse<Any> {

    override fun onSuccess(t: Any?) {
        // A null payload makes both reads null, and those nulls are still passed to put.
        val jsonObject = t as JSONObject?
        val androidVersionCode = jsonObject?.getInteger(StringDecoder.decode(""))
        val currentVersion = jsonObject?.getInteger(StringDecoder.decode(""))
        PreferenceUtils.put(StringDecoder.decode(""), currentVersion)
        PreferenceUtils.put(StringDecoder.decode(""), androidVersionCode)
    }

    override fun onFailure(code: String?, msg: String?) {
    }

}
