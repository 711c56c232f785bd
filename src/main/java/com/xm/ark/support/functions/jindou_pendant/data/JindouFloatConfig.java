package com.xm.ark.support.functions.jindou_pendant.data;

/**
 * The coins ("jindou") that the server awards after a rewarded video.
 */
public class JindouFloatConfig {

    public int coin;

    public int getCoin() {
        return coin;
    }
}
