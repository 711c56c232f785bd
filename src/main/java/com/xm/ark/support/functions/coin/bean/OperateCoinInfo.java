package com.xm.ark.support.functions.coin.bean;

/**
 * The answer to adding or spending coins, with the coins that the task actually gave.
 */
public class OperateCoinInfo {

    private double actualCoin;

    public double getActualCoin() {
        return actualCoin;
    }

    public void setActualCoin(double actualCoin) {
        this.actualCoin = actualCoin;
    }
}
