package com.obraren.tool.network.request;

import com.obraren.tool.network.core.RequestExecutor;
import com.obraren.tool.network.response.IResponse;

/**
 * <h3>请求链</h3>
 */
public interface RequestChain {

    /**
     * 组装参数
     *
     * @param key   k
     * @param value v
     * @return RequestChain 实现类
     */
    RequestChain addParam(String key, Object value);

    /**
     * 执行请求
     *
     * @param response 请求回调
     * @param <T>      实体类型
     * @return RequestExecutor
     */
    <T> RequestExecutor execute(IResponse<T> response);
}
