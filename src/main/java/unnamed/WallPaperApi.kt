/*
 * Builds wallpaper requests with RequestUtils and sends them, leaving result handling to the
 * caller's IResponse. uploadWallPaperList picks one of two paths from SettingsStore flags. It then
 * attaches the type, the VIP flag and the success and failure counts as parameters. loadWallPaper
 * and getCategoryPath both use the path from WallPaperPaths.
 */
package unnamed

import com.quavafen.callshow.StringDecoder
import com.obraren.tool.network.RequestUtils
import com.obraren.tool.network.response.IResponse

object WallPaperApi {

    @JvmStatic
    fun uploadWallPaperList(
        type: Int,
        autoVip: Boolean,
        successTotal: Int,
        successSdk: Int,
        failedTotal: Int,
        failedSdk: Int,
        responseCallback: IResponse<*>
    ) {
        // The list path is used only when both flags are false; if either flag is true, the paper
        // path is used.
        val apiPath = if (!SettingsStore.getAllowed() && !SettingsStore.getCachedFlag()) {
            "tool-activity-service/api/lazyWallPaper/new/list"
        } else {
            "tool-activity-service/api/lazyWallPaper/new/paper"
        }
        val request = RequestUtils.newRequestForPath(RequestUtils.prependBaseUrl(apiPath))
        // Parameters are added as type, autoVip, successTotal, failedTotal, failedSdk, successSdk,
        // which differs from the order of the arguments.
        request.addParam(StringDecoder.decode(""), type)
        request.addParam(StringDecoder.decode(""), autoVip)
        request.addParam(StringDecoder.decode(""), successTotal)
        request.addParam(StringDecoder.decode(""), failedTotal)
        request.addParam(StringDecoder.decode(""), failedSdk)
        request.addParam(StringDecoder.decode(""), successSdk)
        request.execute(responseCallback)
    }

    @JvmStatic
    fun loadWallPaper(type: Int, callback: IResponse<*>) {
        // This is the same path getCategoryPath returns, so both calls hit one endpoint.
        val request = RequestUtils.newRequestForPath(
            RequestUtils.prependBaseUrl(WallPaperPaths.loadWallPaperPath())
        )
        request.addParam(StringDecoder.decode(""), type)
        request.execute(callback)
    }

    /** Path of the category list (wallpaper, ringtone and subject categories); hidden. */
    @JvmStatic
    fun getCategoryPath(): String = WallPaperPaths.loadWallPaperPath()
}
