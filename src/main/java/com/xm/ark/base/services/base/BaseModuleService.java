/*
 * Stores the Application given to init(); mApplication stays null until init runs.
 */
package com.xm.ark.base.services.base;

import android.app.Application;

public class BaseModuleService implements IModuleService {

    protected Application mApplication;

    @Override
    public void init(Application application) {
        mApplication = application;
    }
}
