/*
 * ARouter provider that exposes the string settings of an ad platform: its identity, slot,
 * credentials, and a matched and a default server URL.
 */
package unnamed;

import com.alibaba.android.arouter.facade.template.IProvider;

public interface AdConfigProvider extends IProvider {
    String getPlatformName();
    String getAdPosition();
    String getVersion();
    String getChannel();
    String getSlotId();
    String getAppKey();
    String getAppSecret();

    String getMatchedServerUrl();

    String getDefaultServerUrl();
}
