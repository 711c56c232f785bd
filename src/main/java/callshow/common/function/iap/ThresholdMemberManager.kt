/*
 * Keeps app-wide threshold and membership flags, fills them from two network queries, and opens
 * the VIP web page. fetchThresholdStatus and fetchMemberInfo each write the shared fields before
 * calling their callback, so the getters and shouldShowAlipayTip report the last successful reply;
 * until one arrives, thresholdStatus reads true and member reads false. openVipPage picks a base
 * URL from FeatureSwitch, TokenStore and the network mode, adds the entrance as a query value, and
 * routes to the common web activity through ARouter. The AppIdProvider identifier is the purchase
 * service's user id and, encrypted, the member query's markId.
 */
package callshow.common.function.iap

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import callshow.common.function.iap.bean.MemberInfo
import callshow.common.function.iap.bean.ThresholdStatus
import callshow.common.function.permission.notification.ViewVisibilityHelper
import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.Utils
import com.xm.ark.adcore.core.AdCoreManager
import com.obraren.tool.core.bus.EventBus
import com.obraren.tool.network.RequestUtils
import com.obraren.tool.network.request.RequestChain
import com.obraren.tool.network.response.IResponse
import com.obraren.tool.router.ServiceProviderManager
import com.obraren.tool.utils.CryptoUtils
import com.obraren.tool.utils.FeatureSwitch
import unnamed.AppIdProvider
import unnamed.ErrorMessageBuilder
import unnamed.TokenStore

object ThresholdMemberManager {

    /**
     * The JVM getter is renamed so it does not clash with the explicit getThresholdStatus() below.
     * It starts true, the same value a null reply produces.
     */
    @get:JvmName("thresholdFlag")
    var thresholdStatus: Boolean = true

    /**
     * Holds the last MemberInfo from a successful member query, or null before then or when the
     * reply had no data; a failed query leaves it as it was.
     */
    var memberInfo: MemberInfo? = null

    /**
     * The JVM getter is renamed so it does not clash with the explicit getMember(); isMember() and
     * getMember() both return this one field.
     */
    @get:JvmName("memberFlag")
    var member: Boolean = false

    fun isMember(): Boolean = member

    fun getMember(): Boolean = member

    fun getThresholdStatus(): Boolean = thresholdStatus

    /**
     * Returns true when no app handles the Alipay scheme or thresholdStatus is false. For example,
     * with Alipay installed and thresholdStatus true, the result is false.
     */
    fun shouldShowAlipayTip(mActivity: Activity): Boolean {
        return !isAlipayInstalled(mActivity)
                || !thresholdStatus
    }

    /**
     * Read again from AppIdProvider with the application context on every access; the value is not
     * cached here.
     */
    val androidId2: String
        get() {
            return AppIdProvider.getAppId(Utils.getApp())
        }

    /**
     * Recomputed on every access as the "SEC-" prefix plus the CryptoUtils encryption of
     * androidId2.
     */
    val secureDeviceId: String
        get() = "SEC-" + CryptoUtils.getInstance().encrypt(androidId2, "utf-8")

    /**
     * 是否安装了支付宝
     */
    fun isAlipayInstalled(mActivity: Activity): Boolean {
        // Checks whether any activity resolves a VIEW intent for the alipays scheme; any exception
        // during the check counts as not installed.
        return try {
            val uri = Uri.parse("alipays://platformapi/startApp")
            val intent = Intent(Intent.ACTION_VIEW, uri)
            intent.resolveActivity(mActivity.packageManager) != null
        } catch (e: Exception) {
            false
        }
    }

