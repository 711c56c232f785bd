package com.xm.ark.base.common;

import android.os.Environment;

public interface BaseConstants {
    interface Path {
        /** Public directory that downloaded apps are saved in. */
        String DOWNLOAD_APP_PATH = Environment.DIRECTORY_DOWNLOADS;
    }
}
