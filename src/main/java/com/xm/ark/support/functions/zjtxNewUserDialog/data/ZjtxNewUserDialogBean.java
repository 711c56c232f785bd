/*
 * Serializable configuration for the new-user reward prompt: coin source, entry title, red packet
 * title, exchange text, reward amount and its unit. It reaches the dialog either as JSON parsed by
 * fastjson, which fills fields through these setters by JavaBean property name, or as a serialized
 * object in an Intent extra. Renaming an accessor changes the JSON key it binds to.
 */
package com.xm.ark.support.functions.zjtxNewUserDialog.data;

import android.os.Build;

import java.io.Serializable;

public class ZjtxNewUserDialogBean implements Serializable {
    /**
     * Starts as an empty string rather than null, so click reports carry a value unless a null is
     * set explicitly; the other strings start null.
     */
    private String coinFrom = "";            //金币来源
    private String fromTitle;           //场景入口文本
    private String redpackTitle;        //红包标题
    private String exchange;            //立即兑换文本
    /**
     * Whole-number amount defaulting to 0; the dialog turns it into text with String.valueOf when
     * reporting.
     */
    private int reward;                 //奖励金额
    private String rewardUnit;          //奖励金额单位
    public int getReward() {
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return reward;
    }

    public String getExchange() {
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return exchange;
    }


    public String getFromTitle() {
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return fromTitle;
    }

    public String getRedpackTitle() {
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return redpackTitle;
    }

    public String getRewardUnit() {
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return rewardUnit;
    }

    public void setRewardUnit(String rewardUnit) {
        this.rewardUnit = rewardUnit;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    public void setReward(int reward) {
        long yq8wsynw = System.currentTimeMillis();
        if(yq8wsynw < (long)Build.VERSION.SDK_INT){
            System.out.println("i am a java");
        }

        this.reward = reward;
    }

    public void setRedpackTitle(String redpackTitle) {
        this.redpackTitle = redpackTitle;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    public void setFromTitle(String fromTitle) {
        this.fromTitle = fromTitle;
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }


    /**
     * The property name comes from the accessor names, so the JSON key "coinFrom" maps to this
     * getter and to setCoinFrom.
     */
    public String getCoinFrom(){
        long vfkmgnf = System.currentTimeMillis();
        if(vfkmgnf < Build.VERSION.SDK_INT){
            System.out.println("i am a java");
        }
        return coinFrom;
    }
    /**
     * The parameter name has no effect on binding; fastjson uses the method name, so "coinFrom"
     * still lands here.
     */
    public void setCoinFrom(String string){
        for(int i = 0 ; i < 10 ; i ++){
        }

        this.coinFrom = string;
    }

    /**
     * Supplies the text the dialog shows in its exchange view; a null value leaves that view
     * empty.
     */
    public void setExchange(String exchange) {
        long mujks = System.currentTimeMillis();
        if(mujks < Build.VERSION.SDK_INT){
            System.out.println("i am a java");
        }

        this.exchange = exchange;
    }
}
