/*
 * Loads ad position configuration from the server and hands it to load listeners, falling back to
 * a locally cached configuration when the request fails. loadPositionConfig builds a protobuf
 * request from AdRequestParams. On success it dispatches either the server bean or, when the
 * server asks to reuse the previous strategy, the cached bean. On failure onLoadError picks the
 * cached bean or reports an error code and message. dispatchConfig is the path by which any loaded
 * bean reaches a listener, after it copies position-level fields onto every ad and bid item. Three
 * JSON requests (product ID mappings, preload data, high-eCPM configs) are POSTs with a 30-second
 * timeout and three retries, and all calls go through one process-wide instance.
 */
package com.xm.ark.adcore.ad.controller;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.Pair;

import com.alibaba.fastjson.JSON;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.ad.data.HighEcpmPositionConfigBean;
import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.data.PreLoadBean;
import com.xm.ark.adcore.ad.data.pb.AdConfigProto;
import com.xm.ark.adcore.ad.listener.AdLoadListener2;
import com.xm.ark.adcore.ad.loader.cache.AdCacheStore;
import com.xm.ark.adcore.ad.loader.config.AdProdID2PosAdIDBean;
import com.xm.ark.adcore.ad.loader.config.GlobalConfigBean;
import com.xm.ark.adcore.ad.loader.AdSdkRegistry;
import com.xm.ark.adcore.core.AdCoreManager;
import com.xm.ark.base.net.ICommonRequestListener;
import com.xm.ark.base.net.SecurityNetRequest;
import com.xm.ark.base.net.QuavafenServerError;
import com.xm.ark.base.net.proto.ProtobufNetRequest;
import com.xm.ark.base.utils.ProtobufUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.ErrorMessageBuilder;
import unnamed.NetworkTypeUtil;

public class AdConfigController {

    /**
     * Volatile so that the double-checked locking in getInstance never publishes a half-built
     * instance to another thread.
     */
    private static volatile AdConfigController instance;
    /**
     * Application context rather than the caller's, so the long-lived singleton does not keep an
     * Activity alive.
     */
    private final Context appContext;
    /**
     * Builds the endpoint URL for every request this controller sends.
     */
    private final PositionConfigNetController netController;

    static {
        StringDecoder.decode("");
    }

    private AdConfigController(Context context) {
        this.appContext = context.getApplicationContext();
        this.netController = new PositionConfigNetController(this.appContext);
    }

    /**
     * Double-checked locking: only the first call's context is used, and later calls ignore their
     * argument and return the same instance.
     */
    public static AdConfigController getInstance(Context context) {
        if (instance == null) {
            synchronized (AdConfigController.class) {
                if (instance == null) {
                    instance = new AdConfigController(context);
                }
            }
        }
        return instance;
    }

    /**
     * Turns a Volley error into a code and message pair. The default is -1 with the class name and
     * message. A server error keeps the server's own code. A ParseError becomes -500 with its
     * stack trace appended. A TimeoutError becomes 500 with a fixed message, so a timeout yields
     * (500, that message) whatever its text was.
     */
    private Pair<Integer, String> toErrorPair(VolleyError error) {
        int errCode = -1;
        String errMsg = error.getClass().getSimpleName() + StringDecoder.decode("") + error.getMessage();
        if (error instanceof QuavafenServerError) {
            errMsg = ErrorMessageBuilder.concat("", new StringBuilder(), errMsg);
            errCode = ((QuavafenServerError) error).getErrorCode();
        } else if (error instanceof ParseError) {
            StringBuilder stackTrace = new StringBuilder();
            StackTraceElement[] elements = error.getStackTrace();
            for (StackTraceElement element : elements) {
                stackTrace.append(StringDecoder.decode("")).append(element.toString());
            }
            errCode = -500;
            errMsg = ErrorMessageBuilder.builderOf(errMsg).append(stackTrace.toString()).toString();
        } else if (error instanceof TimeoutError) {
            errCode = 500;
            errMsg = StringDecoder.decode("");
        }
        return new Pair<>(errCode, errMsg);
    }

