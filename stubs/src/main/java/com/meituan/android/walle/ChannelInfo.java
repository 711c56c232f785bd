package com.meituan.android.walle;

import java.util.Map;

/**
 * Stand-in for walle's (Meituan's APK channel library, not served by the Maven registry) ChannelInfo:
 * the channel read from an APK and the extra values written beside it.
 */
public class ChannelInfo {

    private final String channel;
    private final Map<String, String> extraInfo;

    public ChannelInfo(String channel, Map<String, String> extraInfo) {
        this.channel = channel;
        this.extraInfo = extraInfo;
    }

    public String getChannel() {
        return channel;
    }

    public Map<String, String> getExtraInfo() {
        return extraInfo;
    }
}
