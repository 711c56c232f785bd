package unnamed;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * ServiceProviderManager 按路由加载的服务
 */
public interface ExtensionService extends IProvider {
}
