package com.xm.ark.adcore.ad.listener;

import com.xm.ark.adcore.ad.data.PositionConfigBean;

/**
 * Hears the outcome of one position-config request.
 */
public interface AdLoadListener2 {

    void onConfigLoaded(PositionConfigBean positionConfig);

    void onConfigFailed(int code, String message);
}
