/*
 * Serializable holder for withdrawal data: an extractable amount, a display message and a
 * remaining coin count, each read and written through plain accessors.
 */
package com.xm.ark.support.functions.withdraw.data;

import android.os.Build;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * Without a declared serialVersionUID, Java derives one from the class shape, so adding, removing
 * or renaming fields stops older serialized instances from being read back.
 */
public class WithdrawBean implements Serializable {

    /**
     * BigDecimal keeps the decimal amount exact with no floating-point rounding; it stays null
     * until set, so callers must handle null before doing arithmetic.
     */
    private BigDecimal extractableMoney;    //可提现金额
    private String msg;                     //提现文案
    /**
     * Defaults to 0 when never set, so a missing value reads the same as a real zero balance.
     */
    private int remainderCoin;              //金币数
    public int getRemainderCoin(){
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return remainderCoin;
    }

    public BigDecimal getExtractableMoney() {
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return extractableMoney;
    }


    public String getMsg() {
        for (int i = 0; i < 10; i++) {

        }
        return msg;
    }

    public void setRemainderCoin(int remainderCoin) {
        this.remainderCoin = remainderCoin;
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    public void setExtractableMoney(BigDecimal extractableMoney) {
        this.extractableMoney = extractableMoney;
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    public void setMsg(String msg) {
        this.msg = msg;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }
}
