/*
 * Declares one launch step that a routed provider carries out with a given Context.
 */
package unnamed;

import android.content.Context;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * 启动服务：ServiceProviderManager 按路由加载，未找到时使用空实现
 */
public interface LaunchService extends IProvider {

    void launch(Context context);
}
