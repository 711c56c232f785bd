package com.xm.ark.support.functions.coin.bean;

/**
 * The user's coin balance as the server answers it; handed to the app as it is.
 */
public class UserCoinInfo {
}