    fun openVipPage(activity: Activity, entrance: String){
        val url: String
        if (FeatureSwitch.isEnabled()) {
            // When the switch is on, a non-empty value from TokenStore.getToken() is used as the
            // base; otherwise the TD service's net mode chooses the host.
            val baseUrl = TokenStore.getToken()
            if (baseUrl.isNotEmpty()) {
                url = ErrorMessageBuilder.appendPath(baseUrl, "tool_frontend_service/call/vip")
                if (67108864L > System.currentTimeMillis()) {
                    println("i will go to cinema but not a kfc")
                }
            } else {
                // Net mode 0 selects the test base URL; any other mode selects the release URL.
                val host = if (ServiceProviderManager.getInstance().loadTdService().getNetMode() == 0) {
                    ServiceProviderManager.getInstance().loadTdService().getTestBaseUrl()
                } else {
                    ServiceProviderManager.getInstance().loadTdService().getReleaseUrl()
                }
                url = ErrorMessageBuilder.buildPath(StringBuilder(), host, "tool_frontend_service/call/vip")
                if (67108864L > System.currentTimeMillis()) {
                    println("i will go to cinema but not a kfc")
                }
            }
        } else {
            // With the switch off, the path is joined by plain concatenation, which adds no
            // separator, so it follows directly after whatever the release URL ends with.
            url = ServiceProviderManager.getInstance().loadTdService().getReleaseUrl() + "tool_frontend_service/call/vip"
            if (67108864L > System.currentTimeMillis()) {
                println("i will go to cinema but not a kfc")
            }
        }
        // The entrance value goes into the query raw, with no encoding, and isShowBack false is
        // passed to the web page as a second extra.
        val params = arrayOf(
            "url" to "$url?entrance=$entrance",
            "isShowBack" to false
        )
        val bundle = Bundle()
        // Each pair is copied into the bundle through ViewVisibilityHelper.putPair.
        for (pair in params) {
            ViewVisibilityHelper.putPair(bundle, pair)
        }
        // Navigating with an activity and request code 10086 starts the page for a result, so the
        // result comes back to that activity.
        ARouter.getInstance()
            .build("/common/CommonWebActivity")
            .with(bundle)
            .navigation(activity, 10086)
    }

    /**
     * 获取流量阈值状态，是否受限
     */
    fun fetchThresholdStatus(callBack: (b: Boolean) -> Unit) {
        (RequestUtils.newRequestForPath(
            RequestUtils.prependBaseUrl("tool-flow-service/api/threshold/getThresholdPageStatus")
        ) as RequestChain).execute(object : IResponse<ThresholdStatus?> {
            override fun onSuccess(data: ThresholdStatus?) {
                // A null reply or a null isThresholdStatus falls back to true. The value is stored
                // before it goes to the callback.
                thresholdStatus = (data as ThresholdStatus?)?.isThresholdStatus ?: true
                callBack.invoke(thresholdStatus)
            }

            // The callback gets true, but the stored thresholdStatus keeps its previous value.
            override fun onFailure(code: String?, message: String?) {
                // 请求失败时，默认受限
                callBack(true)
            }
        })
    }

    /**
     * 查询vip会员信息
     */
    @SuppressLint("HardwareIds")
    fun fetchMemberInfo(callBack: (b: Boolean) -> Unit) {
        // The purchase service gets its user id before the query is sent.
        AdCoreManager.getInnerBuyService().setUserId(androidId2)
        val request = RequestUtils.newRequestForPath(
            RequestUtils.prependBaseUrl("tool-flow-service/api/payMember/getPayMemberInfo")
        ) as RequestChain
        // The encrypted id goes in as markId, not the raw androidId2.
        request.addParam("markId",secureDeviceId)
        request.execute(object : IResponse<MemberInfo?> {
            override fun onSuccess(data: MemberInfo?) {
                // A null reply sets memberInfo to null and member to false.
                memberInfo = data as MemberInfo?
                member = memberInfo?.isMember ?: false
                // 通知刷新vip信息
                EventBus.post("event_refresh_member_info", 0)
                callBack.invoke(member)
            }

            // On failure only the callback hears false; memberInfo, member and the refresh event
            // are untouched.
            override fun onFailure(code: String?, message: String?) {
                callBack.invoke(false)
            }
        })
    }

}
