package com.zx.sdk.api;

/** A ZXID as the server hands it out, with the app ids and tags that come with it. */
public class ZXID {
    private String aids;
    private String tags;
    private String value;
    private String version;
    private long expiredTime;
    private String openid;

    public void setAids(String aids) {
        this.aids = aids;
    }

    public void setTags(String tags) {
        this.tags = tags;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public void setExpiredTime(long expiredTime) {
        this.expiredTime = expiredTime;
    }

    public void setOpenid(String openid) {
        this.openid = openid;
    }
}
