/*
 * A waterfall loader used at show time that reports whether a ready ad exists and hands display to
 * AdShowGroup. canShow looks at the first succeeded loader, falls back to the next group when
 * there is none, and replaces spent cached loaders from the local cache before checking again.
 */
package com.xm.ark.adcore.ad.loader;

import android.app.Activity;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.ad.data.PositionConfigBean;

public class BeanShowLoader extends WaterfallLoader {
    public BeanShowLoader(StratifyConfig stratifyConfig, PositionConfigBean positionConfigBean) {
        super(stratifyConfig, positionConfigBean);
        // Fallback is switched off for this loader, and the debug tag joins the share pool key,
        // load key and index.
        this.fallbackEnabled = false;
        this.debugTag = StringDecoder.decode("") + this.sharePoolKey + StringDecoder.decode("") + stratifyConfig.getLoadKey()
                + StringDecoder.decode("") + this.index + StringDecoder.decode("");
    }

    @Override
    public void showAd(Activity activity, int i) {
        AdShowGroup.doShow(this, activity, i);
    }

    @Override
    public boolean canShow() {
        AdLoader loader = findSucceedLoader(true);
        if (loader == null) {
            StratifyGroup stratifyGroup = this.nextGroup;
            if (stratifyGroup != null) {
                return stratifyGroup.canShow();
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
                // The recursive call rechecks with the replacement at the head of the chain. It
                // ends once the head loader has not handed over its show, or once no cached
                // replacement remains.
                return canShow();
            }
            return false;
        } else {
            return true;
        }
    }
}
