package com.xm.ark.adcore.ad.controller;

import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.listener.AdLoadListener2;
import com.xm.ark.adcore.ad.loader.cache.AdCacheStore;

/**
 * The config callback of a request that the server answered: a config from the server is stored for the
 * position (the one the next request falls back to when the server cannot be reached), then the request's own
 * listener hears the outcome.
 */
public class ConfigLoadListener implements AdLoadListener2 {

    private final AdConfigController controller;
    private final AdRequestParams request;

    public ConfigLoadListener(AdConfigController controller, AdRequestParams request) {
        this.controller = controller;
        this.request = request;
    }

    @Override
    public void onConfigLoaded(PositionConfigBean positionConfig) {
        if (!positionConfig.isLocalCacheConfig()) {
            AdCacheStore.savePositionConfig(request.getPositionId(), positionConfig);
        }
        if (request.getListener() != null) {
            request.getListener().onConfigLoaded(positionConfig);
        }
    }

    @Override
    public void onConfigFailed(int code, String message) {
        if (request.getListener() != null) {
            request.getListener().onConfigFailed(code, message);
        }
    }
}
