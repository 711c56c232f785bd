/*
 * Builds the reflective ParameterizedType that the JSON parser needs to turn a server reply into
 * ResponseBean<X>, where X is the type argument the caller wrote on its IResponse class.
 * Subclasses call buildSingleType when the payload is an object and buildListType when it is an
 * array. When the callback class exposes no parameterized interface, for example a lambda, which
 * reports a raw Class, both methods fall back to ResponseBean<Object>.
 */
package com.obraren.tool.network.core;

import com.obraren.tool.network.response.IResponse;
import com.obraren.tool.utils.AndroidUtils;
import com.obraren.tool.utils.Size;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * ResponseTypeResolver，服务端返回的 json 对象封装成一个实体类
 */
public abstract class ResponseTypeResolver implements RequestExecutor {

    /**
     * 解析单个对象类型
     *
     * @param response 请求时传递进来的回掉
     * @param <T>      实体类类型
     * @return Type，最终类型为 ResponseBean<T>
     */
    protected <T> ParameterizedType buildSingleType(IResponse<T> response) {
        // Only the first implemented interface is inspected. For new IResponse<ArticleBean>() {}
        // it is IResponse<ArticleBean>, whose first argument ArticleBean becomes the data type.
        Type[] genericInterfaces = response.getClass().getGenericInterfaces();
        Type newParameterizedType;
        if (genericInterfaces[0] instanceof ParameterizedType) {
            ParameterizedType parameterizedType = (ParameterizedType) genericInterfaces[0];
            // The cast to Class throws ClassCastException when the argument is itself generic,
            // such as List<ArticleBean>, so list payloads have to go through buildListType.
            Class<?> actualTypeArgument1 = (Class<?>) parameterizedType.getActualTypeArguments()[0];

            newParameterizedType = new ParameterizedTypeImpl(ResponseBean.class,
                    new Type[]{actualTypeArgument1});
        } else {
            // 兼容只传递接口代理 IResponse 类型，取泛型数据没有具体类型的场景
            newParameterizedType = new ParameterizedTypeImpl(ResponseBean.class,
                    new Type[]{Object.class});
        }
        return (ParameterizedType) newParameterizedType;
    }

    /**
     * 解析集合类型
     *
     * @param response 请求时传递进来的回掉，取泛型为:
     *                 new IResponse<List<ArticleBean>>() {}
     * @param <T>      范型类型
     * @return Type，最终类型为 ResponseBean<List<T>>
     */
    protected <T> ParameterizedType buildListType(IResponse<T> response) {
        Type newParameterizedType;
        if (response.getClass().getGenericInterfaces()[0] instanceof ParameterizedType) {
            ArrayList<Size> items = new ArrayList<>();
            items.add(new Size(0, 0));
            items.add(new Size(1, 0));
            Class<?> actualTypeArgument1 = AndroidUtils.resolveGenericInterfaceClass(response, 0, items);

            // The element class is wrapped as List<element> and then as
            // ResponseBean<List<element>>, matching a reply whose payload is an array.
            ParameterizedType typeInner = new ParameterizedTypeImpl(List.class, new Class[]{actualTypeArgument1});
            newParameterizedType = new ParameterizedTypeImpl(ResponseBean.class, new Type[]{typeInner});
        } else {
            // 兼容只传递接口代理 IResponse 类型，取泛型数据没有具体类型的场景
            newParameterizedType = new ParameterizedTypeImpl(ResponseBean.class,
                    new Type[]{Object.class});
        }
        return (ParameterizedType) newParameterizedType;
    }
}
