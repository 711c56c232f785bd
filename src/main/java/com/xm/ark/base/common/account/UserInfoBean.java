package com.xm.ark.base.common.account;

/**
 * The user's account data: the coins and the balance.
 */
public class UserInfoBean {

    public UserCoin userCoin;
    public String balance;

    /** The user's coins. */
    public static class UserCoin {
        public int coin;

        public int getCoin() {
            return coin;
        }
    }

    public UserCoin getUserCoin() {
        return userCoin;
    }

    public String getBalance() {
        return balance;
    }
}
