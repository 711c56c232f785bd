package com.obraren.tool.network.response;

/**
 * 请求回调。泛型 T 是 data 字段解析成的实体类型，由 ResponseTypeResolver 从实现类的泛型参数读出，
 * 所以使用时需写明具体类型：new IResponse<List<ArticleBean>>() {}
 */
public interface IResponse<T> {

    void onSuccess(T data);

    void onFailure(String code, String msg);
}
