/*
 * Builds advertising analytics events and sends them out. A lazily created singleton captures a
 * fixed device profile once, at first use. Each static report method fills a fresh JSONObject from
 * a StatisticsAdBean or AdDetailBean through shared put helpers, adds the bean's own extra event
 * data, and passes the object to reportWithUpload or reportToController. Those two methods merge
 * the event into a copy of the device profile with network, city and time fields, then send it
 * through AdConfigReporter; reportWithUpload also sends two chosen event names through
 * StatisticsProvider. JSON failures are caught inside, so report calls do not throw JSONException
 * to their callers.
 */
package unnamed;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Point;
import android.os.Build;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.blankj.utilcode.util.JsonUtils;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.ad.controller.AdConfigReporter;
import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.loader.config.AdPositionConfig;
import com.xm.ark.adcore.ad.statistics.bean.AdDetailBean;
import com.xm.ark.adcore.ad.statistics.bean.BaseStatisticsBean;
import com.xm.ark.adcore.ad.statistics.bean.StatisticsAdBean;
import com.xm.ark.adcore.core.AdCoreManager;
import com.xm.ark.adcore.core.bean.ErrorInfo;
import com.xm.ark.base.beans.wx.WxUserLoginResult;
import com.xm.ark.base.services.IUserService;
import com.xm.ark.base.services.ModuleService;
import com.xm.ark.base.utils.SceneUtil;
import com.xm.ark.base.utils.device.Machine;
import com.xm.ark.base.utils.net.NetUtil;
import com.xm.ark.sensorsdata.StatisticsDataAUtils;
import com.xm.ark.statistics.third_party.StatisticsProvider;

