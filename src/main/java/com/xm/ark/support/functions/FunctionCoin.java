/*
 * Exposes the coin and withdrawal features as static calls that pass their arguments straight to
 * the CoinProvider singleton. Results come back only through the success or error listener that
 * each caller passes in. The add and subtract calls turn a count of 0 into null before delegating.
 * The two launch methods instead build a JSON command pointing at a withdrawal web page for the
 * given trackId and open it through AdCoreManager.
 */
package com.xm.ark.support.functions;

import android.content.Context;
import android.os.Build;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.core.AdCoreManager;
import com.xm.ark.base.net.NetSeverUtils;
import com.xm.ark.support.functions.coin.CoinProvider;
import com.xm.ark.support.functions.coin.bean.CoinConfig;
import com.xm.ark.support.functions.coin.bean.OperateCoinInfo;
import com.xm.ark.support.functions.coin.bean.UserCoinInfo;
import com.xm.ark.base.services.function.common.CallBackErrorListener;
import com.xm.ark.base.services.function.common.CallBackListener;
import com.xm.ark.base.services.function.common.CommonResp;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Holds no state; every method is static and works on the shared CoinProvider instance.
 */
public class FunctionCoin {

    /**
     * Get the configuration of gold coins (return a single)
     */
    public static void getCoinConfig(String trackId, CallBackListener<CoinConfig> success, CallBackErrorListener error) {
        // The trackId is passed through unchanged, as in every provider call below that takes one.
        CoinProvider.getInstance().getCoinConfig(trackId, success, error);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * Get gold configuration, can return multiple
     */
    public static void getCoinConfigList(CallBackListener<List<CoinConfig>> success, CallBackErrorListener error) {
        // Unlike the single-config lookup, this call takes no trackId.
        CoinProvider.getInstance().getCoinConfigList(success, error);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }


    /**
     * Get coin balance
     */
    public static void getUserCoinInfo(String trackId, CallBackListener<UserCoinInfo> success, CallBackErrorListener error) {
        CoinProvider.getInstance().getUserCoinInfo(trackId, success, error);
        for (int i = 0; i < 10; i++) {}
    }

    /**
     * Obtain coins
     */
    public static void generateCoin(String trackId, int type, CallBackListener<JSONObject> success, CallBackErrorListener error) {
        // The success listener is typed for a raw JSONObject rather than a bean.
        CoinProvider.getInstance().generateCoin(trackId, type, success, error);
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    /**
     * add coins
     */
    public static void addCoin(String trackId, int type, double count, CallBackListener<OperateCoinInfo> success, CallBackErrorListener error) {
        // Delegates with null extra params, so callers without params share the overload below.
        addCoin(trackId, type, count, null, success, error);
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    /**
     * Increase Coins; a count of 0 is sent as no count
     */
    public static void addCoin(String trackId, int type, double count, String params, CallBackListener<OperateCoinInfo> success, CallBackErrorListener error) {
        // A count of exactly 0 is sent as null, and any other value, e.g. 2.5 or -1, is sent as it
        // is. Because count is a double, a tiny nonzero value such as 1e-9 is not treated as 0.
        if (count == 0) {
            CoinProvider.getInstance().addCoin(trackId, type, null, params, success, error);
        } else {
            CoinProvider.getInstance().addCoin(trackId, type, count, params, success, error);
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * Deduction of coins; a count of 0 is sent as no count
     */
    public static void subtractCoin(String trackId, int type, double count, CallBackListener<OperateCoinInfo> success, CallBackErrorListener error) {
        // Same zero rule as addCoin: subtractCoin(id, t, 0, ...) passes null, while 5 passes 5.
        // This path takes no extra params.
        if (count == 0) {
            CoinProvider.getInstance().subtractCoin(trackId, type, null, success, error);
        } else {
            CoinProvider.getInstance().subtractCoin(trackId, type, count, success, error);
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * Withdrawal interface
     *
     * @param wid     提现ID
     */
    public static void withdrawApplyWithdrawId(String trackId, String wid, CallBackListener<CommonResp> success, CallBackErrorListener error) {
        // Uses the provider's overload without a code; the next method passes one through.
        CoinProvider.getInstance().withdrawApplyWithdrawId(trackId, wid, success, error);
        for (int i = 0; i < 10; i++) {}
    }
    /**
     * Withdrawal interface
     *
     * @param wid     提现ID
     */
    public static void withdrawApplyWithdrawId(int code, String trackId, String wid, CallBackListener<CommonResp> success, CallBackErrorListener error) {
        // The code is forwarded as the first argument, with no checking here.
        CoinProvider.getInstance().withdrawApplyWithdrawId(code, trackId, wid, success, error);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }
    /**
     * Obtain the withdrawal recording interface
     */
    public static void getAllWithdrawList(String trackId, CallBackListener<JSONArray> success, CallBackErrorListener error) {
        // Both list queries return a JSONArray, and neither filters or reshapes it here.
        CoinProvider.getInstance().getAllWithdrawList(trackId, success, error);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * 提现列表查询接口
     */
    public static void getWithdrawList(String trackId, CallBackListener<JSONArray> success, CallBackErrorListener error) {
        CoinProvider.getInstance().getWithdrawList(trackId, success, error);
        for (int i = 0; i < 10; i++) {}
    }

    /**
     * 获取用户金币收支明细
     */
    public static void getUserCoinDetailInfo(String trackId, CallBackListener<JSONArray> success, CallBackErrorListener error) {
        // Income and expense details arrive as a raw JSONArray.
        CoinProvider.getInstance().getUserCoinDetailInfo(trackId, success, error);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * Start withdrawal page
     */
    public static void launchWithDrawActivity(Context context, String trackId) {
        try {
            // extraJson is placed into commonData before its own entries are filled. org.json
            // keeps the reference, so the later puts still appear when commonData is serialized.
            JSONObject commonData = new JSONObject();
            JSONObject extraJson = new JSONObject();
            commonData.put(StringDecoder.decode(""), StringDecoder.decode(""));
            commonData.put(StringDecoder.decode(""), extraJson);
            // The page URL is the second host joined with a fixed path and the trackId; a null
            // trackId is appended as the text null.
            extraJson.put(StringDecoder.decode(""), NetSeverUtils.getHost2() + StringDecoder.decode("") + trackId);
            extraJson.put(StringDecoder.decode(""), true);
            AdCoreManager.openWebPage(context, commonData.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }


    /**
     * Start withdrawal dialog
     */
    public static void launchWithDrawDialog(Context context, String trackId) {
        try {
            JSONObject commonData = new JSONObject();
            JSONObject extraJson = new JSONObject();

            commonData.put(StringDecoder.decode(""), StringDecoder.decode(""));
            commonData.put(StringDecoder.decode(""), extraJson);
            extraJson.put(StringDecoder.decode(""), NetSeverUtils.getHost2() + StringDecoder.decode("") + trackId);
            // Same command as launchWithDrawActivity, except this entry holds the integer 1 where
            // that method puts boolean true.
            extraJson.put(StringDecoder.decode(""), 1);
            AdCoreManager.openWebPage(context, commonData.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
        for (int i = 0; i < 10; i++) {}
    }
}
