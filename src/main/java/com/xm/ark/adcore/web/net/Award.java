/*
 * Holds a reward result that Gson fills from JSON. It carries the coin name, the coin count, a
 * result string and a flag for going over a limit. Each getter returns its stored field unchanged.
 */
package com.xm.ark.adcore.web.net;

import android.os.Build;

import com.google.gson.annotations.SerializedName;
import com.xm.ark.base.net.BaseModel;

/**
 * 奖励
 */

public class Award extends BaseModel {

    /**
     * 金币名称
     */
    @SerializedName("coinName")
    private String coinName;

    /**
     * 获得的金币数量
     */
    @SerializedName("awardCoin")
    private int awardCoin;

    /**
     * Stays null when the response has no result key.
     */
    @SerializedName("result")
    private String result;
    /**
     * Stays false when the key is absent, because a boolean field starts as false.
     */
    @SerializedName("awardMoreThanLimit")
    private boolean awardMoreThanLimit;

    /**
     * 获取奖励额度
     */
    public int getAwardCoin() {
        int awardCoin = this.awardCoin;
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return awardCoin;
    }

    public String getCoinName() {
        String coinName = this.coinName;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return coinName;
    }

    public boolean isAwardMoreThanLimit() {
        boolean awardMoreThanLimit = this.awardMoreThanLimit;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return awardMoreThanLimit;
    }

    public String getResult() {
        String result = this.result;
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return result;
    }
}
