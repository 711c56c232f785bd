/*
 * A routed provider that gives a network mode plus a main and an alternate whitelist.
 */
package unnamed;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * 网络配置服务：环境与渠道白名单
 */
public interface NetConfigService extends IProvider {

    int getNetMode();

    String getWhiteList();

    String getAlternateWhiteList();
}
