/*
 * Publishes the SDK's error codes and messages as static constants. The int codes 503, 506, 507
 * and -500 are literals, while every message string is produced by StringDecoder.decrypt when the
 * class initializes. @Keep marks the class and most members so code shrinking keeps them under
 * their names for outside callers to reference.
 */
package com.xm.ark.adcore.core.bean;

import androidx.annotation.Keep;

import com.quavafen.callshow.StringDecoder;

/**
 * 对外透明的ErrorCode
 */

@Keep
public class ErrorCode {

    @Keep
    public static final int SCENEAD_AD_SHOW_IS_HAS_SHOW = 503;

    @Keep
    public static final String SCENEAD_AD_SHOW_IS_HAS_SHOW_MSG = StringDecoder.decrypt("");

    public static final String SCENEAD_AD_SHOW_IS_HAS_EXPIRED_MSG = StringDecoder.decrypt("");

    @Keep
    public static final String SCENEAD_AD_LOAD_ALL_AD_FAIL_MSG = StringDecoder.decrypt("");

    @Keep
    public static final String SCENEAD_AD_LOAD_TIMEOUT_MSG = StringDecoder.decrypt("");

    @Keep
    public static final String SCENEAD_AD_LOAD_TIMEOUT_MSG_UPLOAD = StringDecoder.decrypt("");

    @Keep
    public static final String SCENEAD_AD_LOAD_ALL_AD_FAIL_MSG_UPLOAD = StringDecoder.decrypt("");

    public static final String SCENEAD_AD_CONTAINER_ERROR = StringDecoder.decrypt("");

    public static final String SCENEAD_AD_DESTROY_ERROR = StringDecoder.decrypt("");

    public static final String SCENEAD_AD_TOKEN_EMPTY = StringDecoder.decrypt("");

    public static final String SCENEAD_AD_S2S_PRICE_TIMEOUT = StringDecoder.decrypt("");

    public static final String SCENEAD_AD_S2S_API_ERROR = StringDecoder.decrypt("");

    public static final String SCENEAD_AD_S2S_PARES_FAIL = StringDecoder.decrypt("");

    public static final String SCENEAD_AD_CONFIG_TIMEOUT = StringDecoder.decrypt("");

    public static final String SCENEAD_AD_CONFIG_EMPTY = StringDecoder.decrypt("");

    public static final String SCENEAD_AD_WTF_GROUP_ERROR = StringDecoder.decrypt("");

    public static final String SCENEAD_AD_CONFIG_EMPTY_ERROR = StringDecoder.decrypt("");

    @Keep
    public static final int SCENEAD_AD_SHOW_UNKNOWN_ERROR = -500;

    @Keep
    public static final int SCENEAD_AD_SHOW_IS_LOADING = 506;

    @Keep
    public static final int SCENEAD_AD_SHOW_CODE_ERROR = 507;
    @Keep
    public static final String SCENEAD_AD_REWARD_FAILED = StringDecoder.decrypt("");
}
