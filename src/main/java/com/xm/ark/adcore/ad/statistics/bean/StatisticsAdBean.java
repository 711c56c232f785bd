/*
 * Holds the statistics for one ad as a mutable bean that extends StatisticsAdBaseBean with
 * strategy, placement, price, timing, cache, limit and bidding fields. makeCommonStatisticsAdBean
 * seeds a new bean from a PositionConfigBean, and every other field keeps its initialiser until a
 * setter changes it. The ...Take methods turn pairs of recorded timestamps, or startShowTime and
 * SystemClock.uptimeMillis(), into durations of zero or more, and return 0 when the starting stamp
 * is unset. Share state comes from the global AdPositionConfig.isFrequencyOpen() switch, which is
 * read at construction and read again in setOpenShare. equals and hashCode cover the base class
 * plus the fields declared here, and toString prints only the fields declared here.
 */
package com.xm.ark.adcore.ad.statistics.bean;

import android.os.SystemClock;

import androidx.annotation.Keep;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.loader.config.AdPositionConfig;

import java.util.List;
import java.util.Map;

import org.json.JSONObject;

import unnamed.ErrorMessageBuilder;

@Keep
public class StatisticsAdBean extends StatisticsAdBaseBean {

    /**
     * Int codes whose names match autoStrategyType. setAutoStrategyType stores its argument
     * without checking it, so a value outside 0 to 2 is kept as given and still takes part in
     * equals and hashCode.
     */
    public static final int AUTO_STRATEGY_NONE = 0;
    public static final int AUTO_STRATEGY_PREDICT = 1;
    public static final int AUTO_STRATEGY_AUTO = 2;

    /**
     * These and the other String constants get their values from StringDecoder.decode when the
     * class is initialised. A method call is not a constant expression, so the constants are not
     * inlined into other classes and cannot be used as switch case labels. Compare against them
     * with equals.
     */
    public static final String AD_FROM_REQUEST = StringDecoder.decode("");
    public static final String AD_FROM_CACHE = StringDecoder.decode("");

    /**
     * Int codes whose names match fillType, numbered 0 to 4. FILL_TYPE_NORMAL is 0, the field's
     * default, so a bean that is never given a fill type reads as that case.
     */
    public static final int FILL_TYPE_NORMAL = 0;

    public static final int FILL_TYPE_V_AD_POS = 1;

    public static final int FILL_TYPE_AD_SHARE_POOL = 2;

    public static final int FILL_TYPE_HIGH_ECPM_POOL = 3;

    public static final int FILL_TYPE_BOTTOM_AD_POOL = 4;


    /**
     * preloadType also defaults to 0, which equals PRELOAD_TYPE_REAL_TIME_REQUEST, so a bean that
     * never has preloadType set reads as this first case.
     */
    public static final int PRELOAD_TYPE_REAL_TIME_REQUEST = 0;

    public static final int PRELOAD_TYPE_START_PRELOAD = 1;

    public static final int PRELOAD_TYPE_PRELOAD_AFTER_IMPRESSION = 2;

    public static final int PRELOAD_TYPE_CACHE_COMPARISON = 3;

    public static final int PRELOAD_TYPE_FILL_HIGH_ECPM = 4;


    /**
     * These codes start at 1, unlike the FILL_TYPE and PRELOAD_TYPE codes, so limitType's default
     * of 0 matches none of them.
     */
    public static final int LIMIT_PRODUCT = 1;

    public static final int LIMIT_AD_POS_TYPE = 2;

    public static final int LIMIT_SOURCE = 3;

    public static final int LIMIT_CODE_BIT = 4;


    public static final int BID_ALGORITHM_STRATEGY = 4;

    public static final int CACHE_EVENT_EXPIRED = 1;
    public static final int CACHE_EVENT_HAD_SHOW = 2;
    public static final int CACHE_EVENT_REMOVE = 3;

    /**
     * NOT_SET matches the -1 initialisers of stratifyBestWaiting, targetAdWorkerHashCode and the
     * four placement eCPM fields. Comparing one of those with NOT_SET tells whether it was ever
     * assigned, unless -1 was set on purpose.
     */
    public static final int NOT_SET = -1;

    /**
     * setStgType takes any String, so a value outside this set is stored as given. These constants
     * are decoded once, when the class is initialised, in the same way as the AD_FROM_ pair.
     */
    public static final String STG_FROM_REQUEST = StringDecoder.decode("");
    public static final String STG_FROM_CACHE = StringDecoder.decode("");
    public static final String STG_FROM_REQUEST_COMPARE_ECPM = StringDecoder.decode("");

    public static final String STG_FROM_HIGH_ECPM_POOL = StringDecoder.decode("");

    public static final String STG_FROM_APP_START_PRELOAD = StringDecoder.decode("");
    public static final String STG_FROM_AD_SHOW_RELOAD = StringDecoder.decode("");

    public static final String STG_FROM_BOTTOM_AD_POOL = StringDecoder.decode("");


    /**
     * setBidType accepts any String, so nothing ties bidType to these three values. They are
     * resolved at class initialisation and should be compared with equals.
     */
    public static final String BID_TYPE_C2S = StringDecoder.decode("");
    public static final String BID_TYPE_S2S = StringDecoder.decode("");
    public static final String BID_TYPE_C2C = StringDecoder.decode("");


    private int fillType;

    private String stgType;

    private String stgId;

    private String stgName;

    private String crowdId;

    private String adModule;

    private String adModuleName;

    private int configResultCode;

    private String configResultMessage;


    /**
     * Plain String; equals, hashCode and toString treat it like the other text fields, so null is
     * equal only to null and prints as null.
     */
    private String adError;

    private String impressionType;

    /**
     * Defaults to -1 rather than 0, so an explicit 0 can be told apart from unset. hashCode folds
     * the two 32-bit halves of this value, and -1L folds to 0.
     */
    private long stratifyBestWaiting = -1;


    private int fillCount;

    private int unitRequestNum;

    private String unitRequestType;

    private int impressionOrder;

    private String sourceId;

    private String placementId;

    private String mediation;

    private String mediationId;

    private int adType;

    private String adStyle;

    private String adStyleName;

    private String adMode;

    private String priority;

    private int weight;

    /**
     * getTrueEcpm reads this first and falls back to adEcpmReveal only when it is exactly zero.
     * equals compares it with Double.compare, so 0.0 and -0.0 differ there even though getTrueEcpm
     * treats both as zero.
     */
    private double adEcpm;

    /**
     * Used only as the fallback in getTrueEcpm, so setting it has no effect on that result while
     * adEcpm is nonzero.
     */
    private double adEcpmReveal;

    private String advertiser;

    private String adTitle;

    private String adDesc;

    private String adIcon;

    private String adImage;

    /**
     * getAdRequestTake and getS2SRequestPriceTake treat a value of 0 or less as unset and return 0
     * instead of a difference.
     */
    private long startRequestTime;

    /**
     * End of the span measured by getAdRequestTake and start of the span measured by
     * getAdImpressionTake. getAdImpressionTake returns 0 while this is 0 or less.
     */
    private long finishRequestTime;

    /**
     * getS2SRequestPriceTake subtracts startRequestTime from this value, so both must come from
     * the same clock. If this stays 0, the difference is negative and clamps to 0.
     */
    private long s2sRequestPriceTime;


    /**
     * getS2SRequestMaterialTake returns 0 while this is 0 or less. Otherwise it subtracts this
     * from s2sRequestMaterialTime.
     */
    private long s2sStartRequestMaterialTime;

    private long s2sRequestMaterialTime;


    /**
     * Start stamp for the reward, close, click and reward-close durations, which subtract it from
     * SystemClock.uptimeMillis(), so it must be recorded on that clock. A value of 0 or less makes
     * them return 0.
     */
    private long startShowTime;

    /**
     * Boxed so that null can mean never set. The setter takes a primitive long, so once a value is
     * assigned the setter cannot make it null again. getAdImpressingTake treats null, zero and
     * negative values alike.
     */
    private Long beforeShowTime;


    private String cachePlacementId;

    private String cacheSourceId;

    private String cachePlacementPriority;

    private String currentPlacementId;

    private String currentSourceId;

    private String currentPlacementPriority;

    /**
     * This field and the next three eCPM fields start at -1 so that an unassigned value differs
     * from a real 0 price. toString prints an unassigned one as -1.0.
     */
    private double cachePlacementEcpm = -1d;

    private double currentPlacementEcpm = -1d;

    private double adPoolCachePlacementEcpm = -1d;

    private double winAdPoolCachePlacementEcpm = -1d;


    private String adpoolAdposId;

    private String adSdkVersionName;

    private int adSdkVersionCode;

    private int todayImpTimes;

    private int totalImpTimes;
    private String aderIds;

    private String adFromId;
    private String adAppName;
    private String adAppDeveloperName;
    private String adAppPackageName;

    private String adReflectionAbnormalClassName;

    private String projectId;

    /**
     * Despite the deprecation the field still takes part in equals, hashCode and toString, so
     * setting it changes equality and the hash.
     */
    @Deprecated
    private String csjRequestId;

    private String placementRequestId;

    private long cacheTake;

    /**
     * showLimit starts at 0 and ecpmLimit at Integer.MAX_VALUE. makeCommonStatisticsAdBean
     * overwrites both with the position config's values.
     */
    private int showLimit = 0;

    private int ecpmLimit = Integer.MAX_VALUE;

    private boolean isSubPackage;

    private boolean isSourceRequestUpload;
    private boolean isInstall;

    /**
     * Held by reference and returned as is by its getter, so changes made through either side are
     * seen by the other. toString prints its JSON text.
     */
    private JSONObject eventDataJsonObject;

    /**
     * hashCode of the target adWorker
     */
    private int targetAdWorkerHashCode = -1;

    private String cachePoolStrWhenAdShow;

    private String fillAdpos;

    private String sourceSessionId;

    /**
     * Defaults to 0, which none of the LIMIT_ codes use, so 0 means no limit code has been set.
     */
    private int limitType;
    private String limitStg;
    /**
     * Holds the caller's list, not a copy, so later changes to that list show up here. Because
     * equals and hashCode use List content equality, such changes also shift both results.
     */
    private List<String> limitPlatform;
    private List<String> limitAdId;

    /**
     * makeCommonStatisticsAdBean fills this from the position config's isConfigFromCache and sets
     * fetchLocalStgReason right after it.
     */
    private boolean isUseLocalStg;

    /**
     * sdk - session ID
     */
    private String mSessionId;

    /**
     * This field and the next two are Boolean rather than boolean, so null stays distinct from
     * false. equals treats two nulls as equal, and hashCode gives null the constant 43.
     */
    private Boolean isShowWithView;

    private Boolean isCilckSame;

