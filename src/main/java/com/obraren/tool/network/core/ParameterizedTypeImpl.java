/*
 * Describes a generic type assembled at runtime from a raw class and its type arguments.
 */
package com.obraren.tool.network.core;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * 运行时拼装的泛型类型，如 ResponseBean<List<T>>，交给 fastjson 解析
 */
public class ParameterizedTypeImpl implements ParameterizedType {

    private final Class<?> raw;
    private final Type[] args;

    public ParameterizedTypeImpl(Class<?> raw, Type[] args) {
        this.raw = raw;
        this.args = args;
    }

    @Override
    public Type[] getActualTypeArguments() {
        // Hands out a copy, so a caller cannot change the arguments this type holds.
        return args.clone();
    }

    @Override
    public Type getRawType() {
        return raw;
    }

    @Override
    public Type getOwnerType() {
        // Null marks the type as top-level, not nested in another class.
        return null;
    }
}
