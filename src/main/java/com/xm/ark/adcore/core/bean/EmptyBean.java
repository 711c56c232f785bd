package com.xm.ark.adcore.core.bean;

/**
 * 空对象.
 */

public class EmptyBean {
}
