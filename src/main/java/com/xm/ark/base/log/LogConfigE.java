package com.xm.ark.base.log;

import com.quavafen.callshow.StringDecoder;

/**
 * The SDK's log kinds that the debug tool switches on and off.
 */
public enum LogConfigE {
    USER_TAG(StringDecoder.decode("")),
    AD_LOAD(StringDecoder.decode("")),
    AD_SOURCE(StringDecoder.decode(""));

    private final String desc;

    LogConfigE(String desc) {
        this.desc = desc;
    }

    public String getDesc() {
        return desc;
    }

    public String getValue() {
        return name();
    }
}