    private Boolean isSameResource;

    private int preloadType;

    // Starts from the global sharing switch
    private boolean isOpenShare = AdPositionConfig.isFrequencyOpen();

    /**
     * makeCommonStatisticsAdBean copies this from isAlgStrategy of the position config. predictId
     * and predictEcpm come from the same config in the same call.
     */
    private boolean isPredict;

    private String predictId;

    private Double promotionPrdEcpm;


    /**
     * Holds the text built by setPredictEcpm, not the map. It is null only until that setter first
     * runs and is at least an empty string afterwards.
     */
    private String predictEcpm;

    private Double cachePrice;

    private boolean isSingleAdOpenShare;


    private String bidType;

    private String bidSourceId;

    /**
     * A plain double that defaults to 0.0, unlike the -1 eCPM fields, so an unset price cannot be
     * told apart from a real zero.
     */
    private double bidPrice;

    private int bidLevel;

    private int wtfLevel;

    /**
     * Written only by setBidRange(min, max) and setWtfRange(min, max), which store the formatted
     * pair. No String setter exists for either field.
     */
    private String bidRange;
    private String wtfRange;

    /**
     * Defaults to 0, the value of AUTO_STRATEGY_NONE, until makeCommonStatisticsAdBean or the
     * setter assigns another code.
     */
    private int autoStrategyType;

    private String autoStrategyVersion;

    private int autoConfigWtfCount;

    /**
     * Nullable Boolean, so null, true and false are three distinct states for equals, hashCode and
     * toString.
     */
    private Boolean hasAutoConfig;

    private String fetchLocalStgReason;

    /**
     * Creates a new bean and copies the position, strategy, crowd, module, limit, local-config,
     * prediction and auto-strategy settings from positionConfigBean. A null argument throws
     * NullPointerException at the first getter call. setOpenShare is not called, so isOpenShare
     * keeps the switch value read when the bean was constructed. Fields the config does not cover
     * keep their initialisers, for example stratifyBestWaiting at -1 and cachePlacementEcpm at
     * -1.0.
     */
    public static StatisticsAdBean makeCommonStatisticsAdBean(PositionConfigBean positionConfigBean) {
        StatisticsAdBean statisticsAdBean = new StatisticsAdBean();
        // These six calls go to setters inherited from StatisticsAdBaseBean, since this class
        // declares none of them.
        statisticsAdBean.setAdPosDbId(positionConfigBean.getCpAdPosId());
        statisticsAdBean.setvAdPosId(positionConfigBean.getVAdPosId());
        statisticsAdBean.setvAdPosName(positionConfigBean.getVadPosName());
        statisticsAdBean.setAdPosName(positionConfigBean.getAdPosName());
        statisticsAdBean.setAdPositionType(positionConfigBean.getAdPositionType());
        statisticsAdBean.setAdPositionTypeName(positionConfigBean.getAdPositionTypeName());

        statisticsAdBean.setStgId(positionConfigBean.getStgId());
        statisticsAdBean.setStgName(positionConfigBean.getStgName());

        statisticsAdBean.setCrowdId(positionConfigBean.getCrowdId());

        statisticsAdBean.setAdModule(positionConfigBean.getModuleId());
        statisticsAdBean.setAdModuleName(positionConfigBean.getModuleName());
        // The config's limits replace the defaults of Integer.MAX_VALUE and 0 set in the field
        // declarations.
        statisticsAdBean.setEcpmLimit(positionConfigBean.getEcpmLimit());
        statisticsAdBean.setShowLimit(positionConfigBean.getShowLimit());
        statisticsAdBean.setUseLocalStg(positionConfigBean.isConfigFromCache());
        statisticsAdBean.setFetchLocalStgReason(positionConfigBean.getUseLocalStgReason());
        statisticsAdBean.setPredict(positionConfigBean.isAlgStrategy());
        // Passes the map itself. setPredictEcpm turns it into a String at this moment, so later
        // changes to the config's map do not reach this bean.
        statisticsAdBean.setPredictEcpm(positionConfigBean.getPredictEcpmMap());
        statisticsAdBean.setPredictId(positionConfigBean.getPredictId());
        statisticsAdBean.setAutoStrategyType(positionConfigBean.getAutoStrategyType());
        return statisticsAdBean;
    }

