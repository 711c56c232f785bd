/*
 * Groups the network path strings for withdrawal requests under a nested interface, each produced
 * by StringDecoder.decode when the interface is first initialized.
 */
package com.xm.ark.support.functions.withdraw.data;

import com.quavafen.callshow.StringDecoder;

public interface IWithdrawConstants {
    /**
     * Interface fields are implicitly public static final, so each path is computed once and
     * shared by every caller.
     */
    interface INetPath {

        /**
         * 提现接口
         */
        String WITHDRAW = StringDecoder.decode("");

        String WITHDRAW_OUTSIDE_TASKS = StringDecoder.decode("");
        String WITHDRAW_OUTSIDE = StringDecoder.decode("");
        String WITHDRAW_CUSTOMIZE_WITH_DRAW_APPLY = StringDecoder.decode("");
        String POINTS_WITHDRAW_PAGE = StringDecoder.decode("");
        String POINTS_WITHDRAW_PAGE2 = StringDecoder.decode("");
        String POINTS_WITHDRAW_WITH_DRAW_APPLY = StringDecoder.decode("");

    }
}
