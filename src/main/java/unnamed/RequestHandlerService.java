/*
 * A routed provider that takes ServiceRequest objects along with a Context and offers a separate
 * release call.
 */
package unnamed;

import android.content.Context;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * 请求处理服务：ServiceProviderManager 按路由加载，未找到时使用空实现
 */
public interface RequestHandlerService extends IProvider {

    void release();

    void handleRequest(Context context, ServiceRequest request);
}
