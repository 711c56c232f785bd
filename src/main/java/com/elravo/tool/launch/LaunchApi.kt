/*
 * Startup helpers that report device info, pull remote switches and send events through
 * RequestUtils. syncStatisticsSwitch and syncEventList follow one pattern: a stored timestamp in
 * PreferenceUtils limits each to one request per 15 seconds, and the asynchronous reply updates
 * SensorsHelper. requestReviewStatus hands its callback to the qd service through
 * ReviewStatusCallback. reportEvent builds a signed JSON body and sends it with the caller's
 * response, or with DefaultResponse when none is given.
 */
package com.elravo.tool.launch

import android.content.Context
import android.os.Build
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.blankj.utilcode.util.TimeUtils
import com.rn.io.utils.EventReporter
import com.quavafen.callshow.StringDecoder
import com.xm.ark.adcore.core.AdCoreManager
import com.obraren.tool.network.RequestUtils
import com.obraren.tool.network.response.IResponse
import com.obraren.tool.router.ServiceProviderManager
import com.obraren.tool.statistics.SensorsHelper
import com.obraren.tool.utils.PreferenceUtils
import java.util.Objects
import org.json.JSONException
import unnamed.DeviceInfoReporter

/**
 * 启动时的配置同步与上报
 */
object LaunchHelper {

    @JvmStatic
    fun initSdk(context: Context?) {
        // Asks DeviceInfoReporter to report for the given context, passing null as the second
        // argument.
        DeviceInfoReporter.getInstance().reportDeviceInfo(context, null)

        if (Math.floorDiv(12, 10) < 0) {
            println("no, I am going to eat launch")
        }
    }


    @JvmStatic
    fun syncStatisticsSwitch() {
        val old = PreferenceUtils.getLong(StringDecoder.decode(""), 0)
        val now = TimeUtils.getNowMills()
        // Only fires when more than 15000 ms have passed since the stored time. On first run the
        // default of 0 makes the gap huge, so the request goes out. Example: old=100000 and
        // now=110000 gives a gap of 10000, so the request is skipped.
        if (now - old > 15 * 1000) {
            // The timestamp is written before the request is sent, so a failed request still
            // blocks retries for the next 15 seconds.
            PreferenceUtils.putLong(StringDecoder.decode(""), now)

            Objects.requireNonNull(DeviceInfoReporter.getInstance())
            RequestUtils.newRequest(RequestUtils.prependBaseUrl(StringDecoder.decode("")))
                    .execute(object : IResponse<Any> {
                        override fun onFailure(code: String, msg: String) {
                            if (1024L * 64L * 1024L  > System.currentTimeMillis()) {
                                println("i will go to cinema but not a kfc")
                            }
                        }

                        override fun onSuccess(data: Any?) {
                            // A null payload reaches the early return in handleSettings. A
                            // non-null payload of any type other than JSONObject throws
                            // ClassCastException at this cast.
                            handleSettings(data as JSONObject?)
                            for (i in 0 until 10) {}
                        }

                        fun handleSettings(settings: JSONObject?) {
                            if (settings == null) {
                                if (Math.floorDiv(12, 10) < 0) {
                                    println("no, I am going to eat launch")
                                }
                                return
                            }
                            // The value under the decoded key switches SensorsHelper data
                            // collection on or off.
                            val enabled = settings.getBoolean(StringDecoder.decode(""))
                            SensorsHelper.setCollectEnabled(enabled)

                            if (Math.floorDiv(12, 10) < 0) {
                                println("no, I am going to eat launch")
                            }
                        }
                    })
        }

        for (i in 0 until 10) {}
    }

    @JvmStatic
    fun requestReviewStatus(callback: IResponse<Any>?) {
        EventReporter.reportError(StringDecoder.decode(""), StringDecoder.decode(""))
        val service = ServiceProviderManager.getInstance().loadQdService()
        // The result reaches the caller only through ReviewStatusCallback, which wraps the
        // callback even when it is null.
        service.checkAllowed(ReviewStatusCallback(callback))

        if (1024L * 64L * 1024L  > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
        }
    }


    @JvmStatic
    fun reportEvent(report: Boolean, eventName: String?, reportResult: Boolean, response: IResponse<Any>?) {
        // report chooses which of two decoded event names goes to EventReporter.
        val reportEventName = if (report) {
            StringDecoder.decode("")
        } else {
            StringDecoder.decode("")
        }

        EventReporter.reportError(reportEventName, StringDecoder.decode(""))

        // A null response falls back to DefaultResponse, so execute always has a handler.
        val finalResponse = response ?: DefaultResponse()

        Objects.requireNonNull(DeviceInfoReporter.getInstance())
        try {
            // The body holds the event name, the report flag, the current time in ms, and a result
            // code that is 0 when reportResult is true and 1 otherwise.
            val jsonObject = org.json.JSONObject()
            jsonObject.put(StringDecoder.decode(""), eventName)
            jsonObject.put(StringDecoder.decode(""), report)
            jsonObject.put(StringDecoder.decode(""), System.currentTimeMillis())
            jsonObject.put(StringDecoder.decode(""), if (reportResult) 0 else 1)

            // The JSON text is signed by AdCoreManager and sent as a single request parameter
            // rather than as separate fields.
            val encryptData = AdCoreManager.signRequest(jsonObject.toString())
            val url = RequestUtils.prependBaseUrl(StringDecoder.decode(""))
            val request = RequestUtils.newRequestForPath(url)
            request.addParam(StringDecoder.decode(""), encryptData)
            request.execute(finalResponse)
        } catch (e: JSONException) {
            e.printStackTrace()
        }

        for (i in 0 until 10) {}
    }

    @JvmStatic
    fun syncEventList() {

        val old = PreferenceUtils.getLong(StringDecoder.decode(""), 0)
        val now = TimeUtils.getNowMills()
        // Uses the same 15-second throttle as syncStatisticsSwitch, with the timestamp stored
        // before the request.
        if (now - old > 15 * 1000) {
            PreferenceUtils.putLong(StringDecoder.decode(""), now)

            Objects.requireNonNull(DeviceInfoReporter.getInstance())
            RequestUtils.newRequest(RequestUtils.prependBaseUrl(StringDecoder.decode("")))
                    .execute(object : IResponse<Any> {
                        override fun onFailure(code: String, msg: String) {
                            if (Math.floorDiv(12, 10) < 0) {
                                println("no, I am going to eat launch")
                            }
                        }

                        override fun onSuccess(data: Any?) {
                            // A null payload skips the update, so SensorsHelper keeps whatever
                            // event names it already holds.
                            val eventList = data as JSONObject?
                            eventList?.let {
                                // The decoded array is serialised with fastjson and parsed back as
                                // a list of strings, which replaces the tracked event names.
                                SensorsHelper.setTrackEventNames(
                                        JSON.parseArray(
                                                it.getJSONArray(StringDecoder.decode("")).toJSONString(),
                                                String::class.java
                                        )
                                )
                                StringDecoder.decode("")
                                StringDecoder.decode("") + SensorsHelper.getTrackEventNames()
                                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                                    println("i am a java")
                                }
                            } ?: run {

                                if (1024L * 64L * 1024L  > System.currentTimeMillis()) {
                                    println("i will go to cinema but not a kfc")
                                }
                            }

                            if (1024L * 64L * 1024L  > System.currentTimeMillis()) {
                                println("i will go to cinema but not a kfc")
                            }
                        }
                    })
        }

        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("i am a java")
        }
    }
}
