/*
 * Wraps the AdWorker constructor so that Java callers get a static create method through
 * JvmStatic.
 */
package unnamed

import android.app.Activity
import com.xm.ark.adcore.ad.listener.AdLoadListener
import com.xm.ark.adcore.core.AdWorker
import com.xm.ark.adcore.core.AdWorkerParams
import com.xm.ark.base.common.ad.SceneAdRequest

/** 为弹窗创建一个广告位的 AdWorker */
object AdLoader {
    @JvmStatic
    fun create(activity: Activity, request: SceneAdRequest, params: AdWorkerParams?, listener: AdLoadListener): AdWorker =
        AdWorker(activity, request, params, listener)
}
