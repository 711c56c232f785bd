package com.xm.ark.support.functions.coin.bean;

/**
 * A coin setting as the server answers it; handed to the app as it is.
 */
public class CoinConfig {
}
