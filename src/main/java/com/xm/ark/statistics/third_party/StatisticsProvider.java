/*
 * Lazily creates one process-wide statistics implementation using double-checked locking. The
 * class is named by the scene ad service, and DefaultStatistics is used when none is configured or
 * construction fails.
 */
package com.xm.ark.statistics.third_party;

import com.xm.ark.base.common.statistics.IThirdPartyStatistics;
import com.xm.ark.base.services.IModuleSceneAdService;
import com.xm.ark.base.services.ModuleService;

public class StatisticsProvider {
    /**
     * volatile lets the unlocked first check see a fully constructed instance.
     */
    private static volatile IThirdPartyStatistics instance;


    public static IThirdPartyStatistics getInstance(){
        if (instance == null) {
            synchronized (IThirdPartyStatistics.class) {
                if (instance == null) {
                    createInstance();
                }
            }
        }
        return instance;
    }

    private static void createInstance() {
        IModuleSceneAdService service = ModuleService.getService(IModuleSceneAdService.class);
        // Empty scene ad params or a null class both select DefaultStatistics.
        if (service.isSceneAdParamEmpty() || service.getThirdPartyStatisticsClass() == null) {
            instance = new DefaultStatistics();
            return;
        }
        Class<? extends IThirdPartyStatistics> clazz = service.getThirdPartyStatisticsClass();
        try {
            // This needs an accessible no-argument constructor, and any failure falls back to
            // DefaultStatistics.
            instance = clazz.newInstance();
        }catch (Exception e){
            instance = new DefaultStatistics();
        }
    }
}
