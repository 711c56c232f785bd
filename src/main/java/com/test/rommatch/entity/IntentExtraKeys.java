package com.test.rommatch.entity;

import com.quavafen.callshow.StringDecoder;

/** Extra keys of the permission list screen and the guide text that stands for "default guide". */
public final class IntentExtraKeys {
    public static final String EXTRA_FROM_SETTINGS = StringDecoder.decode("");
    public static final String EXTRA_SHOW_TIPS = StringDecoder.decode("");
    public static final String DEFAULT_GUIDE = StringDecoder.decode("");

    private IntentExtraKeys() {
    }
}
