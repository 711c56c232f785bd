package unnamed;

import com.xm.ark.adcore.ad.loader.AdLoader;
import com.xm.ark.adcore.core.AdCoreManager;

/** A task of the dispatcher: at each shown ad it tells its listener the network type. */
public class NetworkTask implements AdLoadHandler {

    private LoadListener listener;

    /** Runs for every ad type. */
    @Override
    public int getAdType() {
        return 0;
    }

    @Override
    public void loadAd(AdLoader adLoader, LoadListener listener) {
        if (adLoader != null && listener != null) {
            listener.onLoaded(NetworkTypeUtil.getNetworkTypeName(AdCoreManager.getAppContext()));
        }
    }

    @Override
    public void setListener(LoadListener listener) {
        this.listener = listener;
    }
}
