package com.xm.ark.base;

import android.content.Context;

import com.xm.ark.adcore.core.AdCoreManager;

/**
 * The application's context for the SDK's base parts.
 */
public class BaseApplicationProxy {

    public static Context getContext() {
        return AdCoreManager.getAppContext();
    }
}
