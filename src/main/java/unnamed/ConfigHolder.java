/*
 * Wraps one GlobalConfigBean passed in at construction and returns that same reference from
 * getConfig, with no copy or check.
 */
package unnamed;

import com.xm.ark.adcore.ad.loader.config.GlobalConfigBean;

public class ConfigHolder {
    private final GlobalConfigBean config;

    public ConfigHolder(GlobalConfigBean globalConfigBean) {
        this.config = globalConfigBean;
    }

    public GlobalConfigBean getConfig() {
        GlobalConfigBean config = this.config;
        if (67108864 > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return config;
    }
}
