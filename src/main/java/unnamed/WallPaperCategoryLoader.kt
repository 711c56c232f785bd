/*
 * Requests wallpaper categories of a given type and returns the parsed list or a fixed error text
 * through callbacks. WallPaperCategoryResponse parses each reply as a JSON array of
 * WallPaperCategoryBean.
 */
package unnamed

import com.alibaba.fastjson.JSON
import com.tiger.wxshow.bean.WallPaperCategoryBean
import com.obraren.tool.network.RequestUtils
import com.obraren.tool.network.response.IResponse

class WallPaperCategoryLoader {

    fun loadData(
        type: Int,
        successCallback: (List<WallPaperCategoryBean>) -> Unit,
        failCallback: (String) -> Unit
    ) {
        val builder = RequestUtils.newRequestForPath(RequestUtils.prependBaseUrl(WallPaperApi.getCategoryPath()))
        builder.addParam("type", type)
        builder.execute(WallPaperCategoryResponse(successCallback, failCallback))
    }

    class WallPaperCategoryResponse(
        private val successCallback: (List<WallPaperCategoryBean>) -> Unit,
        private val failCallback: (String) -> Unit
    ) : IResponse<Any> {
        override fun onFailure(errorCode: String?, errorMsg: String?) {
            // The error code and message are ignored, so the caller always gets the same text
            // asking the user to reload.
            failCallback("网络开小差，请重新加载")
        }

        override fun onSuccess(data: Any?) {
            try {
                val list = JSON.parseArray(data.toString(), WallPaperCategoryBean::class.java)
                successCallback(list)
            } catch (e: Exception) {
                // A parse failure is only printed, so neither callback runs and the caller gets no
                // answer.
                e.printStackTrace()
            }
        }

    }

}
