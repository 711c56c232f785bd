/*
 * Contract for a loader tied to one ad type: it loads through an AdLoader and reports each loaded
 * id to a LoadListener.
 */
package unnamed;

import com.xm.ark.adcore.ad.loader.AdLoader;

/**
 * 广告加载处理
 */

public interface AdLoadHandler {

    interface LoadListener {

        void onLoaded(String id);
    }

    int getAdType();

    void loadAd(AdLoader adLoader, LoadListener listener);

    void setListener(LoadListener listener);
}
