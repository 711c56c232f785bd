/*
 * Declares the configuration that a host app supplies to the tool library as an ARouter provider:
 * product, device, version, network-mode, retry and base-URL values. The optional request
 * parameters and WeChat app details have empty-string defaults, so an implementation may leave
 * them out.
 */
package unnamed;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * 工具库的配置服务（ARouter 服务 com.obraren.tool.router.service.IToolConfigService）：产品、设备与接口域名配置
 */
public interface ToolConfig extends IProvider {

    String getTestBaseUrl();

    String getReleaseUrl();

    String getPrdId();

    int getNetMode();

    String getOaid();

    int getSdkType();

    String getRegionCode();

    String getUserAgent();

    String getSdkVersion();

    int getConfigId();

    String getDeviceId();

    String getAppId();

    String getToken();

    String getAdUserId();

    String getCdid();

    String getVersionName();

    int getVersionCode();

    String getDebugUrl();

    String getBaseUrl();

    boolean isDisableAndroidId();

    int getRetryCount();

    String getChannelId();

    /** 附加到公共请求参数中的值；配置不提供时为空 */
    default String getCustomParam() {
        return "";
    }

    /**
     * The other default parameter getters follow the same rule: an implementation overrides only
     * the ones it fills.
     */
    default String getExtraParam() {
        return "";
    }

    default String getDeviceParam() {
        return "";
    }

    default String getEnvironmentParam() {
        return "";
    }

    default String getAdditionalParam() {
        return "";
    }

    /** 微信开放平台的应用信息；配置不提供时为空 */
    default String getWechatAppId() {
        return "";
    }

    default String getWechatAppSecret() {
        return "";
    }
}
