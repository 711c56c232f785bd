/*
 * Callback run when a waterfall loader's config request finishes. It records on the worker whether
 * the loader's bid key has an auto strategy. It then gives every platform in the position config
 * an ecpm of 0.0, applies that map to the loader, and only then marks its config ready. The result
 * object is cast but not otherwise used.
 */
package com.xm.ark.adcore.ad.loader;

import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.loader.manager.AutoStrategyMatcher;
import com.xm.ark.adcore.core.AdWorker;
import com.xm.ark.adcore.core.ResultCallback;

import java.util.HashMap;
import java.util.Iterator;

public final class ConfigResultListener implements ResultCallback {
    public final WaterfallLoader unitRequest;

    @Override
    public final void onResult(Object obj) {
        WaterfallLoader unitRequest = this.unitRequest;
        // Throws ClassCastException if the result is anything other than a Boolean or null.
        Boolean aBoolean = (Boolean) obj;
        boolean hasAutoConfig = AutoStrategyMatcher.hasStrategy(unitRequest.bidKey);
        AdWorker adWorker = unitRequest.worker;
        if (adWorker != null) {
            adWorker.updateUnitHasAutoConfig(unitRequest.position, hasAutoConfig);
        }
        HashMap<String, Double> hashMap = new HashMap<>();
        PositionConfigBean positionConfigItem = unitRequest.positionConfig;
        // With no position config or ad config, an empty map is applied.
        if (!(positionConfigItem == null || positionConfigItem.getAdConfig() == null)) {
            Iterator<PositionConfigBean.PositionConfigItem> it = unitRequest.positionConfig.getAdConfig().iterator();
            while (it.hasNext()) {
                // A platform listed twice collapses to one key; every platform starts at 0.0.
                hashMap.put(it.next().getAdPlatform(), Double.valueOf(0.0d));
            }
        }
        unitRequest.applyEcpmMap(hashMap, unitRequest);
        // Set last, so configReady is only seen after the ecpm map has been applied.
        unitRequest.configReady = true;
    }

    public ConfigResultListener(WaterfallLoader unitRequest) {
        this.unitRequest = unitRequest;
    }
}
