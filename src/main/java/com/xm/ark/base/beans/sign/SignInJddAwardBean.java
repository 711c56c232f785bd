package com.xm.ark.base.beans.sign;

/**
 * The coins of the three-times sign-in award, as the server answers them.
 */
public class SignInJddAwardBean {

    public int coinCount;

    public int getCoinCount() {
        return coinCount;
    }
}
