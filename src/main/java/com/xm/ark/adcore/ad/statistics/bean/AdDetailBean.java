/*
 * Stores the mutable state of one ad request's statistics as plain fields. Setters record the
 * request's times, flags, error and result. Three clear methods reset groups of those fields
 * between attempts. The detail getters return those fields under the names the report uses, and
 * only the take is computed, from two timestamps.
 */
package com.xm.ark.adcore.ad.statistics.bean;


/**
 * The statistics of one ad worker's request as a whole ({@code AdStatisticsTracker} fills it, {@code AdWorker}
 * hands it out, {@code AdStatisticsReporter} reports it): the position's bean plus the request's state.
 * The reporter's "detail" getters read the tracker's fields: type, code, message, status and result are the
 * error type, error code, error message, status and result code; the order is the priority; the take is the
 * time from the start to the record.
 */
public class AdDetailBean extends StatisticsAdBean {

    private String adPosKey;
    private String adScene;
    private String scene;
    private int status;
    private long startTime;
    private long recordTime;
    private String recordKey;
    /**
     * These two times are boxed, so they stay null until set, unlike the primitive times, which
     * read 0 when unset.
     */
    private Long firstLoadTime;
    private Long loadStartTime;
    private boolean hasLoader;
    private double ecpm;
    private double ecpmReveal;
    private boolean succeed;
    private int errorType;
    private int errorCode;
    private String errorMessage;
    private int resultCode;
    private int statusCode;
    private int priorityValue;
    private int detailCount;
    private String detailName;
    private String strategyId;
    private String strategyName;
    private long createTime;
    private long endTime;
    private String versionName;
    private String extraInfo;

    public void setAdPosKey(String adPosKey) {
        this.adPosKey = adPosKey;
    }

    public void setAdScene(String adScene) {
        this.adScene = adScene;
    }

    public void setScene(String scene) {
        this.scene = scene;
    }

    /**
     * Reads the scene field, not adScene.
     */
    public String getSceneId() {
        return scene;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setRecordTime(long recordTime) {
        this.recordTime = recordTime;
    }

    public void setRecordKey(String recordKey) {
        this.recordKey = recordKey;
    }

    public String getRecordKey() {
        return recordKey;
    }

    /** The key of this request's record in the worker's statistics records: the record key. */
    public String getLoaderKey() {
        // Returns the same value as getRecordKey.
        return recordKey;
    }

    public void setFirstLoadTime(Long firstLoadTime) {
        this.firstLoadTime = firstLoadTime;
    }

    public Long getFirstLoadTime() {
        return firstLoadTime;
    }

    public void setLoadStartTime(Long loadStartTime) {
        this.loadStartTime = loadStartTime;
    }

    public Long getLoadStartTime() {
        return loadStartTime;
    }

    /**
     * Resets only the loader and success flags. The error and show fields have their own reset
     * methods, so a caller clears each group it needs.
     */
    public void clearAdFlags() {
        hasLoader = false;
        succeed = false;
    }

    /**
     * After this, getDetailType and getDetailCode read 0 and getDetailMessage reads null.
     */
    public void clearErrorState() {
        errorType = 0;
        errorCode = 0;
        errorMessage = null;
    }

    /**
     * Zeroes both the eCPM and its revealed value.
     */
    public void clearShowState() {
        ecpm = 0;
        ecpmReveal = 0;
    }

    public void setHasLoader(boolean hasLoader) {
        this.hasLoader = hasLoader;
    }

    public void setEcpm(double ecpm) {
        this.ecpm = ecpm;
    }

    public void setEcpmReveal(double ecpmReveal) {
        this.ecpmReveal = ecpmReveal;
    }

    public void setSucceed(boolean succeed) {
        this.succeed = succeed;
    }

    public void setErrorType(int errorType) {
        this.errorType = errorType;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public void setResultCode(int resultCode) {
        this.resultCode = resultCode;
    }

    public int getResultCode() {
        return resultCode;
    }

    public void setStatusCode(int statusCode) {
        this.statusCode = statusCode;
    }

    /**
     * Has no field of its own and writes the base bean's vAdPosId through its lower-case setter,
     * so both spellings set the same value.
     */
    public void setVAdPosId(String vAdPosId) {
        setvAdPosId(vAdPosId);
    }

    /**
     * Likewise writes the base bean's vAdPosName.
     */
    public void setVadPosName(String vadPosName) {
        setvAdPosName(vadPosName);
    }

    /**
     * Stored as priorityValue, which getDetailOrder returns.
     */
    public void setPriority(int priority) {
        this.priorityValue = priority;
    }

    /**
     * The detail type is the error type, so it follows setErrorType and clearErrorState.
     */
    public int getDetailType() {
        return errorType;
    }

    public String getDetailName() {
        return detailName;
    }

    public int getDetailCode() {
        return errorCode;
    }

    public String getDetailMessage() {
        return errorMessage;
    }

    public long getDetailTake() {
        // Takes the time only when both timestamps make sense. For example, startTime 1000 and
        // recordTime 1350 give 350. An unset start (0), or a record that is unset, equal or
        // earlier, gives 0 rather than a negative value.
        return startTime > 0 && recordTime > startTime ? recordTime - startTime : 0;
    }

    public int getDetailStatus() {
        return status;
    }

    public int getDetailResult() {
        return resultCode;
    }

    public int getDetailOrder() {
        return priorityValue;
    }

    public int getDetailCount() {
        return detailCount;
    }

    public String getStrategyId() {
        return strategyId;
    }

    public String getStrategyName() {
        return strategyName;
    }

    public long getCreateTime() {
        return createTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public String getVersionName() {
        return versionName;
    }

    public String getExtraInfo() {
        return extraInfo;
    }
}
