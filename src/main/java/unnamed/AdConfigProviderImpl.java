/*
 * Supplies the ad and statistics settings. Every value except the version is read from the
 * AppConfigStore singleton at each call. The version is the installed app's version name.
 */
package unnamed;

import android.content.Context;

import com.blankj.utilcode.util.AppUtils;
import com.obraren.tool.bucket.AppConfigStore;

/**
 * 广告与统计的配置服务：值取自启动时给出的基础配置（AppConfigStore）
 */
public class AdConfigProviderImpl implements AdConfigProvider {

    /**
     * Looked up on every call rather than cached, so values set in the store after this provider
     * is made are still seen.
     */
    private static AppConfigStore store() {
        return AppConfigStore.getInstance();
    }

    @Override
    public String getPlatformName() {
        return store().getPrdId();
    }

    @Override
    public String getAdPosition() {
        return store().getRegionCode();
    }

    @Override
    public String getVersion() {
        return AppUtils.getAppVersionName();
    }

    @Override
    public String getChannel() {
        return store().getChannelId();
    }

    @Override
    public String getSlotId() {
        return store().getDeviceKey();
    }

    @Override
    public String getAppKey() {
        return store().getAppId();
    }

    @Override
    public String getAppSecret() {
        return store().getToken();
    }

    @Override
    public String getMatchedServerUrl() {
        return store().getServerUrl();
    }

    @Override
    public String getDefaultServerUrl() {
        return store().getStatsUrl();
    }

    /**
     * Nothing to set up, since each value is read on demand.
     */
    @Override
    public void init(Context context) {
    }
}
