/*
 * Plain getter and setter pairs hold the position and session identifiers of an ad's statistics,
 * with no logic between them. Each value is whatever the last setter wrote; strings are null and
 * the type is 0 until then. @Keep stops code shrinking from removing or renaming the class and its
 * members, so their names stay as declared.
 */
package com.xm.ark.adcore.ad.statistics.bean;

import androidx.annotation.Keep;

/**
 * The position and session part of an ad's statistics.
 */
@Keep
public class StatisticsAdBaseBean {

    private String sessionId;
    private String reqSessionId;
    private String adPosId;
    private String positionId;
    private String adPosDbId;
    /**
     * Its accessors use a lower-case v, as in getvAdPosId and setvAdPosId. AdDetailBean's
     * setVAdPosId and setVadPosName write through them.
     */
    private String vAdPosId;
    private String vAdPosName;
    private String adPosName;
    /**
     * The numeric type and its name in adPositionTypeName are set separately; neither is derived
     * from the other.
     */
    private int adPositionType;
    private String adPositionTypeName;
    private String loadMode;

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public String getReqSessionId() {
        return reqSessionId;
    }

    public void setReqSessionId(String reqSessionId) {
        this.reqSessionId = reqSessionId;
    }

    public String getAdPosId() {
        return adPosId;
    }

    public void setAdPosId(String adPosId) {
        this.adPosId = adPosId;
    }

    public String getPositionId() {
        return positionId;
    }

    public void setPositionId(String positionId) {
        this.positionId = positionId;
    }

    public String getAdPosDbId() {
        return adPosDbId;
    }

    public void setAdPosDbId(String adPosDbId) {
        this.adPosDbId = adPosDbId;
    }

    public String getvAdPosId() {
        return vAdPosId;
    }

    public void setvAdPosId(String vAdPosId) {
        this.vAdPosId = vAdPosId;
    }

    public String getvAdPosName() {
        return vAdPosName;
    }

    public void setvAdPosName(String vAdPosName) {
        this.vAdPosName = vAdPosName;
    }

    public String getAdPosName() {
        return adPosName;
    }

    public void setAdPosName(String adPosName) {
        this.adPosName = adPosName;
    }

    public int getAdPositionType() {
        return adPositionType;
    }

    public void setAdPositionType(int adPositionType) {
        this.adPositionType = adPositionType;
    }

    public String getAdPositionTypeName() {
        return adPositionTypeName;
    }

    public void setAdPositionTypeName(String adPositionTypeName) {
        this.adPositionTypeName = adPositionTypeName;
    }

    public String getLoadMode() {
        return loadMode;
    }

    public void setLoadMode(String loadMode) {
        this.loadMode = loadMode;
    }
}
