/*
 * Holds the sign-in dialog's data as public fields with only getters, each returning its field as
 * set; Serializable lets the bean be passed whole.
 */
package com.xm.ark.base.beans.sign;

import java.io.Serializable;

/**
 * What the 7-day (and 3-times) sign-in dialog shows: the reward, the signed days and the red packet.
 */
public class SignInDialogBean implements Serializable {

    public int reward;
    public String rewardUnit;
    /**
     * An int day count, 0 when unset, while the three-times count beside it is a String.
     */
    public int signDay;
    public String sign3WithCount;
    /**
     * rmb is a String, so it keeps whatever text the source gives.
     */
    public String rmb;
    public String redPackUrl;
    public boolean showDouble;
    public String windowName;
    public String coinFrom;
    public String fromTitle;

    public int getReward() {
        return reward;
    }

    public String getRewardUnit() {
        return rewardUnit;
    }

    public int getSignDay() {
        return signDay;
    }

    public String getSign3WithCount() {
        return sign3WithCount;
    }

    public String getRmb() {
        return rmb;
    }

    public String getRedPackUrl() {
        return redPackUrl;
    }

    public boolean showDouble() {
        return showDouble;
    }

    public String getWindowName() {
        return windowName;
    }

    public String getCoinFrom() {
        return coinFrom;
    }

    public String getFromTitle() {
        return fromTitle;
    }
}
