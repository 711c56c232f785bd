package com.xm.ark.base.services.base;

import android.app.Application;

/**
 * A service that ModuleService hands out; started once with the application.
 */
public interface IModuleService {

    void init(Application application);
}
