/*
 * Holds the qzx sign-in dialog's data as public fields that a parser or caller fills directly. The
 * class has only getters, each returning its field unchanged, and Serializable lets the whole bean
 * be passed as a serialized extra.
 */
package com.xm.ark.base.beans.qzxsign;

import java.io.Serializable;

/**
 * What the qzx sign-in dialog shows: the reward, the 3-day sign-in, the new-user part and the red packets.
 */
public class QzxSignInDialogBean implements Serializable {

    public int reward;
    /**
     * hasSign3DayWithDay and isNewUser are ints, not booleans, and default to 0 when unset.
     */
    public int hasSign3DayWithDay;
    public int isNewUser;
    public String headImage;
    public String jumpUrl;
    /**
     * A count of red packets, 0 when the source omits it.
     */
    public int redPackNumber;
    public String rewardImageUrl;
    public String rewardTitle;
    /**
     * A text held as given; this class applies no formatting to it.
     */
    public String sign3DayFormat;
    public String sign3DayTitle;
    public String signInTitle;
    public String tipText;
    /**
     * False unless the source sets it.
     */
    public boolean showDouble;
    public String coinFrom;
    public String fromTitle;

    public int getReward() {
        return reward;
    }

    public int getHasSign3DayWithDay() {
        return hasSign3DayWithDay;
    }

    public int getIsNewUser() {
        return isNewUser;
    }

    public String getHeadImage() {
        return headImage;
    }

    public String getJumpUrl() {
        return jumpUrl;
    }

    public int getRedPackNumber() {
        return redPackNumber;
    }

    public String getRewardImageUrl() {
        return rewardImageUrl;
    }

    public String getRewardTitle() {
        return rewardTitle;
    }

    public String getSign3DayFormat() {
        return sign3DayFormat;
    }

    public String getSign3DayTitle() {
        return sign3DayTitle;
    }

    public String getSignInTitle() {
        return signInTitle;
    }

    public String getTipText() {
        return tipText;
    }

    public boolean isShowDouble() {
        return showDouble;
    }

    public String getCoinFrom() {
        return coinFrom;
    }

    public String getFromTitle() {
        return fromTitle;
    }
}