    /**
     * Algorithm strategy is switched on before the listener check, so it takes effect even when
     * nobody is listening.
     */
    private void dispatchConfig(AdRequestParams request, AdLoadListener2 listener, PositionConfigBean configBean) {
        if (configBean != null && configBean.isAlgStrategy()) {
            AdStrategyManager.getInstance().enableAlgStrategy();
        }

        if (listener == null) {
            return;
        }
        // A null or empty bean is reported as a failure with code -1 and never reaches
        // onConfigLoaded.
        if (configBean == null || configBean.isEmpty()) {
            listener.onConfigFailed(-1, StringDecoder.decode(""));
            return;
        }

        // A missing IP is filled from the cached global config, or with an empty string when none
        // is cached, before items copy it.
        if (TextUtils.isEmpty(configBean.getIp())) {
            String ip = "";
            GlobalConfigBean globalConfigBean = AdCacheStore.loadGlobalConfig();
            if (globalConfigBean != null) {
                ip = globalConfigBean.ip;
            }
            configBean.setIp(ip);
        }
        // Both the waterfall list and the bid list receive the request's product and position IDs,
        // then the listener gets the enriched bean.
        applyBeanToItems(request.getProductId(), request.getPositionId(), configBean, configBean.getAdConfig());
        applyBeanToItems(request.getProductId(), request.getPositionId(), configBean, configBean.getBidConfigs());
        listener.onConfigLoaded(configBean);
    }

    /**
     * Overwrites each item's position, strategy, module, limit and IP fields with the parent
     * bean's values, so items always agree with their position. A null list is skipped.
     */
    private void applyBeanToItems(String productId, String positionId, PositionConfigBean positionConfig, ArrayList<PositionConfigBean.PositionConfigItem> items) {
        if (items == null) {
            return;
        }
        for (PositionConfigBean.PositionConfigItem item : items) {
            item.setVAdPosId(positionConfig.getVAdPosId());
            item.setVadPosName(positionConfig.getVadPosName());

            item.setAdProductID(productId);
            item.setAdPositionID(positionId);
            item.setStgId(positionConfig.getStgId());
            item.setStgName(positionConfig.getStgName());
            item.setCrowdId(positionConfig.getCrowdId());
            item.setModuleId(positionConfig.getModuleId());
            item.setModuleName(positionConfig.getModuleName());

            item.setCpAdPosId(positionConfig.getCpAdPosId());
            item.setAdPosName(positionConfig.getAdPosName());
            item.setAdPositionType(positionConfig.getAdPositionType());
            item.setAdPositionTypeName(positionConfig.getAdPositionTypeName());

            // 广告位配置
            item.setMaxShowCount(positionConfig.getShowLimit());
            item.setEcpmLimit(positionConfig.getEcpmLimit());
            item.setMuted(positionConfig.getMuted());
            item.setAutoStrategyId(positionConfig.getAutoStrategyId());
            item.setAutoStrategyType(positionConfig.getAutoStrategyType());
            item.setIp(positionConfig.getIp());
            item.setBidStrategyType(positionConfig.getBidStrategyType());
        }
    }

    /**
     * Normalizes pool-based beans. The pool ID serves as both the cp and virtual position ID and
     * the pool name as the position name. These setters must run before applyBeanToItems, which
     * reads those fields back. The product ID is passed as null.
     */
    private void fillBeanConfigs(List<? extends PositionConfigBean> configBeanList) {
        if (configBeanList == null) {
            return;
        }
        for (PositionConfigBean it : configBeanList) {
            it.setCpAdPosId(it.getAdPoolId());
            it.setVAdPosId(it.getAdPoolId());
            it.setAdPosName(it.getAdPoolName());

            applyBeanToItems(null, it.getAdPoolId(), it, it.getAdConfig());
            applyBeanToItems(null, it.getAdPoolId(), it, it.getBidConfigs());
        }
    }

    /**
     * In bid mode with a non-empty max-bid eCPM map, the cache is skipped and the error is
     * reported. Otherwise the cached config for the position is tried. For example, bid mode with
     * a two-entry map sets hasCacheAdList, leaves localCacheBean null and ends in onConfigFailed.
     */
    public void onLoadError(AdRequestParams request, VolleyError error) {
        // 无出价信息时回退到本地缓存配置
        PositionConfigBean localCacheBean = null;
        boolean hasCacheAdList = false;
        if (request.isBidMode()) {
            if (request.getMaxBidEcpmMap() != null && request.getMaxBidEcpmMap().size() != 0) {
                hasCacheAdList = true;
            }
        }
        if (!hasCacheAdList) {
            localCacheBean = AdCacheStore.loadPositionConfig(request.getPositionId());
            StringDecoder.decode("");
            StringDecoder.decode("");
        } else {
            StringDecoder.decode("");
            StringDecoder.decode("");
        }
        if (localCacheBean != null) {
            // 本地配置数据
            localCacheBean.setLocalCacheConfig(true);
            Pair<Integer, String> errorPair = toErrorPair(error);
            // The fallback reason records the failure as the error code joined to the error
            // message.
            localCacheBean.setUseLocalStgReason(errorPair.first + StringDecoder.decode("") + errorPair.second);
            // Unlike the success path, the cached bean is dispatched to the request's own listener
            // without a ConfigLoadListener wrapper.
            dispatchConfig(request, request.getListener(), localCacheBean);
        } else {
            Pair<Integer, String> errorPair = toErrorPair(error);
            // With no listener, the failure is silently dropped.
            if (request.getListener() != null) {
                request.getListener().onConfigFailed(errorPair.first, errorPair.second);
            }
        }
    }

