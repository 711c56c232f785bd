package com.xm.ark.base.common.account;

/**
 * The user's account data.
 */
public class UserInfoBean {
}
