package com.xm.ark.base.net.imageLoader;

import com.nostra13.universalimageloader.core.DisplayImageOptions;

/** The SDK's image-loading options. */
public class ImageOptionUtils {

    private static final DisplayImageOptions DEFAULT_OPTION = new DisplayImageOptions.Builder()
            .cacheInMemory(true)
            .cacheOnDisk(true)
            .build();

    /** Images kept in memory and on disk. */
    public static DisplayImageOptions getDefaultOption() {
        return DEFAULT_OPTION;
    }
}