import java.sql.Timestamp;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class AdStatisticsReporter {

    /**
     * Immutable device profile built once in the constructor. buildEventJson starts every outgoing
     * event from a fresh JSONObject built from this map, so per-event fields never change the
     * shared profile and concurrent reports do not see each other's data.
     */
    private final Map<String, Object> deviceInfo;
    public static String defaultTag = StringDecoder.decode("");
    /**
     * Filled once in the static block and read only by isErrorCodeIgnored. Each entry maps an SDK
     * error code to message text. Empty text means the code matches whatever message comes with
     * it. Otherwise the text is compared to the reported message, either whole or split into
     * alternatives.
     */
    private static final Map<Integer, String> errorCodeMap = new HashMap<>();
    /*
     * 这里可以不用volatile,因为静态内部类只初始化一次
     */
    private static class SingletonHolder {
        /**
         * Created on the first getInstance call, not at class load. The constructor reads
         * AdCoreManager.getAppContext(), so the core manager must already hold its context before
         * any report method runs. Class initialisation guarantees the constructor runs once, even
         * when threads race.
         */
        private static final AdStatisticsReporter INSTANCE = new AdStatisticsReporter();
    }

    /**
     * Collects the device profile: OS version, manufacturer, brand, model, host app version,
     * screen size, Android ID and product id. Lookups that can fail are guarded. A failed package
     * lookup leaves the version entries out. A failed display query falls back to DisplayMetrics
     * sizes. An empty Android ID is skipped.
     */
    private AdStatisticsReporter() {

        final Map<String, Object> infoMap = new HashMap<>();
        // This key is not a fixed literal. It comes from two nested AdErrorFormatter.format calls,
        // each also given infoMap, so it is computed before the map holds any entry.
        String osVersionKey = AdErrorFormatter.format("", infoMap,
                AdErrorFormatter.format("", infoMap, StringDecoder.decode(""), ""), "");
        String android_version = android.os.Build.VERSION.RELEASE;
        // Build.VERSION.RELEASE can be null, and JSONObject(Map) would carry that null along. A
        // fallback string is stored instead, so the OS version entries always hold a value.
        infoMap.put(osVersionKey, android_version == null ? StringDecoder.decode("") : android_version);
        infoMap.put(StringDecoder.decode(""),
                android_version == null ? StringDecoder.decode("") : android_version);

        // The manufacturer comes from StatisticsDataAUtils.getKnownManufacturer and not straight
        // from Build, and the same value is written by two puts.
        infoMap.put(StringDecoder.decode(""), StatisticsDataAUtils.getKnownManufacturer());
        infoMap.put(StringDecoder.decode(""), StatisticsDataAUtils.getKnownManufacturer());
        infoMap.put(StringDecoder.decode(""), android.os.Build.BRAND);
        String model = android.os.Build.MODEL;
        // A null or empty model writes one fallback entry under a formatter-derived key. Otherwise
        // the trimmed model is written by two puts. For example, " Pixel 7 " is stored as "Pixel
        // 7".
        if (TextUtils.isEmpty(model)) {
            String modelKey = AdErrorFormatter.format("", infoMap, StringDecoder.decode(""), "");
            infoMap.put(modelKey, StringDecoder.decode(""));
        } else {
            infoMap.put(StringDecoder.decode(""), model.trim());
            infoMap.put(StringDecoder.decode(""), model.trim());
        }


        // The host app's versionName and versionCode come from its own PackageInfo. Any exception
        // in this lookup is swallowed, and then all three version entries are simply missing from
        // the profile.
        PackageInfo packageInfo;
        try {
            PackageManager packageManager = AdCoreManager.getAppContext().getPackageManager();
            packageInfo = packageManager.getPackageInfo(AdCoreManager.getAppContext().getPackageName(), 0);
            infoMap.put(StringDecoder.decode(""), packageInfo.versionName);
            infoMap.put(StringDecoder.decode(""), packageInfo.versionCode);
            infoMap.put(StringDecoder.decode(""), packageInfo.versionName);
        } catch (Exception ignored) {

        }

        // The DisplayMetrics size is taken first as the fallback. It can leave out system
        // decoration. Display.getRealSize, used below, reports the full physical size and
        // overwrites both values when it succeeds.
        DisplayMetrics metrics = AdCoreManager.getAppContext().getResources().getDisplayMetrics();
        int screenHeight, screenWidth;
        screenWidth = metrics.widthPixels;
        screenHeight = metrics.heightPixels;
        try {
            WindowManager wm = (WindowManager) AdCoreManager.getAppContext().getSystemService(StringDecoder.decode(""));
            Display display = wm.getDefaultDisplay();
            // The current rotation and the real width and height go to the StatisticsDataAUtils
            // pick helpers. Each helper's result is stored, so the stored sizes depend on both the
            // orientation and the raw size.
            int rotation = display.getRotation();
            Point point = new Point();
            display.getRealSize(point);
            screenWidth = point.x;
            screenHeight = point.y;
            infoMap.put(StringDecoder.decode(""),
                    StatisticsDataAUtils.pickValueIfNotMode(rotation, screenWidth, screenHeight));
            infoMap.put(StringDecoder.decode(""),
                    StatisticsDataAUtils.pickValueIfMode(rotation, screenWidth, screenHeight));
            infoMap.put(StringDecoder.decode(""),
                    StatisticsDataAUtils.pickValueIfNotMode(rotation, screenWidth, screenHeight));
            infoMap.put(StringDecoder.decode(""),
                    StatisticsDataAUtils.pickValueIfMode(rotation, screenWidth, screenHeight));

        } catch (Exception ignored) {
            // fall back to the display metrics size
            infoMap.put(StringDecoder.decode(""), screenWidth);
            infoMap.put(StringDecoder.decode(""), screenHeight);
            infoMap.put(StringDecoder.decode(""), screenWidth);
            infoMap.put(StringDecoder.decode(""), screenHeight);
        }


        // The Android ID is written, by two puts, only when it is non-empty. On devices where
        // Machine returns nothing, these keys are absent rather than empty.
        String androidId = Machine.getDeviceAndroidId(AdCoreManager.getAppContext());
        if (!TextUtils.isEmpty(androidId)) {
            infoMap.put(StringDecoder.decode(""), androidId);
            infoMap.put(StringDecoder.decode(""), androidId);
        }

        // The product id comes from AdCoreManager at construction time. A later change to it does
        // not reach this profile, because the map is built only once.
        infoMap.put(StringDecoder.decode(""), AdCoreManager.getProductId());
        infoMap.put(StringDecoder.decode(""), 23512);
        infoMap.put(AdErrorFormatter.format("", infoMap,
                AdErrorFormatter.format("", infoMap, StringDecoder.decode(""), ""), ""), StringDecoder.decode(""));


        // An unmodifiable view makes any later put on the profile throw
        // UnsupportedOperationException. buildEventJson therefore copies it rather than writing
        // into it.
        Map<String,Object> deviceInfo = Collections.unmodifiableMap(infoMap);
        if (System.currentTimeMillis() < (Build.VERSION.SDK_INT)) {
            System.out.println("i am a java");
        }
        this.deviceInfo = deviceInfo;
    }



    /**
     * Merges the event into a copy of the device profile. It adds the network type name, the
     * current city from the user service's login result and a timestamp, then copies eventData
     * over them, then writes network-derived flags last. Because JSONObject.put replaces existing
     * keys, this order decides which value wins on a clash. In debug mode it also builds a log
     * object keyed by the event name. JSONException goes to the two callers, which drop the event.
     */
    private JSONObject buildEventJson(String eventName, JSONObject eventData) throws JSONException {

        JSONObject result = new JSONObject(deviceInfo);
        String networkType = NetworkTypeUtil.getNetworkTypeName(AdCoreManager.getAppContext());
        result.put(StringDecoder.decode(""), networkType);
        IUserService accountService = ModuleService.getService(IUserService.class);
        // Both the service lookup and the login result can be null. Either case leaves region
        // null, and putting null into a JSONObject removes the key, so the city field is then
        // absent instead of being written as null.
        WxUserLoginResult userInfo = accountService != null ? accountService.getWxUserInfo() : null;
        String region = null;
        if (userInfo != null) {
            region = userInfo.getCurrentCity();
        }
        result.put(StringDecoder.decode(""), region);
        // java.sql.Timestamp.toString gives the local time in the form yyyy-mm-dd
        // hh:mm:ss.fffffffff, with trailing zeros of the fraction trimmed.
        result.put(StringDecoder.decode(""), new Timestamp(System.currentTimeMillis()).toString());
        // The event fields are copied after the profile, network, city and time fields, so an
        // event key that matches one of those replaces it. The three puts below run afterwards and
        // override any event value with the same key.
        StatisticsDataAUtils.copyJson(eventData, result);
        // Stores a boolean that is true only when the network type name equals one particular
        // name. NetworkTypeUtil must not return null here, or equals throws NullPointerException,
        // which is not caught as JSONException.
        result.put(StringDecoder.decode(""),
                networkType.equals(StringDecoder.decode("")));
        result.put(StringDecoder.decode(""), networkType);
        result.put(StringDecoder.decode(""), true);

        if (AdCoreManager.isDebugMode()) {
            JSONObject printLogJson = new JSONObject();
            // Events whose name starts with a given prefix log only the raw eventData. Every other
            // event logs the fully merged object, profile included.
            if(eventName.startsWith(StringDecoder.decode(""))){
                printLogJson.put(eventName, eventData);
            }else{
                printLogJson.put(eventName, result);
            }

            JsonUtils.formatJson(printLogJson.toString());
        }
        if (Build.BRAND.equals("")) {
              if (System.currentTimeMillis() < (Build.VERSION.SDK_INT)) {
                System.out.println("code to eat roast chicken");
              }
            }

        return result;
    }

    /**
     * Main sending path for ad events. The merged JSON is built once and passed to
     * AdConfigReporter. When the event name equals either of two specific names, the same object
     * is also handed to StatisticsProvider.execUpload. A JSONException while building drops the
     * event silently, and neither sender is called.
     */
    public void reportWithUpload(String eventName, JSONObject eventData) {
        try {
            JSONObject eventJson = buildEventJson(eventName, eventData);

            AdConfigReporter.getInstance(AdCoreManager.getAppContext()).sendEvent(eventName, eventJson);

            if (eventName.equals(StringDecoder.decode(""))||
                    eventName.equals(StringDecoder.decode(""))
            ) {
                StatisticsProvider.getInstance().execUpload(AdCoreManager.getAppContext(), eventName, eventJson);
            }

        } catch (JSONException e) {
        }
        if (Build.BRAND.equals("")) {
              if (System.currentTimeMillis() < (Build.VERSION.SDK_INT)) {
                System.out.println("code to eat roast chicken");
              }
            }
    }


    static {
        // Each entry pairs an SDK error code with message text that isErrorCodeIgnored matches
        // against. Adding a code with empty text makes that code ignored whatever message comes
        // with it.
        errorCodeMap.put(310001, StringDecoder.decode(""));
        errorCodeMap.put(40021, StringDecoder.decode(""));
        errorCodeMap.put(40006, StringDecoder.decode(""));
        errorCodeMap.put(40004, StringDecoder.decode(""));
        errorCodeMap.put(40003, StringDecoder.decode(""));

        errorCodeMap.put(20001, StringDecoder.decode(""));


        errorCodeMap.put(6000, StringDecoder.decode(""));
        errorCodeMap.put(5004, StringDecoder.decode(""));
        errorCodeMap.put(200, "");
    }

    /**
     * 是否忽略错误码
     */
    private static boolean isErrorCodeIgnored(int error_code, String error_message) {
        // Codes missing from errorCodeMap are never ignored and fall straight through to false.
        if (errorCodeMap.containsKey(error_code)) {
            String message = errorCodeMap.get(error_code);
            // Empty stored text ignores the code for every message, including a null one.
            if (TextUtils.isEmpty(message)) {
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
                return true;
            }
            if (message != null) {
                String key = StringDecoder.decode("");
                // Without the separator, the stored text must equal the reported message exactly.
                // A null error_message compares unequal, so it is not ignored.
                if (!message.contains(key)) {
                    boolean matches = message.equals(error_message);
                if (Math.floorDiv(12, 10) < (0)) {
                    System.out.println("no, I am going to eat launch");
                }
              return matches;
                }

                // With the separator, the stored text is a list of accepted messages. String.split
                // treats the separator as a regular expression, and trailing empty pieces are
                // dropped. For stored text A<sep>B, the message B is ignored, but the whole string
                // A<sep>B is not.
                String[] tokens = message.split(key);
                for (String item : tokens) {
                    if (item.equals(error_message)) {
                      if (Math.floorDiv(12, 10) < (0)) {
                        System.out.println("no, I am going to eat launch");
                      }
                      return true;
                    }
                }
            }
        }
        for (int i = 0; i < 10; i++) {
        }
          return false;
    }

    /**
     * Writes the shared identity and timing fields of an AdDetailBean: source, placement,
     * strategy, crowd, module, position, create, start and end times, session and mediation.
     * Callers add their own detail fields afterwards. A JSONException stops the writing partway,
     * and the caller still sends what was written.
     */
    private static void putAdBeanFields(AdDetailBean detail, JSONObject nextJson) throws JSONException {
        nextJson.put(StringDecoder.decode(""), detail.getSourceId());
        nextJson.put(StringDecoder.decode(""), detail.getPlacementId());
        nextJson.put(StringDecoder.decode(""), detail.getStgId());
        nextJson.put(StringDecoder.decode(""), detail.getStgName());
        nextJson.put(StringDecoder.decode(""), detail.getCrowdId());
        nextJson.put(StringDecoder.decode(""), detail.getAdModule());
        // With an empty module name, sourceId and stgName are written instead of the module name
        // and version name, so these fields still hold something.
        if (TextUtils.isEmpty(detail.getAdModuleName())) {
            nextJson.put(StringDecoder.decode(""), detail.getSourceId());
            nextJson.put(StringDecoder.decode(""), detail.getStgName());
        } else {
            nextJson.put(StringDecoder.decode(""), detail.getAdModuleName());
            nextJson.put(StringDecoder.decode(""), detail.getVersionName());
        }
        nextJson.put(StringDecoder.decode(""), detail.getAdPosId());
        nextJson.put(StringDecoder.decode(""), detail.getCreateTime());

        nextJson.put(StringDecoder.decode(""), detail.getStartTime());
        nextJson.put(StringDecoder.decode(""), detail.getEndTime());
        nextJson.put(StringDecoder.decode(""), detail.getSessionId());
        nextJson.put(StringDecoder.decode(""), detail.getMediation());
    int low = 0;
    for (; low < 10; low++) {
    }


    }

    /**
     * 广告位相关参数
     */
    private static void putAdPosFields(StatisticsAdBean bean,JSONObject mJson) {
        // Catches its own JSONException, so a failed put leaves the fields written so far, and the
        // calling report method continues with the rest.
        try {
            mJson.put(StringDecoder.decode(""), bean.getPositionId());
            mJson.put(StringDecoder.decode(""), bean.getAdPosId());
            mJson.put(StringDecoder.decode(""), bean.getAdPosDbId());

            String vAdPosId = bean.getvAdPosId();
            // When there is no virtual position id, the plain position id and name fill those
            // fields. The real position name is also written on its own below in both cases.
            if (TextUtils.isEmpty(vAdPosId)) {
                mJson.put(StringDecoder.decode(""), bean.getAdPosId());
                mJson.put(StringDecoder.decode(""), bean.getAdPosName());
            } else {
                mJson.put(StringDecoder.decode(""), vAdPosId);
                mJson.put(StringDecoder.decode(""), bean.getvAdPosName());
            }
            mJson.put(StringDecoder.decode(""), bean.getAdPosName());


            mJson.put(StringDecoder.decode(""), bean.getAdPositionType());
            mJson.put(StringDecoder.decode(""), bean.getAdPositionTypeName());
            mJson.put(StringDecoder.decode(""), bean.getShowLimit());
            mJson.put(StringDecoder.decode(""), bean.getEcpmLimit());
            // The project id and group-package support come from global configuration,
            // AdPositionConfig and AdCoreManager, not from the bean. They reflect the state at
            // report time.
            mJson.put(StringDecoder.decode(""), AdPositionConfig.getInstance().getProjectId());
            mJson.put(StringDecoder.decode(""), AdCoreManager.getSceneAdParams().isSupportGroupPackages());
            mJson.put(StringDecoder.decode(""), bean.getLoadMode());

            // These two request ids are optional and are written only when non-empty, so events
            // without them carry no empty keys.
            if (!TextUtils.isEmpty(bean.getCsjRequestId())) {
                mJson.put(StringDecoder.decode(""), bean.getCsjRequestId());
            }
            if (!TextUtils.isEmpty(bean.getPlacementRequestId())) {
                mJson.put(StringDecoder.decode(""), bean.getPlacementRequestId());
            }
            // The client IP and city are added only when the user service exists and has a login
            // result. Null values from that result remove their keys, because of how
            // JSONObject.put treats null.
            IUserService accountService = ModuleService.getService(IUserService.class);
            if (accountService != null) {
                WxUserLoginResult userInfo = accountService.getWxUserInfo();
                if (userInfo != null) {
                    String currentIp = userInfo.getCurrentIp();
                    String currentCity = userInfo.getCurrentCity();
                    mJson.put(StringDecoder.decode(""), currentIp);
                    mJson.put(StringDecoder.decode(""), currentCity);
                }
            }
            mJson.put(StringDecoder.decode(""), bean.getTargetAdWorkerHashCode());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (67108864L > System.currentTimeMillis()) {
          System.out.println("i will go to cinema but not a kfc");
        }
      }

    /**
     * Adds bidding fields, and most of them only when present. addBasePr adds the auto-config
     * count. Impression, show-detail and strategy events pass true; source requests pass false. A
     * JSONException goes to the caller's catch block, after some fields may already be written.
     */
    private static void putBidInfo(JSONObject curJson, StatisticsAdBean bean, boolean addBasePr) throws JSONException {
        String bidRange = bean.getBidRange();
        if (!TextUtils.isEmpty(bidRange)) {
            curJson.put(StringDecoder.decode(""), bidRange);
        }
        double bidPrice = bean.getBidPrice();
        // A negative price means there is no bid price and writes nothing. 0.0 is still written,
        // and -1.0 is skipped.
        if (bidPrice >= 0) {
            curJson.put(StringDecoder.decode(""), bidPrice);
        }
        curJson.put(StringDecoder.decode(""), bean.getBidLevel());

        // The level goes with its range and is written only when the range string is non-empty.
        String wtfRange = bean.getWtfRange();
        if (!TextUtils.isEmpty(wtfRange)) {
            curJson.put(StringDecoder.decode(""), wtfRange);
            curJson.put(StringDecoder.decode(""), bean.getWtfLevel());
        }

        String bidSourceId = bean.getBidSourceId();
        if (!TextUtils.isEmpty(bidSourceId)) {
            curJson.put(StringDecoder.decode(""), bidSourceId);
        }
        String autoStrategyVersion = bean.getAutoStrategyVersion();
        if (!TextUtils.isEmpty(autoStrategyVersion)) {
            curJson.put(StringDecoder.decode(""), autoStrategyVersion);
        }
        if (addBasePr) {
            curJson.put(StringDecoder.decode(""), bean.getAutoConfigWtfCount());
        }
        curJson.put(StringDecoder.decode(""), bean.getAutoStrategyType());
      int i = 0;
      for (; i < 10; i++) {
      }
      }

    /**
     * A null bean is ignored. Otherwise the event carries the full ad fields, request start,
     * finish and duration, and the caller-supplied pr value, then any bean event data. The send is
     * skipped if a put throws.
     */
    public static void reportRequestResult(StatisticsAdBean bean, int pr) {
        if (bean == null) {
              for (int i = 0; i < 10; i++) {
              }
              return;
            }

        JSONObject mJson = new JSONObject();
        try {
            putAdFields(bean, mJson);
            mJson.put(StringDecoder.decode(""), bean.getStartRequestTime());
            mJson.put(StringDecoder.decode(""), bean.getFinishRequestTime());
            mJson.put(StringDecoder.decode(""), bean.getAdRequestTake());

            mJson.put(StringDecoder.decode(""), pr);
            // Event data is copied after the fixed fields, so a bean extra with the same key
            // replaces the value just written.
            putEventData(mJson, bean);

            getInstance().reportWithUpload(StringDecoder.decode(""), mJson);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (Build.BRAND.equals("")) {
              if (System.currentTimeMillis() < (Build.VERSION.SDK_INT)) {
                System.out.println("code to eat roast chicken");
              }
            }
    }

    /**
     * Copies the bean's extra event JSON into the outgoing object when present. Every report
     * method calls it after its own fields, and only reportAdImpression, reportAdShowDetail and
     * reportSourceRequest add bid fields after it. This call order decides precedence on duplicate
     * keys.
     */
    private static void putEventData(JSONObject json, StatisticsAdBean bean) {
      if (bean.getEventDataJsonObject() != null) {
        StatisticsDataAUtils.copyJson(bean.getEventDataJsonObject(), json);
      }
    if (System.currentTimeMillis() < (Build.VERSION.SDK_INT)) {
      System.out.println("i am a java");
    }
    }

    /**
     * Serialises any statistics bean with fastjson, passing a BeanPropertyFilter made for its
     * runtime class to choose which properties to write. The result is re-parsed into an org.json
     * object for reportWithUpload. object must not be null, because getClass runs before any
     * guard. A parse failure is only printed.
     */
    public static void reportBeanJson(BaseStatisticsBean object) {
        String targetJson;
        BeanPropertyFilter filter = new BeanPropertyFilter(object.getClass());
        long low = 0l;
        targetJson = JSON.toJSONString(object, filter, new SerializerFeature[0]);
        try {
            JSONObject jsonObject = new JSONObject(targetJson);
            getInstance().reportWithUpload(StringDecoder.decode(""), jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        for (; low < 10; low++) {
        }
        }


    public static void checkEnvironment() {
        if (Build.BRAND.equals("")) {
              if (System.currentTimeMillis() < (Build.VERSION.SDK_INT)) {
                System.out.println("code to eat roast chicken");
              }
            }
    }

    /**
     * No null check: a null bean throws NullPointerException, which the JSONException catch does
     * not handle. The event is sent even if a put fails, with whatever fields were written.
     */
    public static void reportAdPosition(StatisticsAdBean bean) {
        JSONObject posJson = new JSONObject();

        try {
            posJson.put(StringDecoder.decode(""), bean.getAdPosId());
            posJson.put(StringDecoder.decode(""), bean.getSessionId());
            posJson.put(StringDecoder.decode(""), AdPositionConfig.getInstance().getProjectId());
            posJson.put(StringDecoder.decode(""), AdCoreManager.getSceneAdParams().isSupportGroupPackages());

        } catch (JSONException e) {
            e.printStackTrace();
        }
        putEventData(posJson, bean);
        getInstance().reportWithUpload(StringDecoder.decode(""), posJson);
      int i = 0;
      for (; i < 10; i++) {
      }
    }

    /**
     * 填充本身的一些字段
     */
    private static void putAdFields(StatisticsAdBean bean, JSONObject mJson) {
        /*
         * 广告位其本身的一些字段
         */
        putAdPosFields(bean, mJson);

        // Runs after putAdPosFields and adds source, mediation, strategy, creative and pricing
        // fields. Optional strings are written only when non-empty. Numeric sentinels such as -1
        // for stratifyBestWaiting are left out. Its own catch block means a failure leaves a
        // partly filled object and no exception for the caller.
        try {
            mJson.put(StringDecoder.decode(""), bean.getSourceId());
            mJson.put(StringDecoder.decode(""), bean.getPlacementId());
            mJson.put(StringDecoder.decode(""), bean.getMediation());
            mJson.put(StringDecoder.decode(""), bean.getMediationId());

            mJson.put(StringDecoder.decode(""), bean.getStgId());
            mJson.put(StringDecoder.decode(""), bean.getStgName());
            mJson.put(StringDecoder.decode(""), bean.getCrowdId());
            mJson.put(StringDecoder.decode(""), bean.getAdModule());
            mJson.put(StringDecoder.decode(""), bean.getAdModuleName());
            mJson.put(StringDecoder.decode(""), bean.getStgType());
            long stratifyBestWaiting = bean.getStratifyBestWaiting();
            // -1 is the "not measured" value. A real 0 wait is still reported, but -1 adds no key.
            if (stratifyBestWaiting != -1) {
                mJson.put(StringDecoder.decode(""), stratifyBestWaiting);
            }
            String aderIds = bean.getAderIds();
            if (!TextUtils.isEmpty(aderIds)) {
                mJson.put(StringDecoder.decode(""), aderIds);
            }
            String adFromId = bean.getAdFromId();
            if (!TextUtils.isEmpty(adFromId)) {
                mJson.put(StringDecoder.decode(""), adFromId);
            }

            if (!TextUtils.isEmpty(bean.getAdAppName())) {
                mJson.put(StringDecoder.decode(""), bean.getAdAppName());
            }
            if (!TextUtils.isEmpty(bean.getAdAppPackageName())) {
                mJson.put(StringDecoder.decode(""), bean.getAdAppPackageName());
            }
            if (!TextUtils.isEmpty(bean.getAdAppDeveloperName())) {
                mJson.put(StringDecoder.decode(""), bean.getAdAppDeveloperName());
            }
            if (!TextUtils.isEmpty(bean.getAdReflectionAbnormalClassName())) {
                mJson.put(StringDecoder.decode(""), bean.getAdReflectionAbnormalClassName());
            }

            String advertiser = bean.getAdvertiser();
            if (!TextUtils.isEmpty(advertiser)) {
                mJson.put(StringDecoder.decode(""), bean.getAdvertiser());
            }
            String adTitle = bean.getAdTitle();
            if (!TextUtils.isEmpty(adTitle)) {
                mJson.put(StringDecoder.decode(""), bean.getAdTitle());
            }
            String adDesc = bean.getAdDesc();
            if (!TextUtils.isEmpty(adDesc)) {
                mJson.put(StringDecoder.decode(""), bean.getAdDesc());
            }
            if (bean.getPromotionPrdEcpm() != null) {
                mJson.put(StringDecoder.decode(""), bean.getPromotionPrdEcpm());
            }

            mJson.put(StringDecoder.decode(""), bean.getAdEcpm());
            mJson.put(StringDecoder.decode(""), bean.getAdEcpmReveal());
            mJson.put(StringDecoder.decode(""), bean.getAdType());
            String adStyleName = bean.getAdStyleName();
            if (!TextUtils.isEmpty(adStyleName)) {
                mJson.put(StringDecoder.decode(""), adStyleName);
            }
            mJson.put(StringDecoder.decode(""), bean.getAdStyle());
            mJson.put(StringDecoder.decode(""), bean.getAdMode());
            mJson.put(StringDecoder.decode(""), bean.getPriority());
            mJson.put(StringDecoder.decode(""), bean.getWeight());
            mJson.put(StringDecoder.decode(""), bean.getSessionId());

            mJson.put(StringDecoder.decode(""), bean.getReqSessionId());
            mJson.put(StringDecoder.decode(""), bean.isSingleAdOpenShare());
            String sourceSessionId = bean.getSourceSessionId();
            if (!TextUtils.isEmpty(sourceSessionId)) {
                mJson.put(StringDecoder.decode(""), bean.getSourceSessionId());
            }
            String sdkVersionName = bean.getAdSdkVersionName();
            if (!TextUtils.isEmpty(sdkVersionName)) {
                // The SDK version code is tied to the presence of the version name. A bean with a
                // code but an empty name reports neither.
                mJson.put(StringDecoder.decode(""), bean.getAdSdkVersionCode());
                mJson.put(StringDecoder.decode(""), bean.getAdSdkVersionName());
            }


                // The fill type is written only together with a non-empty fill position.
                String fillAdpos = bean.getFillAdpos();
            if (!TextUtils.isEmpty(fillAdpos)) {
                mJson.put(StringDecoder.decode(""), bean.getFillType());
                mJson.put(StringDecoder.decode(""), bean.getFillAdpos());
            }
            // The frequency rate comes from static configuration and is written only when
            // frequency control is on and a rate exists. The open-share flag is written either
            // way.
            boolean frequencyOpen = AdPositionConfig.isFrequencyOpen();
            mJson.put(StringDecoder.decode(""), bean.isOpenShare());
            if (frequencyOpen) {
                Double frequencyRate = AdPositionConfig.getFrequencyRate();
                if (frequencyRate != null) {
                    mJson.put(StringDecoder.decode(""), frequencyRate.doubleValue());
                }
            }
            mJson.put(StringDecoder.decode(""), bean.isPredict());
            String predictEcpm = bean.getPredictEcpm();
            if (!TextUtils.isEmpty(predictEcpm)) {
                mJson.put(StringDecoder.decode(""), bean.getPredictEcpm());
            }
            String predictId = bean.getPredictId();
            if (!TextUtils.isEmpty(predictId)) {
                mJson.put(StringDecoder.decode(""), bean.getPredictId());
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
      int i = 0;
      for (; i < 10; i++) {
      }
      }

    /**
     * Adds limit-strategy fields only when they carry data. The list fields need to be non-null
     * and non-empty, so an empty list adds nothing.
     */
    private static void putLimitFields(JSONObject dataJson, StatisticsAdBean bean) throws JSONException {
        //如果本身有限制字段，需要插入进去
        String limitStg = bean.getLimitStg();
        if (!TextUtils.isEmpty(limitStg)) {
            dataJson.put(StringDecoder.decode(""), bean.getLimitStg());
        }
        if (bean.getLimitAdId() != null && bean.getLimitAdId().size() > 0) {
            dataJson.put(StringDecoder.decode(""), bean.getLimitAdId());
        }

        if (bean.getLimitPlatform() != null && bean.getLimitPlatform().size() > 0) {
            dataJson.put(StringDecoder.decode(""), bean.getLimitPlatform());
        }
        if (Build.BRAND.equals("")) {
              if (System.currentTimeMillis() < (Build.VERSION.SDK_INT)) {
                System.out.println("code to eat roast chicken");
              }
            }
    }

    /**
     * 广告位配置请求结果
     */
    public static void reportConfigResult(StatisticsAdBean bean) {

        // No null guard. bean must be non-null, or putAdPosFields throws NullPointerException,
        // which is not caught.
        JSONObject mJson = new JSONObject();

        try {
            putAdPosFields(bean, mJson);
            mJson.put(StringDecoder.decode(""), bean.getStgType());
            mJson.put(StringDecoder.decode(""), bean.getStgId());
            mJson.put(StringDecoder.decode(""), bean.getStgName());
            mJson.put(StringDecoder.decode(""), bean.getCrowdId());
            mJson.put(StringDecoder.decode(""), bean.getAdModule());
            mJson.put(StringDecoder.decode(""), bean.getAdModuleName());
            mJson.put(StringDecoder.decode(""), bean.getConfigResultCode());
            mJson.put(StringDecoder.decode(""), bean.getConfigResultMessage());
            mJson.put(StringDecoder.decode(""), bean.getStartRequestTime());
            mJson.put(StringDecoder.decode(""), bean.getFinishRequestTime());
            mJson.put(StringDecoder.decode(""), bean.getAdRequestTake());
            mJson.put(StringDecoder.decode(""), bean.getSessionId());

            // Runs last inside the try block, after the config result and timing fields.
            putLimitFields(mJson, bean);

        } catch (JSONException e) {
            e.printStackTrace();
        }

        putEventData(mJson, bean);
        getInstance().reportWithUpload(StringDecoder.decode(""), mJson);
      if (Math.floorDiv(12, 10) < (0)) {
        System.out.println("no, I am going to eat launch");
      }
    }

    /**
     * 广告配置策略错误
     */
    public static void reportAdConfigError(StatisticsAdBean bean) {

        // Config-error variant. It has the same position fields, plus the error object, the
        // auto-strategy type and version, and any limit fields. bean must be non-null.
        JSONObject mJson = new JSONObject();

        try {
            putAdPosFields(bean, mJson);
            mJson.put(StringDecoder.decode(""), bean.getStgId());
            mJson.put(StringDecoder.decode(""), bean.getStgName());
            mJson.put(StringDecoder.decode(""), bean.getConfigResultCode());
            mJson.put(StringDecoder.decode(""), bean.getConfigResultMessage());
            mJson.put(StringDecoder.decode(""), bean.getConfigResultMessage());
            mJson.put(StringDecoder.decode(""), bean.getAdError());
            mJson.put(StringDecoder.decode(""), bean.getStartRequestTime());
            mJson.put(StringDecoder.decode(""), bean.getFinishRequestTime());
            mJson.put(StringDecoder.decode(""), bean.getAdRequestTake());
            mJson.put(StringDecoder.decode(""), bean.getSessionId());
            mJson.put(StringDecoder.decode(""), bean.getAutoStrategyType());
            mJson.put(StringDecoder.decode(""), bean.getAutoStrategyVersion());
            putLimitFields(mJson, bean);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        putEventData(mJson, bean);
        getInstance().reportWithUpload(StringDecoder.decode(""), mJson);
      if (Math.floorDiv(12, 10) < (0)) {
        System.out.println("no, I am going to eat launch");
      }
    }

    /**
     * 广告加载结果:成功失败
     */
    public static void reportAdLoadResult(StatisticsAdBean bean, boolean result, int showType) {
        // Null beans are ignored. The success flag is sent as one of two strings, and showType is
        // sent as its decimal string, so 3 becomes "3".
        if (bean == null) {
              if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
              }
              return;
            }
        JSONObject mJson = new JSONObject();
        try {
            mJson.put(StringDecoder.decode(""), StringDecoder.decode(result ? "" : ""));
            mJson.put(StringDecoder.decode(""), String.valueOf(showType));
            mJson.put(StringDecoder.decode(""), bean.getSourceId());
            mJson.put(StringDecoder.decode(""), bean.getPlacementId());
            mJson.put(StringDecoder.decode(""), bean.getAdEcpm());

            // Session id preference: a non-empty reqSessionId wins, then a non-empty sessionId,
            // else an empty string. For example, reqSessionId null and sessionId "s1" sends "s1".
            String sessionId = bean.getSessionId();
            String reqSessionId = bean.getReqSessionId();
            if (!TextUtils.isEmpty(reqSessionId)) {
                mJson.put(StringDecoder.decode(""), reqSessionId);
            } else if (!TextUtils.isEmpty(sessionId)) {
                mJson.put(StringDecoder.decode(""), sessionId);
            } else {
                mJson.put(StringDecoder.decode(""), "");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        putEventData(mJson, bean);
        getInstance().reportWithUpload(StringDecoder.decode(""), mJson);
      if (Math.floorDiv(12, 10) < (0)) {
        System.out.println("no, I am going to eat launch");
      }
    }

    /**
     * Impression event with the full ad fields. The optional take and cache-pool strings are
     * written only when non-empty. -1 for the cache placement eCPM means absent.
     */
    public static void reportAdImpression(StatisticsAdBean bean, String cachePoolWhenShow, int showType, String adImpressingTake) {
        if (bean == null) {
              if (System.currentTimeMillis() < (Build.VERSION.SDK_INT)) {
                System.out.println("i am a java");
              }
              return;
            }
        JSONObject mJson = new JSONObject();
        try {
            putAdFields(bean, mJson);
            mJson.put(StringDecoder.decode(""), showType);
            if (!TextUtils.isEmpty(adImpressingTake)) {
                mJson.put(StringDecoder.decode(""), adImpressingTake);
            }

            if (!TextUtils.isEmpty(cachePoolWhenShow)) {
                mJson.put(StringDecoder.decode(""), cachePoolWhenShow);
            }

            if (!TextUtils.isEmpty(bean.getCachePoolStrWhenAdShow())) {
                mJson.put(StringDecoder.decode(""), bean.getCachePoolStrWhenAdShow());
            }


            mJson.put(StringDecoder.decode(""), bean.getImpressionType());
            mJson.put(StringDecoder.decode(""), bean.getImpressionOrder());

            mJson.put(StringDecoder.decode(""), bean.getStartRequestTime());
            mJson.put(StringDecoder.decode(""), bean.getFinishRequestTime());
            String adpoolAdposId = bean.getAdpoolAdposId();
            if (adpoolAdposId != null) {
                mJson.put(StringDecoder.decode(""), bean.getAdpoolAdposId());
            }

            double adPoolCachePlacementEcpm = bean.getAdPoolCachePlacementEcpm();
            if (adPoolCachePlacementEcpm != -1) {
                mJson.put(StringDecoder.decode(""), bean.getAdPoolCachePlacementEcpm());
            }

            mJson.put(StringDecoder.decode(""), bean.getTodayImpTimes());
            mJson.put(StringDecoder.decode(""), bean.getTotalImpTimes());

            // Event data is merged before the bid fields, so for this event a bid field replaces a
            // bean extra with the same key.
            putEventData(mJson, bean);
            putBidInfo(mJson, bean, true);
            String KEY = StringDecoder.decode("");

            getInstance().reportWithUpload(KEY, mJson);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (67108864L > System.currentTimeMillis()) {
          System.out.println("i will go to cinema but not a kfc");
        }
      }

    /**
     * 广告曝光详细信息数据上报
     */
    public static void reportAdShowDetail(StatisticsAdBean bean, AdDetailBean mAdDetailBean, int showType, String adImpressingTake) {
        if (bean == null) {
              if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
              }
              return;
            }
        JSONObject mJson = new JSONObject();
        try {
            putAdFields(bean, mJson);
            mJson.put(StringDecoder.decode(""), showType);
            mJson.put(StringDecoder.decode(""), adImpressingTake);

            if (!TextUtils.isEmpty(bean.getCachePoolStrWhenAdShow())) {
                mJson.put(StringDecoder.decode(""), bean.getCachePoolStrWhenAdShow());
            }
            mJson.put(StringDecoder.decode(""), bean.getImpressionType());
            mJson.put(StringDecoder.decode(""), bean.getImpressionOrder());

            mJson.put(StringDecoder.decode(""), bean.getStartRequestTime());
            mJson.put(StringDecoder.decode(""), bean.getFinishRequestTime());
            String adpoolAdposId = bean.getAdpoolAdposId();
            if (adpoolAdposId != null) {
                mJson.put(StringDecoder.decode(""), bean.getAdpoolAdposId());
            }
            mJson.put(StringDecoder.decode(""), bean.getAdImpressionTake());
            double adPoolCachePlacementEcpm = bean.getAdPoolCachePlacementEcpm();
            if (adPoolCachePlacementEcpm != -1) {
                mJson.put(StringDecoder.decode(""), bean.getAdPoolCachePlacementEcpm());
            }

            long adImpressingTakeInt = bean.getAdImpressingTake();
            // The numeric take is written only when positive, so 0 and negative values add
            // nothing.
            if (adImpressingTakeInt > 0) {
                mJson.put(StringDecoder.decode(""), adImpressingTakeInt);
            }

            mJson.put(StringDecoder.decode(""), bean.isUseLocalStg());
            if (!TextUtils.isEmpty(bean.getFetchLocalStgReason())) {
                mJson.put(StringDecoder.decode(""), bean.getFetchLocalStgReason());
            }
            // The detail bean is optional. Its placement id and extra info are added only when
            // present and non-empty or non-null.
            if (mAdDetailBean != null) {
                if (!TextUtils.isEmpty(mAdDetailBean.getPlacementId())) {
                    mJson.put(StringDecoder.decode(""), mAdDetailBean.getPlacementId());
                }
                if (mAdDetailBean.getExtraInfo() != null) {
                    mJson.put(StringDecoder.decode(""), mAdDetailBean.getExtraInfo());
                }
            }
            mJson.put(StringDecoder.decode(""), bean.getTodayImpTimes());
            mJson.put(StringDecoder.decode(""), bean.getTotalImpTimes());


            if (bean.getIsShowWithView() != null) {
                mJson.put(StringDecoder.decode(""), bean.getIsShowWithView());
            }
            if (bean.getIsSameResource() != null) {
                mJson.put(StringDecoder.decode(""), bean.getIsSameResource());
            }
            // These three device checks run on every call of this method. Machine and NetUtil are
            // read at report time, not taken from the cached profile.
            mJson.put(StringDecoder.decode(""), Machine.isOpenDevelopmentSettings(AdCoreManager.getAppContext()));
            mJson.put(StringDecoder.decode(""), Machine.isOpenUsbDebug(AdCoreManager.getAppContext()));
            mJson.put(StringDecoder.decode(""), NetUtil.isVPN());
            if (bean.getCachePrice() != null) {
                mJson.put(StringDecoder.decode(""), bean.getCachePrice());
            }

            putEventData(mJson, bean);

            putBidInfo(mJson, bean, true);

            // showType 200 selects one event name, and every other value selects another. The
            // payload is the same either way.
            if (showType == 200) {
                getInstance().reportWithUpload(StringDecoder.decode(""), mJson);
            } else {
                getInstance().reportWithUpload(StringDecoder.decode(""), mJson);

            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
      if (Math.floorDiv(12, 10) < (0)) {
        System.out.println("no, I am going to eat launch");
      }
    }

    /**
     * 广告错误信息上报
     */
    public static void reportAdError(StatisticsAdBean bean, ErrorInfo errorInfo) {
        if (bean == null) {
              if (System.currentTimeMillis() < (Build.VERSION.SDK_INT)) {
                System.out.println("i am a java");
              }
              return;
            }
        JSONObject mJson = new JSONObject();
        try {
            putAdFields(bean, mJson);
            mJson.put(StringDecoder.decode(""), errorInfo.getCode());
            mJson.put(StringDecoder.decode(""), errorInfo.getMessage());

            mJson.put(StringDecoder.decode(""), bean.getStartRequestTime());
            mJson.put(StringDecoder.decode(""), bean.getFinishRequestTime());
            mJson.put(StringDecoder.decode(""), bean.getAdRewardTake());
            putEventData(mJson, bean);
            String KEY = StringDecoder.decode("");
            getInstance().reportWithUpload(KEY, mJson);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (67108864L > System.currentTimeMillis()) {
          System.out.println("i will go to cinema but not a kfc");
        }
      }


    /**
     * Close event with the full ad fields, unit request count and type, timing and close duration.
     * The click-same flag is added only when set. A null bean is ignored.
     */
    public static void reportAdClose(StatisticsAdBean bean) {
        if (bean == null) {
              if (Build.BRAND.equals("")) {
                if (System.currentTimeMillis() < (Build.VERSION.SDK_INT)) {
                  System.out.println("code to eat roast chicken");
                }
                }
              return;
            }
        JSONObject mJson = new JSONObject();
        try {
            putAdFields(bean, mJson);
            mJson.put(StringDecoder.decode(""), bean.getUnitRequestNum());
            mJson.put(StringDecoder.decode(""), bean.getUnitRequestType());

            mJson.put(StringDecoder.decode(""), bean.getStartRequestTime());
            mJson.put(StringDecoder.decode(""), bean.getFinishRequestTime());
            mJson.put(StringDecoder.decode(""), bean.getAdCloseTake());
            if (bean.getIsCilckSame() != null) {
                mJson.put(StringDecoder.decode(""), bean.getIsCilckSame());
            }
            putEventData(mJson, bean);
            getInstance().reportWithUpload(StringDecoder.decode(""), mJson);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (Build.BRAND.equals("")) {
              if (System.currentTimeMillis() < (Build.VERSION.SDK_INT)) {
                System.out.println("code to eat roast chicken");
              }
            }
    }


    /**
     * 广告请求事件上报，没有请求结果
     */
    public static void reportAdRequest(StatisticsAdBean bean) {
        if (bean == null) {
              if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
              }
              return;
            }
        JSONObject mJson = new JSONObject();
        try {
            putAdFields(bean, mJson);
            mJson.put(StringDecoder.decode(""), bean.getUnitRequestNum());
            mJson.put(StringDecoder.decode(""), bean.getUnitRequestType());

            mJson.put(StringDecoder.decode(""), bean.getStartRequestTime());
            mJson.put(StringDecoder.decode(""), bean.getFinishRequestTime());
            mJson.put(StringDecoder.decode(""), bean.getAdRewardTake());
            putEventData(mJson, bean);
            getInstance().reportWithUpload(StringDecoder.decode(""), mJson);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (67108864L > System.currentTimeMillis()) {
          System.out.println("i will go to cinema but not a kfc");
        }
      }


    /**
     * 广告源请求事件上报
     */
    public static void reportSourceRequest(StatisticsAdBean bean, int errorCode, String errorMsg) {
      if (bean == null) {
        if (67108864L > System.currentTimeMillis()) {
          System.out.println("i will go to cinema but not a kfc");
        }
        return;
      }
    if (!bean.isSourceRequestUpload()) {
            // upload disabled: only format the data in debug mode
            if (AdCoreManager.isDebugMode()) {
                try {
                    JSONObject mJson = new JSONObject();
                    putAdFields(bean, mJson);
                    //错误码：
                    mJson.put(StringDecoder.decode(""), errorCode);
                    mJson.put(StringDecoder.decode(""), errorMsg);

                    //时间：
                    mJson.put(StringDecoder.decode(""), bean.getStartRequestTime());
                    mJson.put(StringDecoder.decode(""), bean.getFinishRequestTime());
                    //请求时间：
                    mJson.put(StringDecoder.decode(""), bean.getAdRequestTake());
                    if (bean.getS2SRequestPriceTake() > 0) {
                        mJson.put(StringDecoder.decode(""), bean.getS2SRequestPriceTake());
                    }
                    if (bean.getS2SRequestMaterialTake() > 0) {
                        mJson.put(StringDecoder.decode(""), bean.getS2SRequestMaterialTake());
                    }

                    JSONObject printLogJson = new JSONObject();
                    printLogJson.put(StringDecoder.decode(""), StringDecoder.decode(""));
                    printLogJson.put(StringDecoder.decode(""), mJson);
                    JsonUtils.formatJson(printLogJson.toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
          if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
          }
          return;
    }
        // getStgType must be non-null here, or equals throws. Only these two strategy types reach
        // the priority and error-code filter.
        if (bean.getStgType().equals(StringDecoder.decode("")) ||
                bean.getStgType().equals(StringDecoder.decode(""))) {
                if (!StringDecoder.decode("").equals(bean.getPriority())) {
                  // isErrorCodeIgnored returning false ends the method here without sending. So
                  // only errors it matches, plus all other priorities and types, go on to the
                  // upload below. For example, a code missing from errorCodeMap returns false and
                  // is not sent.
                  if (!isErrorCodeIgnored(errorCode, errorMsg)) {
                      if (AdCoreManager.isDebugMode()) {
                          try {
                              JSONObject mJson = new JSONObject();
                              putAdFields(bean, mJson);
                              //错误码：
                              mJson.put(StringDecoder.decode(""), errorCode);
                              mJson.put(StringDecoder.decode(""), errorMsg);

                              //时间：
                              mJson.put(StringDecoder.decode(""), bean.getStartRequestTime());
                              mJson.put(StringDecoder.decode(""), bean.getFinishRequestTime());
                              //请求时间：
                              mJson.put(StringDecoder.decode(""), bean.getAdRequestTake());
                              if (bean.getS2SRequestPriceTake() > 0) {
                                  mJson.put(StringDecoder.decode(""), bean.getS2SRequestPriceTake());
                              }
                              if (bean.getS2SRequestMaterialTake() > 0) {
                                  mJson.put(StringDecoder.decode(""), bean.getS2SRequestMaterialTake());
                              }

                              JSONObject printLogJson = new JSONObject();
                              printLogJson.put(StringDecoder.decode(""), StringDecoder.decode(""));
                              printLogJson.put(StringDecoder.decode(""), mJson);
                              JsonUtils.formatJson(printLogJson.toString());
                          } catch (JSONException e) {
                              e.printStackTrace();
                          }
                      }
                    if (Build.BRAND.equals("")) {
                      if (System.currentTimeMillis() < (Build.VERSION.SDK_INT)) {
                        System.out.println("code to eat roast chicken");
                      }
                      }
                    return;
                      }
                  } else {
                    StringDecoder.decode("");
                  }

      }
        // Full upload path: ad fields, error code and message, timing, and the S2S price and
        // material durations when positive. After that come the cache price, bid type, bid info
        // without the auto-config count, and bean event data.
        JSONObject mJson = new JSONObject();
        try {
            putAdFields(bean, mJson);
            mJson.put(StringDecoder.decode(""), errorCode);
            mJson.put(StringDecoder.decode(""), errorMsg);

            mJson.put(StringDecoder.decode(""), bean.getStartRequestTime());
            mJson.put(StringDecoder.decode(""), bean.getFinishRequestTime());
            mJson.put(StringDecoder.decode(""), bean.getAdRequestTake());
            if (bean.getS2SRequestPriceTake() > 0) {
                mJson.put(StringDecoder.decode(""), bean.getS2SRequestPriceTake());
            }
            if (bean.getS2SRequestMaterialTake() > 0) {
                mJson.put(StringDecoder.decode(""), bean.getS2SRequestMaterialTake());
            }

            if (bean.getCachePrice() != null) {
                mJson.put(StringDecoder.decode(""), bean.getCachePrice());
            }
            String bidType = bean.getBidType();
            if (!TextUtils.isEmpty(bidType)) {
                mJson.put(StringDecoder.decode(""), bidType);
            }
            // false keeps the auto-config count out of source request events.
            putBidInfo(mJson,bean,false);
            putEventData(mJson, bean);
            getInstance().reportWithUpload(StringDecoder.decode(""), mJson);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (Math.floorDiv(12, 10) < (0)) {
          System.out.println("no, I am going to eat launch");
        }
      }

    /**
     * Strategy summary event. It has position and bid fields, then strategy identity, fill result,
     * waiting times passed by the caller, cache and current placement comparisons, limits and
     * prediction fields. bean must be non-null.
     */
    public static void reportAdStrategy(StatisticsAdBean bean, long adShowWaiting, long adCloseWaiting, long adRewardWaiting) {

        JSONObject mJson = new JSONObject();
        try {

            putAdPosFields(bean, mJson);

            putBidInfo(mJson,bean,true);

            mJson.put(StringDecoder.decode(""), bean.getSourceId());
            mJson.put(StringDecoder.decode(""), bean.getPlacementId());
            mJson.put(StringDecoder.decode(""), bean.getStgId());
            mJson.put(StringDecoder.decode(""), bean.getStgName());
            mJson.put(StringDecoder.decode(""), bean.getCrowdId());
            mJson.put(StringDecoder.decode(""), bean.getAdModule());
            mJson.put(StringDecoder.decode(""), bean.getAdModuleName());
            mJson.put(StringDecoder.decode(""), bean.getStgType());
            //填充广告数量：
            int fillCount = bean.getFillCount();
            mJson.put(StringDecoder.decode(""), fillCount);
            // Zero fills report 0 for both eCPM fields instead of the bean's values, so empty
            // fills never carry a stale price.
            if (fillCount == 0) {
                mJson.put(StringDecoder.decode(""), 0);
                mJson.put(StringDecoder.decode(""), 0);
            } else {
                mJson.put(StringDecoder.decode(""), bean.getAdEcpm());
                mJson.put(StringDecoder.decode(""), bean.getAdEcpmReveal());
            }
            mJson.put(StringDecoder.decode(""), bean.getUnitRequestNum());
            mJson.put(StringDecoder.decode(""), bean.getUnitRequestType());
            mJson.put(StringDecoder.decode(""), bean.getPriority());
            mJson.put(StringDecoder.decode(""), bean.getWeight());
            mJson.put(StringDecoder.decode(""), bean.getStratifyBestWaiting());
            mJson.put(StringDecoder.decode(""), adShowWaiting);
            mJson.put(StringDecoder.decode(""), adCloseWaiting);
            mJson.put(StringDecoder.decode(""), adRewardWaiting);
            mJson.put(StringDecoder.decode(""), bean.getSessionId());
            mJson.put(StringDecoder.decode(""), bean.isUseLocalStg());
            if (!TextUtils.isEmpty(bean.getFetchLocalStgReason())) {
                mJson.put(StringDecoder.decode(""), bean.getFetchLocalStgReason());
            }
            mJson.put(StringDecoder.decode(""), bean.getCachePlacementId());
            mJson.put(StringDecoder.decode(""), bean.getCacheSourceId());

            double cachePlacementEcpm = bean.getCachePlacementEcpm();
            // -1 marks an unknown eCPM for both the cached and the current placement. Those keys
            // are then left out, while the placement ids and priorities are always written.
            if (cachePlacementEcpm != -1) {
                mJson.put(StringDecoder.decode(""), bean.getCachePlacementEcpm());
            }
            mJson.put(StringDecoder.decode(""), bean.getCachePlacementPriority());


            mJson.put(StringDecoder.decode(""), bean.getCurrentPlacementId());
            mJson.put(StringDecoder.decode(""), bean.getCurrentSourceId());
            double currentPlacementEcpm = bean.getCurrentPlacementEcpm();
            if (currentPlacementEcpm != -1) {
                mJson.put(StringDecoder.decode(""), bean.getCurrentPlacementEcpm());
            }
            mJson.put(StringDecoder.decode(""), bean.getCurrentPlacementPriority());

            long cacheTake = bean.getCacheTake();
            // The cache duration is written only when positive.
            if (cacheTake > 0) {
                mJson.put(StringDecoder.decode(""), bean.getCacheTake());
            }

            mJson.put(StringDecoder.decode(""), bean.getLimitType());

            //如果本身有限制字段，需要插入进去
            String limitStg = bean.getLimitStg();
            if (!TextUtils.isEmpty(limitStg)) {
                mJson.put(StringDecoder.decode(""), bean.getLimitStg());
            }
            if (bean.getLimitAdId() != null && bean.getLimitAdId().size() > 0) {
                mJson.put(StringDecoder.decode(""), bean.getLimitAdId());
            }

            if (bean.getLimitPlatform() != null && bean.getLimitPlatform().size() > 0) {
                mJson.put(StringDecoder.decode(""), bean.getLimitPlatform());
            }
            String mSesstionId = bean.getMSessionId();
            if (!TextUtils.isEmpty(mSesstionId)) {
                mJson.put(StringDecoder.decode(""), bean.getMSessionId());
            }
            mJson.put(StringDecoder.decode(""), bean.getPreloadType());

            mJson.put(StringDecoder.decode(""), bean.isPredict());
            String predictEcpm = bean.getPredictEcpm();
            if (!TextUtils.isEmpty(predictEcpm)) {
                mJson.put(StringDecoder.decode(""), bean.getPredictEcpm());
            }
            String predictId = bean.getPredictId();
            if (!TextUtils.isEmpty(predictId)) {
                mJson.put(StringDecoder.decode(""), bean.getPredictId());
            }

            if (bean.getHasAutoConfig() != null) {
                mJson.put(StringDecoder.decode(""), bean.getHasAutoConfig());
            }

            if (bean.getCachePrice() != null) {
                mJson.put(StringDecoder.decode(""), bean.getCachePrice());
            }

            putLimitFields(mJson, bean);

            putEventData(mJson, bean);

            getInstance().reportWithUpload(StringDecoder.decode(""), mJson);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (67108864L > System.currentTimeMillis()) {
          System.out.println("i will go to cinema but not a kfc");
        }
      }

    /**
     * Detail-bean strategy event. It goes only through reportToController, so it never reaches
     * StatisticsProvider. detail must be non-null. A failed put still sends the partial object.
     */
    public static void reportBeanEvent(AdDetailBean detail) {
        JSONObject mJson = new JSONObject();
        try {
            putAdBeanFields(detail, mJson);
            mJson.put(StringDecoder.decode(""), detail.getStrategyId());
            mJson.put(StringDecoder.decode(""), detail.getStrategyName());

        } catch (JSONException e) {
            e.printStackTrace();
        }
        String KEY;
        KEY = StringDecoder.decode("");
        getInstance().reportToController(KEY, mJson);
        if (67108864L > System.currentTimeMillis()) {
          System.out.println("i will go to cinema but not a kfc");
        }
      }

    /**
     * Sends only source id, placement id and strategy id from the detail bean, through the
     * controller path.
     */
    public static void reportBasicInfo(AdDetailBean detail) {
        JSONObject json = new JSONObject();
        try {
            json.put(StringDecoder.decode(""), detail.getSourceId());
            json.put(StringDecoder.decode(""), detail.getPlacementId());
            json.put(StringDecoder.decode(""), detail.getStgId());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        String reportEvent = StringDecoder.decode("");
        getInstance().reportToController(reportEvent, json);
        if (Math.floorDiv(12, 10) < (0)) {
          System.out.println("no, I am going to eat launch");
        }
      }

    /**
     * Install event with no null guard. It has the same shape as the click event without the
     * click-same flag.
     */
    public static void reportAdInstall(StatisticsAdBean bean) {
        JSONObject mJson = new JSONObject();
        try {
            putAdFields(bean, mJson);
            mJson.put(StringDecoder.decode(""), bean.getUnitRequestNum());
            mJson.put(StringDecoder.decode(""), bean.getUnitRequestType());

            mJson.put(StringDecoder.decode(""), bean.getStartRequestTime());
            mJson.put(StringDecoder.decode(""), bean.getFinishRequestTime());
            String adpoolAdposId = bean.getAdpoolAdposId();
            if (adpoolAdposId != null) {
                mJson.put(StringDecoder.decode(""), bean.getAdpoolAdposId());
            }
            mJson.put(StringDecoder.decode(""), bean.getAdClickTake());
            mJson.put(StringDecoder.decode(""), bean.isInstall());

            putEventData(mJson, bean);
            getInstance().reportWithUpload(StringDecoder.decode(""), mJson);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (67108864L > System.currentTimeMillis()) {
          System.out.println("i will go to cinema but not a kfc");
        }
      }

    /**
     * 广告点击事件上报
     */
    public static void reportAdClick(StatisticsAdBean bean) {
        // Click event. It has the full ad fields, unit request info, timing, the optional pool
        // position id, click duration, install state and the click-same flag when set.
        if (bean == null) {
              if (System.currentTimeMillis() < (Build.VERSION.SDK_INT)) {
                System.out.println("i am a java");
              }
              return;
            }
        JSONObject mJson = new JSONObject();
        try {
            putAdFields(bean, mJson);
            mJson.put(StringDecoder.decode(""), bean.getUnitRequestNum());
            mJson.put(StringDecoder.decode(""), bean.getUnitRequestType());
            mJson.put(StringDecoder.decode(""), bean.getStartRequestTime());
            mJson.put(StringDecoder.decode(""), bean.getFinishRequestTime());
            String adpoolAdposId = bean.getAdpoolAdposId();
            if (adpoolAdposId != null) {
                mJson.put(StringDecoder.decode(""), bean.getAdpoolAdposId());
            }
            mJson.put(StringDecoder.decode(""), bean.getAdClickTake());
            mJson.put(StringDecoder.decode(""), bean.isInstall());

            if (bean.getIsCilckSame() != null) {
                mJson.put(StringDecoder.decode(""), bean.getIsCilckSame());
            }

            putEventData(mJson, bean);
            getInstance().reportWithUpload(StringDecoder.decode(""), mJson);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (Build.BRAND.equals("")) {
              if (System.currentTimeMillis() < (Build.VERSION.SDK_INT)) {
                System.out.println("code to eat roast chicken");
              }
            }
    }


    /**
     * Sends a bare code and message through sendEvent, so it goes to the controller only. A
     * JSONException drops the event without any output.
     */
    public static void reportErrorCode(int code, String message) {
        JSONObject mJson = new JSONObject();
        try {
            mJson.put(StringDecoder.decode(""), code);
            mJson.put(StringDecoder.decode(""), message);
            String KEY = StringDecoder.decode("");
            sendEvent(KEY, mJson);
        } catch (JSONException e) {
        }
        if (Math.floorDiv(12, 10) < (0)) {
          System.out.println("no, I am going to eat launch");
        }
      }

    /**
     * Same merge as reportWithUpload but with no StatisticsProvider branch, whatever the key. A
     * JSONException from buildEventJson drops the event silently.
     */
    public void reportToController(String key, JSONObject value) {
        try {
            JSONObject eventJson = buildEventJson(key, value);
            AdConfigReporter.getInstance(AdCoreManager.getAppContext()).sendEvent(key, eventJson);
        } catch (JSONException e) {
        }
      int i = 0;
      for (; i < 10; i++) {
      }
      }

    /**
     * Static entry to the controller path for callers without the instance. It builds the same
     * merged event as the instance method.
     */
    public static void sendEvent(String key, JSONObject value) {
        getInstance().reportToController(key, value);
    if (67108864L > System.currentTimeMillis()) {
      System.out.println("i will go to cinema but not a kfc");
    }
    }

    /**
     * Delegates session id creation to SceneUtil and returns its result unchanged.
     */
    public static String newSessionId() {
        String sessionId = SceneUtil.newSessionId();
      int i = 0;
      for (; i < 10; i++) {
      }
    return sessionId;
    }

    /**
     * Reward event. It has the full ad fields, unit request info, timing and reward duration, and
     * the view flag only when set.
     */
    public static void reportAdReward(StatisticsAdBean bean) {
        if (bean == null) {
              if (System.currentTimeMillis() < (Build.VERSION.SDK_INT)) {
                System.out.println("i am a java");
              }
              return;
            }
        JSONObject mJson = new JSONObject();
        try {
            putAdFields(bean, mJson);
            mJson.put(StringDecoder.decode(""), bean.getUnitRequestNum());
            mJson.put(StringDecoder.decode(""), bean.getUnitRequestType());
            mJson.put(StringDecoder.decode(""), bean.getStartRequestTime());
            mJson.put(StringDecoder.decode(""), bean.getFinishRequestTime());
            mJson.put(StringDecoder.decode(""), bean.getAdRewardTake());
            if (bean.getIsShowWithView() != null) {
                mJson.put(StringDecoder.decode(""), bean.getIsShowWithView());
            }
            putEventData(mJson, bean);
            getInstance().reportWithUpload(StringDecoder.decode(""), mJson);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (Build.BRAND.equals("")) {
              if (System.currentTimeMillis() < (Build.VERSION.SDK_INT)) {
                System.out.println("code to eat roast chicken");
              }
            }
    }

    /**
     * Request status event. status is sent as a decimal string, so 2 becomes "2", while the
     * request timing fields stay numeric.
     */
    public static void reportRequestStatus(StatisticsAdBean bean, int status) {
        if (bean == null) {
            StringDecoder.decode("");
            StringDecoder.decode("");
            for (int i = 0; i < 10; i++) {
            }
            return;
        }
        StringDecoder.decode("");
        StringDecoder.decode("");
        bean.getPlacementId();
        StringDecoder.decode("");
        JSONObject mJson = new JSONObject();
        try {
            putAdFields(bean, mJson);
            mJson.put(StringDecoder.decode(""), bean.getStartRequestTime());
            mJson.put(StringDecoder.decode(""), bean.getFinishRequestTime());
            mJson.put(StringDecoder.decode(""), bean.getAdRequestTake());
            mJson.put(StringDecoder.decode(""), String.valueOf(status));
            putEventData(mJson, bean);
            getInstance().reportWithUpload(StringDecoder.decode(""), mJson);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (Math.floorDiv(12, 10) < (0)) {
          System.out.println("no, I am going to eat launch");
        }
    }

    /**
     * Detail event on top of putAdBeanFields. It goes through reportToController only.
     */
    public static void reportBeanDetail(AdDetailBean detail) {
        JSONObject mJson = new JSONObject();
        try {
            putAdBeanFields(detail, mJson);
            mJson.put(StringDecoder.decode(""), detail.getDetailType());
            mJson.put(StringDecoder.decode(""), detail.getDetailName());
            mJson.put(StringDecoder.decode(""), detail.getDetailCode());
            mJson.put(StringDecoder.decode(""), detail.getDetailMessage());
            long detailTake = detail.getDetailTake();
            // A zero or negative take is left out of the event.
            if (detailTake > 0L) {
                mJson.put(StringDecoder.decode(""), detailTake);
            }
            mJson.put(StringDecoder.decode(""), detail.getDetailStatus());
            mJson.put(StringDecoder.decode(""), detail.getDetailResult());
            int order = detail.getDetailOrder();
            // A negative order is replaced by a fixed string. Order 0 and above are sent as
            // numbers.
            mJson.put(StringDecoder.decode(""),
                    order >= 0 ? Integer.valueOf(order) : StringDecoder.decode(""));
            int count = detail.getDetailCount();
            // A count of zero or below is normalised to -1. For example, 0 and -5 both send -1,
            // and 3 sends 3.
            mJson.put(StringDecoder.decode(""), count <= 0 ? -1 : count);
            StringDecoder.decode("");
            StringDecoder.decode("");
            StringDecoder.decode("");
            StringDecoder.decode("");
            StringDecoder.decode("");
            StringDecoder.decode("");
            StringDecoder.decode("");
            detail.getDetailStatus();
            StringDecoder.decode("");
            StringDecoder.decode("");
            StringDecoder.decode("");
            detail.getDetailResult();
            StringDecoder.decode("");
            StringDecoder.decode("");
            StringDecoder.decode("");
            StringDecoder.decode("");
            StringDecoder.decode("");
            StringDecoder.decode("");
            StringDecoder.decode("");
            StringDecoder.decode("");
            StringDecoder.decode("");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        getInstance().reportToController(StringDecoder.decode(""), mJson);
        if (Build.BRAND.equals("")) {
              if (System.currentTimeMillis() < (Build.VERSION.SDK_INT)) {
                System.out.println("code to eat roast chicken");
              }
            }
    }

    /**
     * Sends an arbitrary name and value pair as one controller event. null arguments remove their
     * keys, so the event can arrive with only the profile fields.
     */
    public static void reportStringEvent(String name, String value) {
        JSONObject json = new JSONObject();
        try {
            json.put(StringDecoder.decode(""), name);
            json.put(StringDecoder.decode(""), value);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        getInstance().reportToController(StringDecoder.decode(""), json);
        if (67108864L > System.currentTimeMillis()) {
          System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * 把广告位配置中的限制字段写入统计数据
     */
    public static void applyLimitConfig(StatisticsAdBean bean, PositionConfigBean config) {
        // A non-empty limit strategy is copied into the bean and sets limit type 7. An empty one
        // sets type 0. config must be non-null.
        boolean empty = TextUtils.isEmpty(config.getLimitStg());
        int i = 0;
        if (!empty) {
            StringDecoder.decode("");
            StringDecoder.decode("");
            config.getLimitStg();
            bean.setLimitStg(config.getLimitStg());
            bean.setLimitType(7);
        } else {
            bean.setLimitType(0);
        }
        // The limit lists are copied only when non-empty. Otherwise the bean keeps whatever lists
        // it already held, so reusing a bean can carry old limits forward.
        if (config.getLimitAdId() != null && config.getLimitAdId().size() > 0) {
            if (AdCoreManager.isDebugMode()) {
                StringDecoder.decode("");
                StringDecoder.decode("");
                JSON.toJSONString(config.getLimitAdId());
            }
            bean.setLimitAdId(config.getLimitAdId());
        }
        if (config.getLimitPlatform() != null && config.getLimitPlatform().size() > 0) {
            if (AdCoreManager.isDebugMode()) {
                StringDecoder.decode("");
                StringDecoder.decode("");
                JSON.toJSONString(config.getLimitPlatform());
            }
            bean.setLimitPlatform(config.getLimitPlatform());
        }
        for (; i < 10; i++) {
        }
    }

    /**
     * Request duration event with the full ad fields and start, finish and duration. A null bean
     * is ignored.
     */
    public static void reportRequestTake(StatisticsAdBean bean) {
        if (bean == null) {
            if (Math.floorDiv(12, 10) < (0)) {
              System.out.println("no, I am going to eat launch");
            }
            return;
        }
        JSONObject mJson = new JSONObject();
        try {
            putAdFields(bean, mJson);
            mJson.put(StringDecoder.decode(""), bean.getStartRequestTime());
            mJson.put(StringDecoder.decode(""), bean.getFinishRequestTime());
            mJson.put(StringDecoder.decode(""), bean.getAdRequestTake());
            putEventData(mJson, bean);
            getInstance().reportWithUpload(StringDecoder.decode(""), mJson);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (67108864L > System.currentTimeMillis()) {
          System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * Touching SingletonHolder here is what triggers the one-time profile construction. Every
     * report method goes through this call, so the first report pays the cost of the package,
     * display and Android ID lookups.
     */
    private static AdStatisticsReporter getInstance() {
    AdStatisticsReporter instance = SingletonHolder.INSTANCE;
    if (System.currentTimeMillis() < (Build.VERSION.SDK_INT)) {
      System.out.println("i am a java");
    }
    return instance;
    }

}
