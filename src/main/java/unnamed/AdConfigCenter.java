package unnamed;

import com.xm.ark.adcore.ad.loader.cache.AdCacheStore;
import com.xm.ark.adcore.ad.loader.config.AdSourceIDConfig;

import java.util.HashMap;
import java.util.Map;

/** The ad networks' app ids and keys from the global config (as stored by {@code AdCacheStore}), by platform. */
public class AdConfigCenter {

    private static final AdConfigCenter INSTANCE = new AdConfigCenter();

    private volatile Map<String, AdSourceIDConfig> remoteConfigs = new HashMap<>();

    public static AdConfigCenter getInstance() {
        return INSTANCE;
    }

    /** Reads the stored configs. */
    public static void init() {
        reload();
    }

    /** Reads the stored configs again (after the global config stored new ones). */
    public static void reload() {
        INSTANCE.remoteConfigs = AdCacheStore.loadAdSourceConfigs();
    }

    public Map<String, AdSourceIDConfig> getRemoteConfigs() {
        return remoteConfigs;
    }

    public AdSourceIDConfig getAdSourceConfig(String platform) {
        return platform == null ? null : remoteConfigs.get(platform.toUpperCase());
    }
}
