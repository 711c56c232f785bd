package com.xm.ark.base.services.function;

/**
 * In-app purchase data of FunctionInnerBuy.
 */
public class OrderConfig {
}
