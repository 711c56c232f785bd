/*
 * Suspends on the callback-style request until it answers, then hands the result to GuideManager
 * to apply and refreshes the guide, in that order.
 */
package com.quavafen.callmodule.guide

import callshow.common.bean.TablePlaqueConfigBean
import com.obraren.tool.network.RequestUtils
import com.obraren.tool.network.response.IResponse
import com.quavafen.callshow.StringDecoder
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine

/** Fetches the launch-guide config, applies it and runs the guide chain; a failed fetch runs it with the defaults. */
suspend fun getConfigByNetAndStartGuide(guide: GuideManager) {
    val configs = suspendCancellableCoroutine<List<TablePlaqueConfigBean>?> { continuation ->
        RequestUtils.newRequestForPath(RequestUtils.prependBaseUrl(StringDecoder.decode("")))
            .execute(object : IResponse<List<TablePlaqueConfigBean>?> {
                override fun onSuccess(data: List<TablePlaqueConfigBean>?) = continuation.resume(data)

                // A failure resumes with null rather than an exception, so the guide still runs
                // and applyGuideConfig receives null.
                override fun onFailure(code: String?, msg: String?) = continuation.resume(null)
            })
    }
    GuideManager.applyGuideConfig(guide, configs)
    GuideManager.refreshGuide(guide)
}
