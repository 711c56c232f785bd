/*
 * Declares the coin wallet operations. Each one is asynchronous: results go to a CallBackListener
 * typed by the answer, and failures go to a CallBackErrorListener.
 */
package com.xm.ark.support.functions.coin;

import com.xm.ark.base.services.function.common.CallBackErrorListener;
import com.xm.ark.base.services.function.common.CallBackListener;
import com.xm.ark.base.services.function.common.CommonResp;
import com.xm.ark.support.functions.coin.bean.CoinConfig;
import com.xm.ark.support.functions.coin.bean.OperateCoinInfo;
import com.xm.ark.support.functions.coin.bean.UserCoinInfo;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.List;

/**
 * The coin wallet: coin settings, balance and details, adding and spending coins, withdrawing.
 */
public interface ICoinService {

    /**
     * ratio is a boxed Double and so admits null, unlike coinCount. remark is passed only when
     * adding coins, and OperateCoinInfo carries the coins actually given.
     */
    void addCoin(String coinType, int coinCount, Double ratio, String remark, CallBackListener<OperateCoinInfo> listener,
                 CallBackErrorListener errorListener);

    /**
     * Takes the same arguments as addCoin except remark.
     */
    void subtractCoin(String coinType, int coinCount, Double ratio, CallBackListener<OperateCoinInfo> listener,
                      CallBackErrorListener errorListener);

    /**
     * Unlike add and subtract, the answer here is raw JSON, not an OperateCoinInfo.
     */
    void generateCoin(String coinType, int coinCount, CallBackListener<JSONObject> listener,
                      CallBackErrorListener errorListener);

    /**
     * rule selects a single setting, while getCoinConfigList returns every setting with no key.
     */
    void getCoinConfig(String rule, CallBackListener<CoinConfig> listener, CallBackErrorListener errorListener);

    void getCoinConfigList(CallBackListener<List<CoinConfig>> listener, CallBackErrorListener errorListener);

    void getUserCoinInfo(String coinType, CallBackListener<UserCoinInfo> listener, CallBackErrorListener errorListener);

    /**
     * The details and both withdraw lists come back as raw JSON arrays, which the caller parses.
     */
    void getUserCoinDetailInfo(String coinType, CallBackListener<JSONArray> listener, CallBackErrorListener errorListener);

    void getAllWithdrawList(String coinType, CallBackListener<JSONArray> listener, CallBackErrorListener errorListener);

    void getWithdrawList(String coinType, CallBackListener<JSONArray> listener, CallBackErrorListener errorListener);

    /**
     * This overload identifies the withdrawal by type, point type and point task.
     */
    void withdrawApplyWithdrawId(int withdrawType, String pointType, String pointTaskId,
                                 CallBackListener<CommonResp> listener, CallBackErrorListener errorListener);

    /**
     * This overload identifies the withdrawal by point type and account number, and answers with
     * the same CommonResp.
     */
    void withdrawApplyWithdrawId(String pointType, String accountNumber, CallBackListener<CommonResp> listener,
                                 CallBackErrorListener errorListener);
}