    /**
     * A response without the expected array reports onFail(null). Otherwise the array is
     * re-serialized and parsed by fastjson into mapping beans.
     */
    public void fetchProdIdMappings(final ICommonRequestListener<List<AdProdID2PosAdIDBean>> listener) {
        Response.Listener<JSONObject> response = (Response.Listener<JSONObject>) jsonObject -> {
            // 接口正常返回
            JSONArray arrayListener = jsonObject.optJSONArray(StringDecoder.decode(""));
            if (arrayListener == null) {
                listener.onFail(null);
            } else {
                String jsonData = arrayListener.toString();
                listener.onSuccess(JSON.parseArray(jsonData, AdProdID2PosAdIDBean.class));
            }
        };

        ErrorForwardListener error = new ErrorForwardListener(listener);
        // The endpoint path depends on whether the scene parameters support group packages.
        String url = netController.getNewUrl(AdCoreManager.getSceneAdParams().isSupportGroupPackages() ? StringDecoder.decode("") : StringDecoder.decode(""));
        JSONObject body = new JSONObject();

        // POSTs an empty JSON body.
        SecurityNetRequest request = SecurityNetRequest.requestBuilder(AdCoreManager.getAppContext())
                .Url(url)
                .Json(body)
                .Success(response)
                .Fail(error)
                .Method(Request.Method.POST)
                .retryPolicy(new DefaultRetryPolicy(30000, 3, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT))// 超时30秒 重试3次
                .build();
        request.request();
    }

    /**
     * Parsing is delegated to PreLoadResponseListener, and errors forward only the Volley message.
     */
    public void fetchPreLoad(final ICommonRequestListener<PreLoadBean> listener) {
        Response.Listener<JSONObject> response = new PreLoadResponseListener(listener);
        Response.ErrorListener error = (Response.ErrorListener) volleyError -> listener.onFail(volleyError.getMessage());

        String url = netController.getNewUrl(AdCoreManager.getSceneAdParams().isSupportGroupPackages() ? StringDecoder.decode("") : StringDecoder.decode(""));
        JSONObject body = new JSONObject();

        SecurityNetRequest request = SecurityNetRequest.requestBuilder(AdCoreManager.getAppContext())
                .Url(url)
                .Json(body)
                .Success(response)
                .Fail(error)
                .Method(Request.Method.POST)
                .retryPolicy(new DefaultRetryPolicy(30000, 3, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT))// 超时30秒 重试3次
                .build();
        request.request();
    }

    /**
     * All four result lists are normalized before delivery. The listener receives the parsed bean
     * even when parsing gives null.
     */
    public void fetchHighEcpmConfig(ICommonRequestListener<HighEcpmPositionConfigBean> listener) {
        Response.Listener<JSONObject> response = jsonObject -> { // 接口正常返回
            HighEcpmPositionConfigBean positionConfigBean = JSON.parseObject(jsonObject.toString(), HighEcpmPositionConfigBean.class);
            if (positionConfigBean != null) {
                fillBeanConfigs(positionConfigBean.successItems);
                fillBeanConfigs(positionConfigBean.errorItems);
                fillBeanConfigs(positionConfigBean.successConfigList);
                fillBeanConfigs(positionConfigBean.errorConfigList);
            }
            listener.onSuccess(positionConfigBean);
         };
        FailureListenerAdapter error = new FailureListenerAdapter(listener);
        String url = netController.getNewUrl(AdCoreManager.getSceneAdParams().isSupportGroupPackages() ? StringDecoder.decode("") : StringDecoder.decode(""));
        JSONObject body = new JSONObject();
        // body.put can throw. Any exception while building or sending is wrapped as a VolleyError
        // and sent to the same failure adapter, so the listener sees a single failure path.
        try {
            body.put(StringDecoder.decode(""), AdStrategyManager.getInstance().getOperationCount());
            SecurityNetRequest request = SecurityNetRequest.requestBuilder(AdCoreManager.getAppContext())
                    .Url(url)
                    .Json(body)
                    .Success(response)
                    .Fail(error)
                    .Method(Request.Method.POST)
                    .retryPolicy(new DefaultRetryPolicy(30000, 3, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT))// 超时30秒 重试3次
                    .build();
            request.request();
        } catch (Exception e) {
            error.onErrorResponse(new VolleyError(e));
        }
    }

