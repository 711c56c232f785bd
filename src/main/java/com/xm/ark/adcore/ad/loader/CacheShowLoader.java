/*
 * Mirrors BeanShowLoader's show logic on an AbstractAdLoader base. Showing goes through
 * AdShowGroup, and canShow checks the first succeeded loader, then the next group, then cached
 * replacements.
 */
package com.xm.ark.adcore.ad.loader;

import android.app.Activity;

import com.quavafen.callshow.StringDecoder;

public class CacheShowLoader extends AbstractAdLoader {
    public CacheShowLoader(StratifyConfig stratifyConfig) {
        super(stratifyConfig);
        // Bidding is disabled here instead of fallback, and the debug tag joins the share pool
        // key, load key and index.
        this.biddingEnabled = false;
        this.debugTag = StringDecoder.decode("") + this.sharePoolKey + StringDecoder.decode("") + stratifyConfig.getLoadKey()
                + StringDecoder.decode("") + this.index + StringDecoder.decode("");
    }

    @Override
    public void showAd(Activity activity, int i) {
        AdShowGroup.doShow(this, activity, i);
    }

    @Override
    public boolean canShow() {
        // With no succeeded loader the answer comes from the next group, or is false when there is
        // none.
        AdLoader loader = findSucceedLoader(true);
        if (loader == null) {
            if (this.nextGroup != null) {
                return this.nextGroup.canShow();
            }
            return false;
        } else if ((loader.isCache() || loader.isVADPosIdRequest() || loader.isHighEcpmPoolCache()) && loader.isHasTransferShow()) {
            // A cached loader that already handed over its show is swapped for the next one.
            AdLoader nextLoader = getLocalCachedLoader(loader.isHighEcpmPoolCache());
            if (nextLoader != null) {
                StringDecoder.decode("");
                nextLoader.getPositionId();
                logBuffer.append(StringDecoder.decode(""));
                logAndRemove(loader, true);
                prependLoader(nextLoader);
                // Rechecks with the replacement at the head. This stops once a head loader has not
                // transferred its show, or once no cached loader remains.
                return canShow();
            }
            return false;
        } else {
            return true;
        }
    }
}
