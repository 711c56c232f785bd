/*
 * Its single public field is typed by the caller's generic argument.
 */
package com.obraren.tool.network.core;

/**
 * 服务端返回的数据结构，data 为解析后的实体
 */
public class ResponseBean<T> {

    public T data;
}