    /**
     * 请求广告位配置
     */
    public void loadPositionConfig(final AdRequestParams request) {
        // The position ID is recorded in the cache store before anything else, on every successful
        // response.
        Response.Listener<PositionConfigBean> responseSuccess = configDataBean -> {
            // 接口正常返回
            AdCacheStore.addPositionId(request.getPositionId());
            if (configDataBean != null) {
                configDataBean.setLocalCacheConfig(false);
            }
            PositionConfigBean localCacheBean = null;
            // When the server asks to reuse the previous strategy and a cached bean exists, the
            // cached bean replaces the server bean. Otherwise the server bean is used.
            if (configDataBean != null && configDataBean.isUsePreStg()) {
                StringDecoder.decode("");
                StringDecoder.decode("");
                request.getPositionId();
                localCacheBean = AdCacheStore.loadPositionConfig(request.getPositionId());
                if (localCacheBean != null) {
                    if (AdCoreManager.isDebugMode()) {
                        StringDecoder.decode("");
                        StringDecoder.decode("");
                        JSON.toJSONString(localCacheBean);
                    }
                    localCacheBean.setUseLocalStgReason(StringDecoder.decode(""));
                }
            }
            // Delivery goes through a ConfigLoadListener built from this controller and the
            // request, not the request's listener directly.
            dispatchConfig(request, new ConfigLoadListener(AdConfigController.this, request), localCacheBean != null ? localCacheBean : configDataBean);
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
        };
        // Every transport or parse failure goes to onLoadError, which may still deliver a cached
        // config.
        Response.ErrorListener error = volleyError -> {
            onLoadError(request, volleyError);
        };

        String url = netController.getNewUrl(AdCoreManager.getSceneAdParams().isSupportGroupPackages() ? StringDecoder.decode("") : StringDecoder.decode(""));
        // Null strings become non-null for the proto builder. Real-time bidding is always
        // requested, and the operation count is narrowed to int.
        AdConfigProto.AdConfigRequest.Builder builder = AdConfigProto.AdConfigRequest.newBuilder()
                .setPosition(ProtobufUtils.toNonNullString(request.getPositionId()))
                .setSessionId(ProtobufUtils.toNonNullString(request.getSessionId()))
                .setRealtimeBid(true)
                .setNetworkType(ProtobufUtils.toNonNullString(NetworkTypeUtil.getNetworkTypeName(AdCoreManager.getAppContext())))
                .setOperationCount((int) AdStrategyManager.getInstance().getOperationCount())
                .setRealTimeBidType(request.getRealTimeBidType());
        // A strategy ID cached for this position is reported with the request.
        if (AdCacheStore.getStrategyId(request.getPositionId()) != null) {
            // 有预加载策略id时一并上报
            builder.setPreStgId(ProtobufUtils.toNonNullString(AdCacheStore.getStrategyId(request.getPositionId())));
        } else {
            StringDecoder.decode("");
            request.getPositionId();
            StringDecoder.decode("");
            request.getPositionId();
            StringDecoder.decode("");
        }

        AdSdkRegistry.SdkConfig2 sdkConfig = AdSdkRegistry.loadConfig(StringDecoder.decode(""));
        // Bid support is declared only when the registered SDK config exists with a version code
        // of at least 220.
        if (sdkConfig != null && sdkConfig.versionCode >= 220) {
            builder.setBidSupport(true);
        }
        // Only a positive stgType is sent, so 0 or a negative value leaves the proto default.
        if (request.getStgType() > 0) {
            //非默认值
            builder.setStgType(request.getStgType());
        }

        // The cache price and max-bid map are optional and are added only when non-null.
        if (request.getCachePrice() != null) {
            builder.setCachePrice(request.getCachePrice());
        }

        if (request.getMaxBidEcpmMap() != null) {
            builder.putAllMaxBidEcpmMap(request.getMaxBidEcpmMap());
        }

        // The response is parsed against the AdConfigResp default instance and passed through
        // AdConfigResponseListener, which feeds responseSuccess.
        ProtobufNetRequest req = (ProtobufNetRequest) ProtobufNetRequest.requestBuilder(AdCoreManager.getAppContext(), AdConfigProto.AdConfigResp.getDefaultInstance())
                .RequestProtobuf(builder.build())
                .Url(url)
                .Method(Request.Method.POST)
                .Success(new AdConfigResponseListener(responseSuccess))
                .Fail(error)
                .build();
        req.request();
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }
}
