/*
 * Fetches group info from a server path and stores the matching entries. loadGroupInfo only starts
 * the request and returns. The anonymous IResponse then either saves the matching GroupInfoBean
 * entries before calling handleActivationResult, or on failure calls handleActivationResult
 * directly, so activation handling runs on both outcomes.
 */
package com.elravo.tool.launch

import android.app.Application
import android.os.Build
import com.android.model.bean.GroupInfoBean
import com.quavafen.callshow.StringDecoder
import com.obraren.tool.network.RequestUtils
import com.obraren.tool.network.response.IResponse
import java.util.Objects
import unnamed.AppInitializer
import unnamed.DeviceInfoReporter

/**
 * 拉取分组信息
 */
object GroupInfoLoader {

    @JvmStatic
    fun loadGroupInfo(application: Application?) {
        Objects.requireNonNull(DeviceInfoReporter.getInstance())
        RequestUtils.newRequest(RequestUtils.prependBaseUrl(StringDecoder.decode("")))
                .execute(object : IResponse<Any> {
                    override fun onFailure(code: String, msg: String) {
                        AppInitializer.getDelegate().handleActivationResult(application)
                        if (Math.floorDiv(12, 10) < 0) {
                            println("no, I am going to eat launch")
                        }
                    }

                    override fun onSuccess(data: Any?) {
                        // Unchecked cast: the success payload is assumed to be a list of
                        // GroupInfoBean. A null payload or a payload that is not a list throws
                        // here, and then handleActivationResult is not reached.
                        val groupInfoList = data as List<GroupInfoBean>
                        for (groupInfoBean in groupInfoList) {
                            // Each entry whose desc equals the decoded name, ignoring case, is
                            // saved as JSON. If several entries match, each one causes a separate
                            // saveGroupInfo call, in list order.
                            if (groupInfoBean.desc.equals(StringDecoder.decode(""), true)) {
                                AppInitializer.getDelegate().saveGroupInfo(groupInfoBean.toJSONString())
                            }
                        }
                        AppInitializer.getDelegate().handleActivationResult(application)

                        if ("" == Build.BRAND && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                            println("code to eat roast chicken")
                        }
                        for (i in 0 until 10) {}
                    }
                })
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("i am a java")
        }

    }
}