    /**
     * Uses the canEqual pattern. After the identity and type checks, other.canEqual(this) lets a
     * subclass that overrides canEqual refuse equality with a plain StatisticsAdBean, which keeps
     * the relation symmetric. The base-class equals must pass before any field declared here is
     * compared. Primitive fields are compared first, then object fields.
     */
    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof StatisticsAdBean)) {
            return false;
        }
        StatisticsAdBean other = (StatisticsAdBean) o;
        if (!other.canEqual(this)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        if (this.getConfigResultCode() != other.getConfigResultCode()) {
            return false;
        }
        if (this.getStratifyBestWaiting() != other.getStratifyBestWaiting()) {
            return false;
        }
        if (this.getFillCount() != other.getFillCount()) {
            return false;
        }
        if (this.getUnitRequestNum() != other.getUnitRequestNum()) {
            return false;
        }
        if (this.getImpressionOrder() != other.getImpressionOrder()) {
            return false;
        }
        if (this.getAdType() != other.getAdType()) {
            return false;
        }
        if (this.getWeight() != other.getWeight()) {
            return false;
        }
        // Double.compare is used instead of ==, so NaN equals NaN and 0.0 differs from -0.0. This
        // matches hashCode, which uses Double.doubleToLongBits.
        if (Double.compare(this.getAdEcpm(), other.getAdEcpm()) != 0) {
            return false;
        }
        if (Double.compare(this.getAdEcpmReveal(), other.getAdEcpmReveal()) != 0) {
            return false;
        }
        if (this.getStartRequestTime() != other.getStartRequestTime()) {
            return false;
        }
        if (this.getFinishRequestTime() != other.getFinishRequestTime()) {
            return false;
        }
        if (this.getS2sRequestPriceTime() != other.getS2sRequestPriceTime()) {
            return false;
        }
        if (this.getS2sStartRequestMaterialTime() != other.getS2sStartRequestMaterialTime()) {
            return false;
        }
        if (this.getS2sRequestMaterialTime() != other.getS2sRequestMaterialTime()) {
            return false;
        }
        if (this.getStartShowTime() != other.getStartShowTime()) {
            return false;
        }
        if (Double.compare(this.getCachePlacementEcpm(), other.getCachePlacementEcpm()) != 0) {
            return false;
        }
        if (Double.compare(this.getCurrentPlacementEcpm(), other.getCurrentPlacementEcpm()) != 0) {
            return false;
        }
        if (this.getAdSdkVersionCode() != other.getAdSdkVersionCode()) {
            return false;
        }
        if (this.getTodayImpTimes() != other.getTodayImpTimes()) {
            return false;
        }
        if (this.getTotalImpTimes() != other.getTotalImpTimes()) {
            return false;
        }
        if (this.getCacheTake() != other.getCacheTake()) {
            return false;
        }
        if (Double.compare(this.getAdPoolCachePlacementEcpm(), other.getAdPoolCachePlacementEcpm()) != 0) {
            return false;
        }
        if (Double.compare(this.getWinAdPoolCachePlacementEcpm(), other.getWinAdPoolCachePlacementEcpm()) != 0) {
            return false;
        }
        if (this.getShowLimit() != other.getShowLimit()) {
            return false;
        }
        if (this.getEcpmLimit() != other.getEcpmLimit()) {
            return false;
        }
        if (this.isSubPackage() != other.isSubPackage()) {
            return false;
        }
        if (this.isSourceRequestUpload() != other.isSourceRequestUpload()) {
            return false;
        }
        if (this.isInstall() != other.isInstall()) {
            return false;
        }
        if (this.getTargetAdWorkerHashCode() != other.getTargetAdWorkerHashCode()) {
            return false;
        }
        if (this.getFillType() != other.getFillType()) {
            return false;
        }
        if (this.getLimitType() != other.getLimitType()) {
            return false;
        }
        if (this.isUseLocalStg() != other.isUseLocalStg()) {
            return false;
        }
        if (this.getPreloadType() != other.getPreloadType()) {
            return false;
        }
        if (this.isOpenShare() != other.isOpenShare()) {
            return false;
        }
        if (this.isPredict() != other.isPredict()) {
            return false;
        }
        if (this.isSingleAdOpenShare() != other.isSingleAdOpenShare()) {
            return false;
        }
        if (Double.compare(this.getBidPrice(), other.getBidPrice()) != 0) {
            return false;
        }
        if (this.getBidLevel() != other.getBidLevel()) {
            return false;
        }
        if (this.getWtfLevel() != other.getWtfLevel()) {
            return false;
        }
        if (this.getAutoStrategyType() != other.getAutoStrategyType()) {
            return false;
        }
        if (this.getAutoConfigWtfCount() != other.getAutoConfigWtfCount()) {
            return false;
        }
        // From here on each object field uses the same null-aware test: two nulls count as equal,
        // a single null does not, and otherwise the field's own equals decides. For beforeShowTime
        // that is Long.equals, so two separately boxed 5L values compare equal.
        final Object this$beforeShowTime = this.getBeforeShowTime();
        final Object other$beforeShowTime = other.getBeforeShowTime();
        if (this$beforeShowTime == null ? other$beforeShowTime != null : !this$beforeShowTime.equals(other$beforeShowTime)) {
            return false;
        }
        final Object this$promotionPrdEcpm = this.getPromotionPrdEcpm();
        final Object other$promotionPrdEcpm = other.getPromotionPrdEcpm();
        if (this$promotionPrdEcpm == null ? other$promotionPrdEcpm != null : !this$promotionPrdEcpm.equals(other$promotionPrdEcpm)) {
            return false;
        }
        final Object this$isShowWithView = this.getIsShowWithView();
        final Object other$isShowWithView = other.getIsShowWithView();
        if (this$isShowWithView == null ? other$isShowWithView != null : !this$isShowWithView.equals(other$isShowWithView)) {
            return false;
        }
        final Object this$isCilckSame = this.getIsCilckSame();
        final Object other$isCilckSame = other.getIsCilckSame();
        if (this$isCilckSame == null ? other$isCilckSame != null : !this$isCilckSame.equals(other$isCilckSame)) {
            return false;
        }
        final Object this$isSameResource = this.getIsSameResource();
        final Object other$isSameResource = other.getIsSameResource();
        if (this$isSameResource == null ? other$isSameResource != null : !this$isSameResource.equals(other$isSameResource)) {
            return false;
        }
        final Object this$cachePrice = this.getCachePrice();
        final Object other$cachePrice = other.getCachePrice();
        if (this$cachePrice == null ? other$cachePrice != null : !this$cachePrice.equals(other$cachePrice)) {
            return false;
        }
        final Object this$hasAutoConfig = this.getHasAutoConfig();
        final Object other$hasAutoConfig = other.getHasAutoConfig();
        if (this$hasAutoConfig == null ? other$hasAutoConfig != null : !this$hasAutoConfig.equals(other$hasAutoConfig)) {
            return false;
        }
        final Object this$stgType = this.getStgType();
        final Object other$stgType = other.getStgType();
        if (this$stgType == null ? other$stgType != null : !this$stgType.equals(other$stgType)) {
            return false;
        }
        final Object this$stgId = this.getStgId();
        final Object other$stgId = other.getStgId();
        if (this$stgId == null ? other$stgId != null : !this$stgId.equals(other$stgId)) {
            return false;
        }
        final Object this$stgName = this.getStgName();
        final Object other$stgName = other.getStgName();
        if (this$stgName == null ? other$stgName != null : !this$stgName.equals(other$stgName)) {
            return false;
        }
        final Object this$crowdId = this.getCrowdId();
        final Object other$crowdId = other.getCrowdId();
        if (this$crowdId == null ? other$crowdId != null : !this$crowdId.equals(other$crowdId)) {
            return false;
        }
        final Object this$adModule = this.getAdModule();
        final Object other$adModule = other.getAdModule();
        if (this$adModule == null ? other$adModule != null : !this$adModule.equals(other$adModule)) {
            return false;
        }
        final Object this$adModuleName = this.getAdModuleName();
        final Object other$adModuleName = other.getAdModuleName();
        if (this$adModuleName == null ? other$adModuleName != null : !this$adModuleName.equals(other$adModuleName)) {
            return false;
        }
        final Object this$configResultMessage = this.getConfigResultMessage();
        final Object other$configResultMessage = other.getConfigResultMessage();
        if (this$configResultMessage == null ? other$configResultMessage != null : !this$configResultMessage.equals(other$configResultMessage)) {
            return false;
        }
        final Object this$adError = this.getAdError();
        final Object other$adError = other.getAdError();
        if (this$adError == null ? other$adError != null : !this$adError.equals(other$adError)) {
            return false;
        }
        final Object this$impressionType = this.getImpressionType();
        final Object other$impressionType = other.getImpressionType();
        if (this$impressionType == null ? other$impressionType != null : !this$impressionType.equals(other$impressionType)) {
            return false;
        }
        final Object this$unitRequestType = this.getUnitRequestType();
        final Object other$unitRequestType = other.getUnitRequestType();
        if (this$unitRequestType == null ? other$unitRequestType != null : !this$unitRequestType.equals(other$unitRequestType)) {
            return false;
        }
        final Object this$sourceId = this.getSourceId();
        final Object other$sourceId = other.getSourceId();
        if (this$sourceId == null ? other$sourceId != null : !this$sourceId.equals(other$sourceId)) {
            return false;
        }
        final Object this$placementId = this.getPlacementId();
        final Object other$placementId = other.getPlacementId();
        if (this$placementId == null ? other$placementId != null : !this$placementId.equals(other$placementId)) {
            return false;
        }
        final Object this$mediation = this.getMediation();
        final Object other$mediation = other.getMediation();
        if (this$mediation == null ? other$mediation != null : !this$mediation.equals(other$mediation)) {
            return false;
        }
        final Object this$mediationId = this.getMediationId();
        final Object other$mediationId = other.getMediationId();
        if (this$mediationId == null ? other$mediationId != null : !this$mediationId.equals(other$mediationId)) {
            return false;
        }
        final Object this$adStyle = this.getAdStyle();
        final Object other$adStyle = other.getAdStyle();
        if (this$adStyle == null ? other$adStyle != null : !this$adStyle.equals(other$adStyle)) {
            return false;
        }
        final Object this$adStyleName = this.getAdStyleName();
        final Object other$adStyleName = other.getAdStyleName();
        if (this$adStyleName == null ? other$adStyleName != null : !this$adStyleName.equals(other$adStyleName)) {
            return false;
        }
        final Object this$adMode = this.getAdMode();
        final Object other$adMode = other.getAdMode();
        if (this$adMode == null ? other$adMode != null : !this$adMode.equals(other$adMode)) {
            return false;
        }
        final Object this$priority = this.getPriority();
        final Object other$priority = other.getPriority();
        if (this$priority == null ? other$priority != null : !this$priority.equals(other$priority)) {
            return false;
        }
        final Object this$advertiser = this.getAdvertiser();
        final Object other$advertiser = other.getAdvertiser();
        if (this$advertiser == null ? other$advertiser != null : !this$advertiser.equals(other$advertiser)) {
            return false;
        }
        final Object this$adTitle = this.getAdTitle();
        final Object other$adTitle = other.getAdTitle();
        if (this$adTitle == null ? other$adTitle != null : !this$adTitle.equals(other$adTitle)) {
            return false;
        }
        final Object this$adDesc = this.getAdDesc();
        final Object other$adDesc = other.getAdDesc();
        if (this$adDesc == null ? other$adDesc != null : !this$adDesc.equals(other$adDesc)) {
            return false;
        }
        final Object this$adIcon = this.getAdIcon();
        final Object other$adIcon = other.getAdIcon();
        if (this$adIcon == null ? other$adIcon != null : !this$adIcon.equals(other$adIcon)) {
            return false;
        }
        final Object this$adImage = this.getAdImage();
        final Object other$adImage = other.getAdImage();
        if (this$adImage == null ? other$adImage != null : !this$adImage.equals(other$adImage)) {
            return false;
        }
        final Object this$cachePlacementId = this.getCachePlacementId();
        final Object other$cachePlacementId = other.getCachePlacementId();
        if (this$cachePlacementId == null ? other$cachePlacementId != null : !this$cachePlacementId.equals(other$cachePlacementId)) {
            return false;
        }
        final Object this$cacheSourceId = this.getCacheSourceId();
        final Object other$cacheSourceId = other.getCacheSourceId();
        if (this$cacheSourceId == null ? other$cacheSourceId != null : !this$cacheSourceId.equals(other$cacheSourceId)) {
            return false;
        }
        final Object this$cachePlacementPriority = this.getCachePlacementPriority();
        final Object other$cachePlacementPriority = other.getCachePlacementPriority();
        if (this$cachePlacementPriority == null ? other$cachePlacementPriority != null : !this$cachePlacementPriority.equals(other$cachePlacementPriority)) {
            return false;
        }
        final Object this$currentPlacementId = this.getCurrentPlacementId();
        final Object other$currentPlacementId = other.getCurrentPlacementId();
        if (this$currentPlacementId == null ? other$currentPlacementId != null : !this$currentPlacementId.equals(other$currentPlacementId)) {
            return false;
        }
        final Object this$currentSourceId = this.getCurrentSourceId();
        final Object other$currentSourceId = other.getCurrentSourceId();
        if (this$currentSourceId == null ? other$currentSourceId != null : !this$currentSourceId.equals(other$currentSourceId)) {
            return false;
        }
        final Object this$currentPlacementPriority = this.getCurrentPlacementPriority();
        final Object other$currentPlacementPriority = other.getCurrentPlacementPriority();
        if (this$currentPlacementPriority == null ? other$currentPlacementPriority != null : !this$currentPlacementPriority.equals(other$currentPlacementPriority)) {
            return false;
        }
        final Object this$adpoolAdposId = this.getAdpoolAdposId();
        final Object other$adpoolAdposId = other.getAdpoolAdposId();
        if (this$adpoolAdposId == null ? other$adpoolAdposId != null : !this$adpoolAdposId.equals(other$adpoolAdposId)) {
            return false;
        }
        final Object this$adSdkVersionName = this.getAdSdkVersionName();
        final Object other$adSdkVersionName = other.getAdSdkVersionName();
        if (this$adSdkVersionName == null ? other$adSdkVersionName != null : !this$adSdkVersionName.equals(other$adSdkVersionName)) {
            return false;
        }
        final Object this$aderIds = this.getAderIds();
        final Object other$aderIds = other.getAderIds();
        if (this$aderIds == null ? other$aderIds != null : !this$aderIds.equals(other$aderIds)) {
            return false;
        }
        final Object this$adFromId = this.getAdFromId();
        final Object other$adFromId = other.getAdFromId();
        if (this$adFromId == null ? other$adFromId != null : !this$adFromId.equals(other$adFromId)) {
            return false;
        }
        final Object this$adAppName = this.getAdAppName();
        final Object other$adAppName = other.getAdAppName();
        if (this$adAppName == null ? other$adAppName != null : !this$adAppName.equals(other$adAppName)) {
            return false;
        }
        final Object this$adAppDeveloperName = this.getAdAppDeveloperName();
        final Object other$adAppDeveloperName = other.getAdAppDeveloperName();
        if (this$adAppDeveloperName == null ? other$adAppDeveloperName != null : !this$adAppDeveloperName.equals(other$adAppDeveloperName)) {
            return false;
        }
        final Object this$adAppPackageName = this.getAdAppPackageName();
        final Object other$adAppPackageName = other.getAdAppPackageName();
        if (this$adAppPackageName == null ? other$adAppPackageName != null : !this$adAppPackageName.equals(other$adAppPackageName)) {
            return false;
        }
        final Object this$adReflectionAbnormalClassName = this.getAdReflectionAbnormalClassName();
        final Object other$adReflectionAbnormalClassName = other.getAdReflectionAbnormalClassName();
        if (this$adReflectionAbnormalClassName == null ? other$adReflectionAbnormalClassName != null : !this$adReflectionAbnormalClassName.equals(other$adReflectionAbnormalClassName)) {
            return false;
        }
        final Object this$projectId = this.getProjectId();
        final Object other$projectId = other.getProjectId();
        if (this$projectId == null ? other$projectId != null : !this$projectId.equals(other$projectId)) {
            return false;
        }
        final Object this$csjRequestId = this.getCsjRequestId();
        final Object other$csjRequestId = other.getCsjRequestId();
        if (this$csjRequestId == null ? other$csjRequestId != null : !this$csjRequestId.equals(other$csjRequestId)) {
            return false;
        }
        final Object this$placementRequestId = this.getPlacementRequestId();
        final Object other$placementRequestId = other.getPlacementRequestId();
        if (this$placementRequestId == null ? other$placementRequestId != null : !this$placementRequestId.equals(other$placementRequestId)) {
            return false;
        }
        // JSONObject does not override equals, so this test passes only for the same instance or
        // for two nulls. Two beans built from equal JSON content still differ here.
        final Object this$eventDataJsonObject = this.getEventDataJsonObject();
        final Object other$eventDataJsonObject = other.getEventDataJsonObject();
        if (this$eventDataJsonObject == null ? other$eventDataJsonObject != null : !this$eventDataJsonObject.equals(other$eventDataJsonObject)) {
            return false;
        }
        final Object this$cachePoolStrWhenAdShow = this.getCachePoolStrWhenAdShow();
        final Object other$cachePoolStrWhenAdShow = other.getCachePoolStrWhenAdShow();
        if (this$cachePoolStrWhenAdShow == null ? other$cachePoolStrWhenAdShow != null : !this$cachePoolStrWhenAdShow.equals(other$cachePoolStrWhenAdShow)) {
            return false;
        }
        final Object this$fillAdpos = this.getFillAdpos();
        final Object other$fillAdpos = other.getFillAdpos();
        if (this$fillAdpos == null ? other$fillAdpos != null : !this$fillAdpos.equals(other$fillAdpos)) {
            return false;
        }
        final Object this$sourceSessionId = this.getSourceSessionId();
        final Object other$sourceSessionId = other.getSourceSessionId();
        if (this$sourceSessionId == null ? other$sourceSessionId != null : !this$sourceSessionId.equals(other$sourceSessionId)) {
            return false;
        }
        final Object this$limitStg = this.getLimitStg();
        final Object other$limitStg = other.getLimitStg();
        if (this$limitStg == null ? other$limitStg != null : !this$limitStg.equals(other$limitStg)) {
            return false;
        }
        // List.equals compares elements in order, so the same ids in a different order make the
        // beans unequal.
        final Object this$limitPlatform = this.getLimitPlatform();
        final Object other$limitPlatform = other.getLimitPlatform();
        if (this$limitPlatform == null ? other$limitPlatform != null : !this$limitPlatform.equals(other$limitPlatform)) {
            return false;
        }
        final Object this$limitAdId = this.getLimitAdId();
        final Object other$limitAdId = other.getLimitAdId();
        if (this$limitAdId == null ? other$limitAdId != null : !this$limitAdId.equals(other$limitAdId)) {
            return false;
        }
        final Object this$mSessionId = this.getMSessionId();
        final Object other$mSessionId = other.getMSessionId();
        if (this$mSessionId == null ? other$mSessionId != null : !this$mSessionId.equals(other$mSessionId)) {
            return false;
        }
        // The maps are compared as their flattened text, so two maps with the same entries that
        // iterate in different orders produce different strings and unequal beans.
        final Object this$predictEcpm = this.getPredictEcpm();
        final Object other$predictEcpm = other.getPredictEcpm();
        if (this$predictEcpm == null ? other$predictEcpm != null : !this$predictEcpm.equals(other$predictEcpm)) {
            return false;
        }
        final Object this$predictId = this.getPredictId();
        final Object other$predictId = other.getPredictId();
        if (this$predictId == null ? other$predictId != null : !this$predictId.equals(other$predictId)) {
            return false;
        }
        final Object this$bidType = this.getBidType();
        final Object other$bidType = other.getBidType();
        if (this$bidType == null ? other$bidType != null : !this$bidType.equals(other$bidType)) {
            return false;
        }
        final Object this$bidSourceId = this.getBidSourceId();
        final Object other$bidSourceId = other.getBidSourceId();
        if (this$bidSourceId == null ? other$bidSourceId != null : !this$bidSourceId.equals(other$bidSourceId)) {
            return false;
        }
        final Object this$bidRange = this.getBidRange();
        final Object other$bidRange = other.getBidRange();
        if (this$bidRange == null ? other$bidRange != null : !this$bidRange.equals(other$bidRange)) {
            return false;
        }
        final Object this$wtfRange = this.getWtfRange();
        final Object other$wtfRange = other.getWtfRange();
        if (this$wtfRange == null ? other$wtfRange != null : !this$wtfRange.equals(other$wtfRange)) {
            return false;
        }
        final Object this$autoStrategyVersion = this.getAutoStrategyVersion();
        final Object other$autoStrategyVersion = other.getAutoStrategyVersion();
        if (this$autoStrategyVersion == null ? other$autoStrategyVersion != null : !this$autoStrategyVersion.equals(other$autoStrategyVersion)) {
            return false;
        }
        final Object this$fetchLocalStgReason = this.getFetchLocalStgReason();
        final Object other$fetchLocalStgReason = other.getFetchLocalStgReason();
        if (this$fetchLocalStgReason == null ? other$fetchLocalStgReason != null : !this$fetchLocalStgReason.equals(other$fetchLocalStgReason)) {
            return false;
        }
        return true;
    }

    /**
     * A subclass that adds fields should override this to test for its own type. Otherwise equals
     * in this class could report a subclass instance as equal to a plain bean.
     */
    protected boolean canEqual(final Object other) {
        return other instanceof StatisticsAdBean;
    }

    /**
     * Matches equals: it starts from the base-class hash and, for the same fields in the same
     * order, multiplies the running value by 59 and adds the field's hash, letting int overflow
     * wrap. Booleans add 79 or 97, nulls add 43, ints add themselves, and longs and doubles add
     * their two 32-bit halves XORed. Because every input is mutable, a bean changed while it is a
     * HashSet element or HashMap key ends up under a stale hash.
     */
    @Override
    public int hashCode() {
        final int PRIME = 59;
        int result = super.hashCode();
        result = result * PRIME + this.getConfigResultCode();
        final long $stratifyBestWaiting = this.getStratifyBestWaiting();
        // Shift binds tighter than XOR, and the cast keeps the low 32 bits. For 5_000_000_000L the
        // high half is 1 and the low half is 705_032_704, so the result is 705_032_705. For the
        // default -1L the fold gives 0.
        result = result * PRIME + (int) ($stratifyBestWaiting >>> 32 ^ $stratifyBestWaiting);
        result = result * PRIME + this.getFillCount();
        result = result * PRIME + this.getUnitRequestNum();
        result = result * PRIME + this.getImpressionOrder();
        result = result * PRIME + this.getAdType();
        result = result * PRIME + this.getWeight();
        // Double.doubleToLongBits maps each double to its bit pattern before folding, so 0.0 and
        // -0.0 hash apart, in line with Double.compare in equals.
        final long $adEcpm = Double.doubleToLongBits(this.getAdEcpm());
        result = result * PRIME + (int) ($adEcpm >>> 32 ^ $adEcpm);
        final long $adEcpmReveal = Double.doubleToLongBits(this.getAdEcpmReveal());
        result = result * PRIME + (int) ($adEcpmReveal >>> 32 ^ $adEcpmReveal);
        final long $startRequestTime = this.getStartRequestTime();
        result = result * PRIME + (int) ($startRequestTime >>> 32 ^ $startRequestTime);
        final long $finishRequestTime = this.getFinishRequestTime();
        result = result * PRIME + (int) ($finishRequestTime >>> 32 ^ $finishRequestTime);
        final long $s2sRequestPriceTime = this.getS2sRequestPriceTime();
        result = result * PRIME + (int) ($s2sRequestPriceTime >>> 32 ^ $s2sRequestPriceTime);
        final long $s2sStartRequestMaterialTime = this.getS2sStartRequestMaterialTime();
        result = result * PRIME + (int) ($s2sStartRequestMaterialTime >>> 32 ^ $s2sStartRequestMaterialTime);
        final long $s2sRequestMaterialTime = this.getS2sRequestMaterialTime();
        result = result * PRIME + (int) ($s2sRequestMaterialTime >>> 32 ^ $s2sRequestMaterialTime);
        final long $startShowTime = this.getStartShowTime();
        result = result * PRIME + (int) ($startShowTime >>> 32 ^ $startShowTime);
        final long $cachePlacementEcpm = Double.doubleToLongBits(this.getCachePlacementEcpm());
        result = result * PRIME + (int) ($cachePlacementEcpm >>> 32 ^ $cachePlacementEcpm);
        final long $currentPlacementEcpm = Double.doubleToLongBits(this.getCurrentPlacementEcpm());
        result = result * PRIME + (int) ($currentPlacementEcpm >>> 32 ^ $currentPlacementEcpm);
        result = result * PRIME + this.getAdSdkVersionCode();
        result = result * PRIME + this.getTodayImpTimes();
        result = result * PRIME + this.getTotalImpTimes();
        final long $cacheTake = this.getCacheTake();
        result = result * PRIME + (int) ($cacheTake >>> 32 ^ $cacheTake);
        final long $adPoolCachePlacementEcpm = Double.doubleToLongBits(this.getAdPoolCachePlacementEcpm());
        result = result * PRIME + (int) ($adPoolCachePlacementEcpm >>> 32 ^ $adPoolCachePlacementEcpm);
        final long $winAdPoolCachePlacementEcpm = Double.doubleToLongBits(this.getWinAdPoolCachePlacementEcpm());
        result = result * PRIME + (int) ($winAdPoolCachePlacementEcpm >>> 32 ^ $winAdPoolCachePlacementEcpm);
        result = result * PRIME + this.getShowLimit();
        result = result * PRIME + this.getEcpmLimit();
        result = result * PRIME + (this.isSubPackage() ? 79 : 97);
        result = result * PRIME + (this.isSourceRequestUpload() ? 79 : 97);
        result = result * PRIME + (this.isInstall() ? 79 : 97);
        result = result * PRIME + this.getTargetAdWorkerHashCode();
        result = result * PRIME + this.getFillType();
        result = result * PRIME + this.getLimitType();
        result = result * PRIME + (this.isUseLocalStg() ? 79 : 97);
        result = result * PRIME + this.getPreloadType();
        result = result * PRIME + (this.isOpenShare() ? 79 : 97);
        result = result * PRIME + (this.isPredict() ? 79 : 97);
        result = result * PRIME + (this.isSingleAdOpenShare() ? 79 : 97);
        final long $bidPrice = Double.doubleToLongBits(this.getBidPrice());
        result = result * PRIME + (int) ($bidPrice >>> 32 ^ $bidPrice);
        result = result * PRIME + this.getBidLevel();
        result = result * PRIME + this.getWtfLevel();
        result = result * PRIME + this.getAutoStrategyType();
        result = result * PRIME + this.getAutoConfigWtfCount();
        final Object $beforeShowTime = this.getBeforeShowTime();
        // Null adds 43, so a null field and one whose value hashes to 43 add the same amount.
        // equals still tells them apart.
        result = result * PRIME + ($beforeShowTime == null ? 43 : $beforeShowTime.hashCode());
        final Object $promotionPrdEcpm = this.getPromotionPrdEcpm();
        result = result * PRIME + ($promotionPrdEcpm == null ? 43 : $promotionPrdEcpm.hashCode());
        final Object $isShowWithView = this.getIsShowWithView();
        result = result * PRIME + ($isShowWithView == null ? 43 : $isShowWithView.hashCode());
        final Object $isCilckSame = this.getIsCilckSame();
        result = result * PRIME + ($isCilckSame == null ? 43 : $isCilckSame.hashCode());
        final Object $isSameResource = this.getIsSameResource();
        result = result * PRIME + ($isSameResource == null ? 43 : $isSameResource.hashCode());
        final Object $cachePrice = this.getCachePrice();
        result = result * PRIME + ($cachePrice == null ? 43 : $cachePrice.hashCode());
        final Object $hasAutoConfig = this.getHasAutoConfig();
        result = result * PRIME + ($hasAutoConfig == null ? 43 : $hasAutoConfig.hashCode());
        final Object $stgType = this.getStgType();
        result = result * PRIME + ($stgType == null ? 43 : $stgType.hashCode());
        final Object $stgId = this.getStgId();
        result = result * PRIME + ($stgId == null ? 43 : $stgId.hashCode());
        final Object $stgName = this.getStgName();
        result = result * PRIME + ($stgName == null ? 43 : $stgName.hashCode());
        final Object $crowdId = this.getCrowdId();
        result = result * PRIME + ($crowdId == null ? 43 : $crowdId.hashCode());
        final Object $adModule = this.getAdModule();
        result = result * PRIME + ($adModule == null ? 43 : $adModule.hashCode());
        final Object $adModuleName = this.getAdModuleName();
        result = result * PRIME + ($adModuleName == null ? 43 : $adModuleName.hashCode());
        final Object $configResultMessage = this.getConfigResultMessage();
        result = result * PRIME + ($configResultMessage == null ? 43 : $configResultMessage.hashCode());
        final Object $adError = this.getAdError();
        result = result * PRIME + ($adError == null ? 43 : $adError.hashCode());
        final Object $impressionType = this.getImpressionType();
        result = result * PRIME + ($impressionType == null ? 43 : $impressionType.hashCode());
        final Object $unitRequestType = this.getUnitRequestType();
        result = result * PRIME + ($unitRequestType == null ? 43 : $unitRequestType.hashCode());
        final Object $sourceId = this.getSourceId();
        result = result * PRIME + ($sourceId == null ? 43 : $sourceId.hashCode());
        final Object $placementId = this.getPlacementId();
        result = result * PRIME + ($placementId == null ? 43 : $placementId.hashCode());
        final Object $mediation = this.getMediation();
        result = result * PRIME + ($mediation == null ? 43 : $mediation.hashCode());
        final Object $mediationId = this.getMediationId();
        result = result * PRIME + ($mediationId == null ? 43 : $mediationId.hashCode());
        final Object $adStyle = this.getAdStyle();
        result = result * PRIME + ($adStyle == null ? 43 : $adStyle.hashCode());
        final Object $adStyleName = this.getAdStyleName();
        result = result * PRIME + ($adStyleName == null ? 43 : $adStyleName.hashCode());
        final Object $adMode = this.getAdMode();
        result = result * PRIME + ($adMode == null ? 43 : $adMode.hashCode());
        final Object $priority = this.getPriority();
        result = result * PRIME + ($priority == null ? 43 : $priority.hashCode());
        final Object $advertiser = this.getAdvertiser();
        result = result * PRIME + ($advertiser == null ? 43 : $advertiser.hashCode());
        final Object $adTitle = this.getAdTitle();
        result = result * PRIME + ($adTitle == null ? 43 : $adTitle.hashCode());
        final Object $adDesc = this.getAdDesc();
        result = result * PRIME + ($adDesc == null ? 43 : $adDesc.hashCode());
        final Object $adIcon = this.getAdIcon();
        result = result * PRIME + ($adIcon == null ? 43 : $adIcon.hashCode());
        final Object $adImage = this.getAdImage();
        result = result * PRIME + ($adImage == null ? 43 : $adImage.hashCode());
        final Object $cachePlacementId = this.getCachePlacementId();
        result = result * PRIME + ($cachePlacementId == null ? 43 : $cachePlacementId.hashCode());
        final Object $cacheSourceId = this.getCacheSourceId();
        result = result * PRIME + ($cacheSourceId == null ? 43 : $cacheSourceId.hashCode());
        final Object $cachePlacementPriority = this.getCachePlacementPriority();
        result = result * PRIME + ($cachePlacementPriority == null ? 43 : $cachePlacementPriority.hashCode());
        final Object $currentPlacementId = this.getCurrentPlacementId();
        result = result * PRIME + ($currentPlacementId == null ? 43 : $currentPlacementId.hashCode());
        final Object $currentSourceId = this.getCurrentSourceId();
        result = result * PRIME + ($currentSourceId == null ? 43 : $currentSourceId.hashCode());
        final Object $currentPlacementPriority = this.getCurrentPlacementPriority();
        result = result * PRIME + ($currentPlacementPriority == null ? 43 : $currentPlacementPriority.hashCode());
        final Object $adpoolAdposId = this.getAdpoolAdposId();
        result = result * PRIME + ($adpoolAdposId == null ? 43 : $adpoolAdposId.hashCode());
        final Object $adSdkVersionName = this.getAdSdkVersionName();
        result = result * PRIME + ($adSdkVersionName == null ? 43 : $adSdkVersionName.hashCode());
        final Object $aderIds = this.getAderIds();
        result = result * PRIME + ($aderIds == null ? 43 : $aderIds.hashCode());
        final Object $adFromId = this.getAdFromId();
        result = result * PRIME + ($adFromId == null ? 43 : $adFromId.hashCode());
        final Object $adAppName = this.getAdAppName();
        result = result * PRIME + ($adAppName == null ? 43 : $adAppName.hashCode());
        final Object $adAppDeveloperName = this.getAdAppDeveloperName();
        result = result * PRIME + ($adAppDeveloperName == null ? 43 : $adAppDeveloperName.hashCode());
        final Object $adAppPackageName = this.getAdAppPackageName();
        result = result * PRIME + ($adAppPackageName == null ? 43 : $adAppPackageName.hashCode());
        final Object $adReflectionAbnormalClassName = this.getAdReflectionAbnormalClassName();
        result = result * PRIME + ($adReflectionAbnormalClassName == null ? 43 : $adReflectionAbnormalClassName.hashCode());
        final Object $projectId = this.getProjectId();
        result = result * PRIME + ($projectId == null ? 43 : $projectId.hashCode());
        final Object $csjRequestId = this.getCsjRequestId();
        result = result * PRIME + ($csjRequestId == null ? 43 : $csjRequestId.hashCode());
        final Object $placementRequestId = this.getPlacementRequestId();
        result = result * PRIME + ($placementRequestId == null ? 43 : $placementRequestId.hashCode());
        final Object $eventDataJsonObject = this.getEventDataJsonObject();
        // JSONObject keeps Object.hashCode, the identity hash, which matches its identity-based
        // equals used above.
        result = result * PRIME + ($eventDataJsonObject == null ? 43 : $eventDataJsonObject.hashCode());
        final Object $cachePoolStrWhenAdShow = this.getCachePoolStrWhenAdShow();
        result = result * PRIME + ($cachePoolStrWhenAdShow == null ? 43 : $cachePoolStrWhenAdShow.hashCode());
        final Object $fillAdpos = this.getFillAdpos();
        result = result * PRIME + ($fillAdpos == null ? 43 : $fillAdpos.hashCode());
        final Object $sourceSessionId = this.getSourceSessionId();
        result = result * PRIME + ($sourceSessionId == null ? 43 : $sourceSessionId.hashCode());
        final Object $limitStg = this.getLimitStg();
        result = result * PRIME + ($limitStg == null ? 43 : $limitStg.hashCode());
        final Object $limitPlatform = this.getLimitPlatform();
        result = result * PRIME + ($limitPlatform == null ? 43 : $limitPlatform.hashCode());
        final Object $limitAdId = this.getLimitAdId();
        result = result * PRIME + ($limitAdId == null ? 43 : $limitAdId.hashCode());
        final Object $mSessionId = this.getMSessionId();
        result = result * PRIME + ($mSessionId == null ? 43 : $mSessionId.hashCode());
        final Object $predictEcpm = this.getPredictEcpm();
        result = result * PRIME + ($predictEcpm == null ? 43 : $predictEcpm.hashCode());
        final Object $predictId = this.getPredictId();
        result = result * PRIME + ($predictId == null ? 43 : $predictId.hashCode());
        final Object $bidType = this.getBidType();
        result = result * PRIME + ($bidType == null ? 43 : $bidType.hashCode());
        final Object $bidSourceId = this.getBidSourceId();
        result = result * PRIME + ($bidSourceId == null ? 43 : $bidSourceId.hashCode());
        final Object $bidRange = this.getBidRange();
        result = result * PRIME + ($bidRange == null ? 43 : $bidRange.hashCode());
        final Object $wtfRange = this.getWtfRange();
        result = result * PRIME + ($wtfRange == null ? 43 : $wtfRange.hashCode());
        final Object $autoStrategyVersion = this.getAutoStrategyVersion();
        result = result * PRIME + ($autoStrategyVersion == null ? 43 : $autoStrategyVersion.hashCode());
        final Object $fetchLocalStgReason = this.getFetchLocalStgReason();
        result = result * PRIME + ($fetchLocalStgReason == null ? 43 : $fetchLocalStgReason.hashCode());
        return result;
    }

    public int getFillType() {
        return this.fillType;
    }

    public String getStgType() {
        return this.stgType;
    }

    public String getStgId() {
        return this.stgId;
    }

    public String getStgName() {
        return this.stgName;
    }

    public String getCrowdId() {
        return this.crowdId;
    }

    public String getAdModule() {
        return this.adModule;
    }

    public String getAdModuleName() {
        return this.adModuleName;
    }

    public int getConfigResultCode() {
        return this.configResultCode;
    }

    public String getConfigResultMessage() {
        return this.configResultMessage;
    }

    public String getAdError() {
        return this.adError;
    }

    public String getImpressionType() {
        return this.impressionType;
    }

    /**
     * Returns -1 until a value is set, the same as NOT_SET.
     */
    public long getStratifyBestWaiting() {
        return this.stratifyBestWaiting;
    }

    public int getFillCount() {
        return this.fillCount;
    }

    public int getUnitRequestNum() {
        return this.unitRequestNum;
    }

    public String getUnitRequestType() {
        return this.unitRequestType;
    }

    public int getImpressionOrder() {
        return this.impressionOrder;
    }

    public String getSourceId() {
        return this.sourceId;
    }

    public String getPlacementId() {
        return this.placementId;
    }

    public String getMediation() {
        return this.mediation;
    }

    public String getMediationId() {
        return this.mediationId;
    }

    public int getAdType() {
        return this.adType;
    }

    public String getAdStyle() {
        return this.adStyle;
    }

    public String getAdStyleName() {
        return this.adStyleName;
    }

    public String getAdMode() {
        return this.adMode;
    }

    public String getPriority() {
        return this.priority;
    }

    public int getWeight() {
        return this.weight;
    }

    public double getAdEcpm() {
        return this.adEcpm;
    }

    public double getAdEcpmReveal() {
        return this.adEcpmReveal;
    }

    public String getAdvertiser() {
        return this.advertiser;
    }

    public String getAdTitle() {
        return this.adTitle;
    }

    public String getAdDesc() {
        return this.adDesc;
    }

    public String getAdIcon() {
        return this.adIcon;
    }

    public String getAdImage() {
        return this.adImage;
    }

    public long getStartRequestTime() {
        return this.startRequestTime;
    }

    public long getFinishRequestTime() {
        return this.finishRequestTime;
    }

    public long getS2sRequestPriceTime() {
        return this.s2sRequestPriceTime;
    }

    public long getS2sStartRequestMaterialTime() {
        return this.s2sStartRequestMaterialTime;
    }

    public long getS2sRequestMaterialTime() {
        return this.s2sRequestMaterialTime;
    }

    public long getStartShowTime() {
        return this.startShowTime;
    }

    /**
     * Returns the boxed value, which is null until setBeforeShowTime runs. Unboxing the result
     * without a null check throws NullPointerException.
     */
    public Long getBeforeShowTime() {
        return this.beforeShowTime;
    }

    public String getCachePlacementId() {
        return this.cachePlacementId;
    }

    public String getCacheSourceId() {
        return this.cacheSourceId;
    }

    public String getCachePlacementPriority() {
        return this.cachePlacementPriority;
    }

    public String getCurrentPlacementId() {
        return this.currentPlacementId;
    }

    public String getCurrentSourceId() {
        return this.currentSourceId;
    }

    public String getCurrentPlacementPriority() {
        return this.currentPlacementPriority;
    }

    /**
     * Returns -1.0 until set. The same holds for the current, ad pool and winning ad pool eCPM
     * getters below.
     */
    public double getCachePlacementEcpm() {
        return this.cachePlacementEcpm;
    }

    public double getCurrentPlacementEcpm() {
        return this.currentPlacementEcpm;
    }

    public double getAdPoolCachePlacementEcpm() {
        return this.adPoolCachePlacementEcpm;
    }

    public double getWinAdPoolCachePlacementEcpm() {
        return this.winAdPoolCachePlacementEcpm;
    }

    public String getAdpoolAdposId() {
        return this.adpoolAdposId;
    }

    public String getAdSdkVersionName() {
        return this.adSdkVersionName;
    }

    public int getAdSdkVersionCode() {
        return this.adSdkVersionCode;
    }

    public int getTodayImpTimes() {
        return this.todayImpTimes;
    }

    public int getTotalImpTimes() {
        return this.totalImpTimes;
    }

    public String getAderIds() {
        return this.aderIds;
    }

    public String getAdFromId() {
        return this.adFromId;
    }

    public String getAdAppName() {
        return this.adAppName;
    }

    public String getAdAppDeveloperName() {
        return this.adAppDeveloperName;
    }

    public String getAdAppPackageName() {
        return this.adAppPackageName;
    }

    public String getAdReflectionAbnormalClassName() {
        return this.adReflectionAbnormalClassName;
    }

    public String getProjectId() {
        return this.projectId;
    }

    @Deprecated
    public String getCsjRequestId() {
        return this.csjRequestId;
    }

    public String getPlacementRequestId() {
        return this.placementRequestId;
    }

    public long getCacheTake() {
        return this.cacheTake;
    }

    public int getShowLimit() {
        return this.showLimit;
    }

    /**
     * Integer.MAX_VALUE until set, so no int value can exceed it until a lower limit is assigned.
     */
    public int getEcpmLimit() {
        return this.ecpmLimit;
    }

    public boolean isSubPackage() {
        return this.isSubPackage;
    }

    public boolean isSourceRequestUpload() {
        return this.isSourceRequestUpload;
    }

    public boolean isInstall() {
        return this.isInstall;
    }

    /**
     * Returns -1 until a value is set.
     */
    public int getTargetAdWorkerHashCode() {
        return this.targetAdWorkerHashCode;
    }

    /**
     * Returns the stored object itself, so a caller's changes to it change this bean's state, its
     * toString output and its place in equality by instance.
     */
    public JSONObject getEventDataJsonObject() {
        return this.eventDataJsonObject;
    }

    public String getCachePoolStrWhenAdShow() {
        return this.cachePoolStrWhenAdShow;
    }

    public String getFillAdpos() {
        return this.fillAdpos;
    }

    public String getSourceSessionId() {
        return this.sourceSessionId;
    }

    public int getLimitType() {
        return this.limitType;
    }

    public String getLimitStg() {
        return this.limitStg;
    }

    /**
     * Returns the stored list itself, not a copy, so changes made through it alter this bean's
     * equals and hashCode.
     */
    public List<String> getLimitPlatform() {
        return this.limitPlatform;
    }

    public List<String> getLimitAdId() {
        return this.limitAdId;
    }

    public boolean isUseLocalStg() {
        return this.isUseLocalStg;
    }

    public String getMSessionId() {
        return this.mSessionId;
    }

    public Boolean getIsShowWithView() {
        return this.isShowWithView;
    }

    public Boolean getIsCilckSame() {
        return this.isCilckSame;
    }

    public Boolean getIsSameResource() {
        return this.isSameResource;
    }

    public int getPreloadType() {
        return this.preloadType;
    }

    /**
     * Returns the value set at construction or by the last setOpenShare call. It does not read the
     * global switch again, so a switch turned off later is not seen until setOpenShare runs again.
     */
    public boolean isOpenShare() {
        return this.isOpenShare;
    }

    public boolean isPredict() {
        return this.isPredict;
    }

    public String getPredictId() {
        return this.predictId;
    }

    /**
     * Returns null when never set. Unboxing it into a double without a check throws, and the same
     * holds for getCachePrice and the Boolean getters.
     */
    public Double getPromotionPrdEcpm() {
        return this.promotionPrdEcpm;
    }

    /**
     * Returns the flattened text, which is null only before setPredictEcpm has run.
     */
    public String getPredictEcpm() {
        return this.predictEcpm;
    }

    public Double getCachePrice() {
        return this.cachePrice;
    }

    public boolean isSingleAdOpenShare() {
        return this.isSingleAdOpenShare;
    }

    public String getBidType() {
        return this.bidType;
    }

    public String getBidSourceId() {
        return this.bidSourceId;
    }

    public double getBidPrice() {
        return this.bidPrice;
    }

    public int getBidLevel() {
        return this.bidLevel;
    }

    public int getWtfLevel() {
        return this.wtfLevel;
    }

    public String getBidRange() {
        return this.bidRange;
    }

    public String getWtfRange() {
        return this.wtfRange;
    }

    public int getAutoStrategyType() {
        return this.autoStrategyType;
    }

    public String getAutoStrategyVersion() {
        return this.autoStrategyVersion;
    }

    public int getAutoConfigWtfCount() {
        return this.autoConfigWtfCount;
    }

    public Boolean getHasAutoConfig() {
        return this.hasAutoConfig;
    }

    public String getFetchLocalStgReason() {
        return this.fetchLocalStgReason;
    }

    public void setFillType(final int fillType) {
        this.fillType = fillType;
    }

    public void setStgType(final String stgType) {
        this.stgType = stgType;
    }

    public void setStgId(final String stgId) {
        this.stgId = stgId;
    }

    public void setStgName(final String stgName) {
        this.stgName = stgName;
    }

    public void setCrowdId(final String crowdId) {
        this.crowdId = crowdId;
    }

    public void setAdModule(final String adModule) {
        this.adModule = adModule;
    }

    public void setAdModuleName(final String adModuleName) {
        this.adModuleName = adModuleName;
    }

    public void setConfigResultCode(final int configResultCode) {
        this.configResultCode = configResultCode;
    }

    public void setConfigResultMessage(final String configResultMessage) {
        this.configResultMessage = configResultMessage;
    }

    public void setAdError(final String adError) {
        this.adError = adError;
    }

    public void setImpressionType(final String impressionType) {
        this.impressionType = impressionType;
    }

    public void setStratifyBestWaiting(final long stratifyBestWaiting) {
        this.stratifyBestWaiting = stratifyBestWaiting;
    }

    public void setFillCount(final int fillCount) {
        this.fillCount = fillCount;
    }

    public void setUnitRequestNum(final int unitRequestNum) {
        this.unitRequestNum = unitRequestNum;
    }

    public void setUnitRequestType(final String unitRequestType) {
        this.unitRequestType = unitRequestType;
    }

    public void setImpressionOrder(final int impressionOrder) {
        this.impressionOrder = impressionOrder;
    }

    public void setSourceId(final String sourceId) {
        this.sourceId = sourceId;
    }

    public void setPlacementId(final String placementId) {
        this.placementId = placementId;
    }

    public void setMediation(final String mediation) {
        this.mediation = mediation;
    }

    public void setMediationId(final String mediationId) {
        this.mediationId = mediationId;
    }

    public void setAdType(final int adType) {
        this.adType = adType;
    }

    public void setAdStyle(final String adStyle) {
        this.adStyle = adStyle;
    }

    public void setAdStyleName(final String adStyleName) {
        this.adStyleName = adStyleName;
    }

    public void setAdMode(final String adMode) {
        this.adMode = adMode;
    }

    public void setPriority(final String priority) {
        this.priority = priority;
    }

    public void setWeight(final int weight) {
        this.weight = weight;
    }

    public void setAdEcpm(final double adEcpm) {
        this.adEcpm = adEcpm;
    }

    public void setAdEcpmReveal(final double adEcpmReveal) {
        this.adEcpmReveal = adEcpmReveal;
    }

    public void setAdvertiser(final String advertiser) {
        this.advertiser = advertiser;
    }

    public void setAdTitle(final String adTitle) {
        this.adTitle = adTitle;
    }

    public void setAdDesc(final String adDesc) {
        this.adDesc = adDesc;
    }

    public void setAdIcon(final String adIcon) {
        this.adIcon = adIcon;
    }

    public void setAdImage(final String adImage) {
        this.adImage = adImage;
    }

    public void setStartRequestTime(final long startRequestTime) {
        this.startRequestTime = startRequestTime;
    }

    public void setFinishRequestTime(final long finishRequestTime) {
        this.finishRequestTime = finishRequestTime;
    }

    public void setS2sRequestPriceTime(final long s2sRequestPriceTime) {
        this.s2sRequestPriceTime = s2sRequestPriceTime;
    }

    public void setS2sStartRequestMaterialTime(final long s2sStartRequestMaterialTime) {
        this.s2sStartRequestMaterialTime = s2sStartRequestMaterialTime;
    }

    public void setS2sRequestMaterialTime(final long s2sRequestMaterialTime) {
        this.s2sRequestMaterialTime = s2sRequestMaterialTime;
    }

    public void setStartShowTime(final long startShowTime) {
        this.startShowTime = startShowTime;
    }

    /**
     * Autoboxes the primitive into the Long field, so after any call getBeforeShowTime is
     * non-null, even for 0. getAdImpressingTake still returns 0 for a stored 0.
     */
    public void setBeforeShowTime(final long beforeShowTime) {
        this.beforeShowTime = beforeShowTime;
    }

    public void setCachePlacementId(final String cachePlacementId) {
        this.cachePlacementId = cachePlacementId;
    }

    public void setCacheSourceId(final String cacheSourceId) {
        this.cacheSourceId = cacheSourceId;
    }

    public void setCachePlacementPriority(final String cachePlacementPriority) {
        this.cachePlacementPriority = cachePlacementPriority;
    }

    public void setCurrentPlacementId(final String currentPlacementId) {
        this.currentPlacementId = currentPlacementId;
    }

    public void setCurrentSourceId(final String currentSourceId) {
        this.currentSourceId = currentSourceId;
    }

    public void setCurrentPlacementPriority(final String currentPlacementPriority) {
        this.currentPlacementPriority = currentPlacementPriority;
    }

    public void setCachePlacementEcpm(final double cachePlacementEcpm) {
        this.cachePlacementEcpm = cachePlacementEcpm;
    }

    public void setCurrentPlacementEcpm(final double currentPlacementEcpm) {
        this.currentPlacementEcpm = currentPlacementEcpm;
    }

    public void setAdPoolCachePlacementEcpm(final double adPoolCachePlacementEcpm) {
        this.adPoolCachePlacementEcpm = adPoolCachePlacementEcpm;
    }

    public void setWinAdPoolCachePlacementEcpm(final double winAdPoolCachePlacementEcpm) {
        this.winAdPoolCachePlacementEcpm = winAdPoolCachePlacementEcpm;
    }

    public void setAdpoolAdposId(final String adpoolAdposId) {
        this.adpoolAdposId = adpoolAdposId;
    }

    public void setAdSdkVersionName(final String adSdkVersionName) {
        this.adSdkVersionName = adSdkVersionName;
    }

    public void setAdSdkVersionCode(final int adSdkVersionCode) {
        this.adSdkVersionCode = adSdkVersionCode;
    }

    public void setTodayImpTimes(final int todayImpTimes) {
        this.todayImpTimes = todayImpTimes;
    }

    public void setTotalImpTimes(final int totalImpTimes) {
        this.totalImpTimes = totalImpTimes;
    }

    public void setAderIds(final String aderIds) {
        this.aderIds = aderIds;
    }

    public void setAdFromId(final String adFromId) {
        this.adFromId = adFromId;
    }

    public void setAdAppName(final String adAppName) {
        this.adAppName = adAppName;
    }

    public void setAdAppDeveloperName(final String adAppDeveloperName) {
        this.adAppDeveloperName = adAppDeveloperName;
    }

    public void setAdAppPackageName(final String adAppPackageName) {
        this.adAppPackageName = adAppPackageName;
    }

    public void setAdReflectionAbnormalClassName(final String adReflectionAbnormalClassName) {
        this.adReflectionAbnormalClassName = adReflectionAbnormalClassName;
    }

    public void setProjectId(final String projectId) {
        this.projectId = projectId;
    }

    @Deprecated
    public void setCsjRequestId(final String csjRequestId) {
        this.csjRequestId = csjRequestId;
    }

    public void setPlacementRequestId(final String placementRequestId) {
        this.placementRequestId = placementRequestId;
    }

    public void setCacheTake(final long cacheTake) {
        this.cacheTake = cacheTake;
    }

    /**
     * Accepts any int, including negatives. Neither this setter nor setEcpmLimit checks ranges.
     */
    public void setShowLimit(final int showLimit) {
        this.showLimit = showLimit;
    }

    public void setEcpmLimit(final int ecpmLimit) {
        this.ecpmLimit = ecpmLimit;
    }

    public void setSubPackage(final boolean subPackage) {
        this.isSubPackage = subPackage;
    }

    public void setSourceRequestUpload(final boolean sourceRequestUpload) {
        this.isSourceRequestUpload = sourceRequestUpload;
    }

    public void setInstall(final boolean install) {
        this.isInstall = install;
    }

    public void setTargetAdWorkerHashCode(final int targetAdWorkerHashCode) {
        this.targetAdWorkerHashCode = targetAdWorkerHashCode;
    }

    public void setEventDataJsonObject(final JSONObject eventDataJsonObject) {
        this.eventDataJsonObject = eventDataJsonObject;
    }

    public void setCachePoolStrWhenAdShow(final String cachePoolStrWhenAdShow) {
        this.cachePoolStrWhenAdShow = cachePoolStrWhenAdShow;
    }

    public void setFillAdpos(final String fillAdpos) {
        this.fillAdpos = fillAdpos;
    }

    public void setSourceSessionId(final String sourceSessionId) {
        this.sourceSessionId = sourceSessionId;
    }

    public void setLimitType(final int limitType) {
        this.limitType = limitType;
    }

    public void setLimitStg(final String limitStg) {
        this.limitStg = limitStg;
    }

    /**
     * Keeps the caller's list, not a copy. Null is accepted and compares equal only to null.
     */
    public void setLimitPlatform(final List<String> limitPlatform) {
        this.limitPlatform = limitPlatform;
    }

    public void setLimitAdId(final List<String> limitAdId) {
        this.limitAdId = limitAdId;
    }

    public void setUseLocalStg(final boolean useLocalStg) {
        this.isUseLocalStg = useLocalStg;
    }

    public void setMSessionId(final String mSessionId) {
        this.mSessionId = mSessionId;
    }

    public void setIsShowWithView(final Boolean isShowWithView) {
        this.isShowWithView = isShowWithView;
    }

    public void setIsCilckSame(final Boolean isCilckSame) {
        this.isCilckSame = isCilckSame;
    }

    public void setIsSameResource(final Boolean isSameResource) {
        this.isSameResource = isSameResource;
    }

    public void setPreloadType(final int preloadType) {
        this.preloadType = preloadType;
    }

    /**
     * Reads AdPositionConfig.isFrequencyOpen() again on each call. With the switch on, the
     * argument is stored as given, so true gives true and false gives false. With the switch off,
     * both arguments store false.
     */
    public void setOpenShare(final boolean openShare) {
        // The global switch overrides any per-ad value
        if (!AdPositionConfig.isFrequencyOpen()) {
            this.isOpenShare = false;
        } else {
            this.isOpenShare = openShare;
        }
    }

    public void setPredict(final boolean predict) {
        this.isPredict = predict;
    }

    public void setPredictId(final String predictId) {
        this.predictId = predictId;
    }

    public void setPromotionPrdEcpm(final Double promotionPrdEcpm) {
        this.promotionPrdEcpm = promotionPrdEcpm;
    }

    /**
     * Builds one String by appending, for each entry, the key, a fixed separator, the value and a
     * second fixed separator, so the text ends with that second separator. A null or empty map
     * gives an empty string. Values go through StringBuilder.append(Object), so a null value
     * appears as the text null and 1.5 appears as 1.5.
     */
    public void setPredictEcpm(Map<String, Double> predictEcpmMap) {
        StringBuilder stringBuilder = new StringBuilder();
        if (predictEcpmMap != null) {
            // The text follows the map's iteration order: a LinkedHashMap keeps insertion order,
            // while a HashMap's order is unspecified.
            for (Map.Entry<String, Double> entry : predictEcpmMap.entrySet()) {
                stringBuilder.append(entry.getKey());
                stringBuilder.append(StringDecoder.decode(""));
                stringBuilder.append(entry.getValue());
                stringBuilder.append(StringDecoder.decode(""));
            }
        }
        this.predictEcpm = stringBuilder.toString();
    }

    public void setCachePrice(final Double cachePrice) {
        this.cachePrice = cachePrice;
    }

    public void setSingleAdOpenShare(final boolean singleAdOpenShare) {
        this.isSingleAdOpenShare = singleAdOpenShare;
    }

    public void setBidType(final String bidType) {
        this.bidType = bidType;
    }

    public void setBidSourceId(final String bidSourceId) {
        this.bidSourceId = bidSourceId;
    }

    public void setBidPrice(final double bidPrice) {
        this.bidPrice = bidPrice;
    }

    public void setBidLevel(final int bidLevel) {
        this.bidLevel = bidLevel;
    }

    public void setWtfLevel(final int wtfLevel) {
        this.wtfLevel = wtfLevel;
    }

    /**
     * Stores min, a fixed separator and max as one string built through ErrorMessageBuilder.
     * Neither bound is checked, so a min greater than max is kept as given. The two ints are not
     * stored separately, so only the text can be read back through getBidRange.
     */
    public void setBidRange(final int bidPriceMin, final int bidPriceMax) {
        this.bidRange = ErrorMessageBuilder.newBuilder(bidPriceMin)
                .append(StringDecoder.decode(""))
                .append(bidPriceMax)
                .toString();
    }

    /**
     * Uses the same format as setBidRange, applied to the wtf bounds, and likewise keeps only the
     * combined text.
     */
    public void setWtfRange(final int wtfPriceMin, final int wtfPriceMax) {
        this.wtfRange = ErrorMessageBuilder.newBuilder(wtfPriceMin)
                .append(StringDecoder.decode(""))
                .append(wtfPriceMax)
                .toString();
    }

    public void setAutoStrategyType(final int autoStrategyType) {
        this.autoStrategyType = autoStrategyType;
    }

    public void setAutoStrategyVersion(final String autoStrategyVersion) {
        this.autoStrategyVersion = autoStrategyVersion;
    }

    public void setAutoConfigWtfCount(final int autoConfigWtfCount) {
        this.autoConfigWtfCount = autoConfigWtfCount;
    }

    public void setHasAutoConfig(final Boolean hasAutoConfig) {
        this.hasAutoConfig = hasAutoConfig;
    }

    public void setFetchLocalStgReason(final String fetchLocalStgReason) {
        this.fetchLocalStgReason = fetchLocalStgReason;
    }

    /**
     * Returns the milliseconds from startShowTime to now on SystemClock.uptimeMillis(), a clock
     * that excludes deep sleep. For example, startShowTime 10_000 and uptime 12_500 give 2_500. An
     * unset start gives 0, and a start later than now clamps to 0. The result depends on the
     * moment of the call, so reading it after the event inflates the figure.
     */
    public long getAdRewardTake() {
        if (startShowTime <= 0) {
            return 0L;
        }

        return Math.max(0, SystemClock.uptimeMillis() - startShowTime);
    }

    /**
     * Same computation as getAdRewardTake. The reward, close, click and reward-close variants
     * differ only in when the caller reads them.
     */
    public long getAdCloseTake() {
        if (startShowTime <= 0) {
            return 0L;
        }

        return Math.max(0, SystemClock.uptimeMillis() - startShowTime);
    }

    /**
     * Measures up to the moment of the call, with the same guard and clamp as the other show-based
     * durations.
     */
    public long getAdClickTake() {
        if (startShowTime <= 0) {
            return 0L;
        }

        return Math.max(0, SystemClock.uptimeMillis() - startShowTime);
    }

    /**
     * Identical arithmetic to the three methods above: it returns 0 for an unset startShowTime and
     * never returns a negative value.
     */
    public long getAdRewardCloseTake() {
        if (startShowTime <= 0) {
            return 0L;
        }

        return Math.max(0, SystemClock.uptimeMillis() - startShowTime);
    }

    /**
     * Returns the time from startRequestTime to s2sRequestPriceTime; for example, 1_000 and 1_180
     * give 180. Only the start stamp is checked, so a price stamp still at 0 gives a negative
     * difference that Math.max turns into 0.
     */
    public long getS2SRequestPriceTake() {
        if (startRequestTime <= 0) {
            return 0;
        }

        return Math.max(0, s2sRequestPriceTime - startRequestTime);
    }

    /**
     * Returns the time from s2sStartRequestMaterialTime to s2sRequestMaterialTime, guarded on the
     * start stamp; for example, 2_000 and 2_350 give 350. An end stamp left at 0 clamps to 0.
     */
    public long getS2SRequestMaterialTake() {
        if (s2sStartRequestMaterialTime <= 0) {
            return 0;
        }

        return Math.max(0, s2sRequestMaterialTime - s2sStartRequestMaterialTime);
    }

    /**
     * Time between the moment before showing and the actual start of the show.
     *
     * @return elapsed time, or 0 if either timestamp is not set
     */
    public long getAdImpressingTake() {
        // The null test must come first. The comparisons unbox beforeShowTime, which would throw
        // NullPointerException on null, and || stops before reaching them.
        if (beforeShowTime == null || beforeShowTime <= 0 || startShowTime <= 0) {
            return 0L;
        }

        // For example, beforeShowTime 5_000 and startShowTime 5_120 give 120. A start stamp
        // earlier than the before stamp clamps to 0.
        long takeTime = Math.max(0, startShowTime - beforeShowTime);

        return takeTime;
    }

    /**
     * Returns finishRequestTime minus startRequestTime; for example, 1_000 and 1_450 give 450. A
     * finish stamp still at 0 makes the difference negative, which clamps to 0.
     */
    public long getAdRequestTake() {
        if (startRequestTime <= 0) {
            return 0L;
        }

        return Math.max(0, finishRequestTime - startRequestTime);
    }

    /**
     * Returns the time from finishRequestTime to startShowTime; for example, 1_450 and 3_000 give
     * 1_550. With no show yet, startShowTime 0 gives a negative value that clamps to 0.
     */
    public long getAdImpressionTake() {
        if (finishRequestTime <= 0) {
            return 0L;
        }

        return Math.max(0, startShowTime - finishRequestTime);
    }

    /**
     * Falls back to the revealed eCPM when the ad eCPM is zero.
     *
     * @return the effective eCPM
     */
    public double getTrueEcpm() {
        double ecpm = getAdEcpm();
        // The comparison is exact, so only 0.0 or -0.0 triggers the fallback. For example, adEcpm
        // 0 with adEcpmReveal 35.5 returns 35.5, while adEcpm 0.01 is returned as is. If both are
        // zero the result is zero.
        if (ecpm == 0) {
            double ecpmReveal = getAdEcpmReveal();
            return ecpmReveal;
        }

        return ecpm;
    }


    /**
     * Joins the fields declared here into one string, each preceded by a label from
     * StringDecoder.decode; base-class fields are not included. Null references print as null, the
     * limit lists print through List.toString, and eventDataJsonObject prints as its JSON text.
     * The order differs from the declaration order in places. A new field has to be added here as
     * well as in equals and hashCode.
     */
    @Override
    public String toString() {
        // predictEcpm, bidRange and wtfRange print as the text their setters built, not as the
        // original maps or ints. Each label is decoded again on every call.
        return StringDecoder.decode("") +
                getStgType() + StringDecoder.decode("") +
                getStgId() + StringDecoder.decode("") +
                getStgName() + StringDecoder.decode("") +
                getCrowdId() + StringDecoder.decode("") +
                getAdModule() + StringDecoder.decode("") +
                getAdModuleName() + StringDecoder.decode("") +
                getConfigResultCode() + StringDecoder.decode("") +
                getConfigResultMessage() + StringDecoder.decode("") +
                getAdError() + StringDecoder.decode("") +
                getImpressionType() +
                StringDecoder.decode("") + getStratifyBestWaiting() + StringDecoder.decode("") +
                getFillCount() + StringDecoder.decode("") +
                getUnitRequestNum() + StringDecoder.decode("") +
                getUnitRequestType() + StringDecoder.decode("") +
                getImpressionOrder() + StringDecoder.decode("") +
                getSourceId() + StringDecoder.decode("") +
                getPlacementId() + StringDecoder.decode("") +
                getMediation() + StringDecoder.decode("") +
                getMediationId() + StringDecoder.decode("") +
                getAdType() + StringDecoder.decode("") +
                getAdStyle() + StringDecoder.decode("") +
                getAdStyleName() + StringDecoder.decode("") +
                getAdMode() + StringDecoder.decode("") +
                getPriority() + StringDecoder.decode("") +
                getWeight() + StringDecoder.decode("") +
                getAdEcpm() + StringDecoder.decode("") +
                getAdEcpmReveal() + StringDecoder.decode("") +
                getAdvertiser() + StringDecoder.decode("") +
                getAdTitle() + StringDecoder.decode("") +
                getAdDesc() + StringDecoder.decode("") +
                getAdIcon() + StringDecoder.decode("") +
                getAdImage() +
                StringDecoder.decode("") + getStartRequestTime() + StringDecoder.decode("") +
                getFinishRequestTime() + StringDecoder.decode("") +
                getS2sRequestPriceTime() + StringDecoder.decode("") +
                getS2sStartRequestMaterialTime() + StringDecoder.decode("") +
                getS2sRequestMaterialTime() + StringDecoder.decode("") +
                getStartShowTime() + StringDecoder.decode("") +
                getBeforeShowTime() +
                StringDecoder.decode("") + getCachePlacementId() + StringDecoder.decode("") +
                getCacheSourceId() + StringDecoder.decode("") +
                getCachePlacementEcpm() + StringDecoder.decode("") +
                getCachePlacementPriority() + StringDecoder.decode("") +
                getCurrentPlacementId() + StringDecoder.decode("") +
                getCurrentSourceId() + StringDecoder.decode("") +
                getCurrentPlacementEcpm() + StringDecoder.decode("") +
                getCurrentPlacementPriority() + StringDecoder.decode("") +
                getPromotionPrdEcpm() +
                StringDecoder.decode("") + getAdpoolAdposId() + StringDecoder.decode("") +
                getAdSdkVersionName() + StringDecoder.decode("") +
                getAdSdkVersionCode() + StringDecoder.decode("") +
                getTodayImpTimes() + StringDecoder.decode("") +
                getTotalImpTimes() + StringDecoder.decode("") +
                getAderIds() +
                StringDecoder.decode("") + getAdFromId() + StringDecoder.decode("") +
                getAdAppName() + StringDecoder.decode("") +
                getAdAppDeveloperName() + StringDecoder.decode("") +
                getAdAppPackageName() + StringDecoder.decode("") +
                getAdReflectionAbnormalClassName() +
                StringDecoder.decode("") + getCacheTake() + StringDecoder.decode("") +
                getAdPoolCachePlacementEcpm() + StringDecoder.decode("") +
                getWinAdPoolCachePlacementEcpm() +
                StringDecoder.decode("") + getShowLimit() +
                StringDecoder.decode("") + getEcpmLimit() +
                StringDecoder.decode("") + getProjectId() + StringDecoder.decode("") +
                isSubPackage() +
                StringDecoder.decode("") + isSourceRequestUpload() +
                //csjRequestId
                StringDecoder.decode("") + getCsjRequestId() +
                //placementRequestId
                StringDecoder.decode("") + getPlacementRequestId() +
                StringDecoder.decode("") + isInstall() +
                StringDecoder.decode("") + getTargetAdWorkerHashCode() +
                StringDecoder.decode("") + getEventDataJsonObject() +
                StringDecoder.decode("") + getCachePoolStrWhenAdShow() +
                StringDecoder.decode("") + getFillType() +
                StringDecoder.decode("") + getFillAdpos() +
                StringDecoder.decode("") + getSourceSessionId() +
                StringDecoder.decode("") + getLimitType() +
                StringDecoder.decode("") + getLimitStg() +
                StringDecoder.decode("") + getLimitPlatform() +
                StringDecoder.decode("") + getLimitAdId() +
                StringDecoder.decode("") + isUseLocalStg() +
                StringDecoder.decode("") + getMSessionId() +
                StringDecoder.decode("") + getIsShowWithView() +
                StringDecoder.decode("") + getIsCilckSame() +
                StringDecoder.decode("") + getIsSameResource() +
                StringDecoder.decode("") + getPreloadType() +
                StringDecoder.decode("") + isOpenShare() +
                StringDecoder.decode("") + isPredict() +
                StringDecoder.decode("") + getPredictEcpm() +
                StringDecoder.decode("") + getPredictId() +
                StringDecoder.decode("") + getCachePrice() +
                StringDecoder.decode("") + isSingleAdOpenShare() +
                StringDecoder.decode("") + getBidType() +
                StringDecoder.decode("") + getBidSourceId() +
                StringDecoder.decode("") + getBidPrice() +
                StringDecoder.decode("") + getBidLevel() +
                StringDecoder.decode("") + getWtfLevel() +
                StringDecoder.decode("") + getBidRange() +
                StringDecoder.decode("") + getWtfRange() +
                StringDecoder.decode("") + getAutoStrategyVersion() +
                StringDecoder.decode("") + getAutoStrategyType() +
                StringDecoder.decode("") + getAutoConfigWtfCount() +
                StringDecoder.decode("") + getHasAutoConfig() +
                StringDecoder.decode("") + getFetchLocalStgReason() +
                StringDecoder.decode("");
    }
}
