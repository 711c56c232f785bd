package com.umeng.socialize;

/** Stand-in for the Umeng share SDK's configuration (see UMShareAPI). */
public class UMShareConfig {

    public UMShareConfig isNeedAuthOnGetUserInfo(boolean need) {
        return this;
    }
}
