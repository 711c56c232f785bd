package com.xm.ark.adcore.ad.loader.config;

/**
 * One ad platform's ids from the server's source list.
 */
public class AdSourceIDConfig {

    public String platform;
    public String appId;
    public String appKey;
    public String appSecret;
    public Integer bidType;
}
