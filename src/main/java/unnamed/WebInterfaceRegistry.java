package unnamed;

import android.util.Pair;

import com.xm.ark.adcore.ad.adsources.hudong_ad.data.AdDataHolder;
import com.xm.ark.base.common.BaseWebInterface;

/** What the next SDK web page takes on: an extra JS interface (name, class) and the ad data it holds. */
public class WebInterfaceRegistry {
    private static final WebInterfaceRegistry INSTANCE = new WebInterfaceRegistry();

    private Pair<String, Class<? extends BaseWebInterface>> registeredInterface;
    private AdDataHolder adDataHolder;

    public static WebInterfaceRegistry getInstance() {
        return INSTANCE;
    }

    public void register(String name, Class<? extends BaseWebInterface> interfaceClass, AdDataHolder holder) {
        registeredInterface = new Pair<>(name, interfaceClass);
        adDataHolder = holder;
    }

    public Pair<String, Class<? extends BaseWebInterface>> getRegisteredInterface() {
        return registeredInterface;
    }

    public AdDataHolder getAdDataHolder() {
        return adDataHolder;
    }
}
