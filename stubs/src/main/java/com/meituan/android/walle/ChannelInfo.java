package com.meituan.android.walle;

import java.util.Map;

/**
 * Stand-in for walle's channel info (walle is not served by the registry): the channel written into the
 * APK's signing block, with the extra values written beside it.
 */
public class ChannelInfo {

    private final String channel;

    public ChannelInfo(String channel, Map<String, String> extraInfo) {
        this.channel = channel;
    }

    public String getChannel() {
        return channel;
    }
}
