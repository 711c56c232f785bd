/*
 * Provider interface for ad and click switches, bidding settings, and app id, key, name and
 * channel.
 */
package unnamed;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * 配置信息
 */
public interface ConfigProvider extends IProvider {
    boolean isAdEnabled();

    boolean isClickEnabled();

    BiddingCallback getSettings();

    String getAppId();

    String getAppKey();

    String getAppName();

    String getChannel();
}
