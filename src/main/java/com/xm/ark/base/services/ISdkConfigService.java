/*
 * A service interface with no methods of its own. EmptyService implements it with only
 * BaseModuleService's init, which stores the application.
 */
package com.xm.ark.base.services;

import com.xm.ark.base.services.base.BaseModuleService;
import com.xm.ark.base.services.base.IModuleService;

/**
 * SDK configuration service.
 */
public interface ISdkConfigService extends IModuleService {

    final class EmptyService extends BaseModuleService implements ISdkConfigService {
    }
}
