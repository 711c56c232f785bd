/*
 * Coin and withdrawal operations go to a backend through CoinNetController and
 * WithdrawNetController, and each result returns to the caller as a parsed object. Almost every
 * public method first goes through runAfterLogin, so a request is sent only once a user id is
 * known or a login has been attempted. Successful JSON responses are unpacked with fastjson or
 * org.json and passed to postResult. Network failures go to postError, and both helpers hand the
 * callback to ThreadUtils.runInUIThread. The withdrawal paths also check whether a WeChat or
 * Alipay account is bound and start that login first if it is not.
 */
package com.xm.ark.support.functions.coin;

import android.app.Activity;
import android.os.Build;

import com.alibaba.fastjson.JSON;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.blankj.utilcode.util.ActivityUtils;
import com.quavafen.callshow.StringDecoder;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.xm.ark.adcore.ad.loader.cache.StatisticsCache;
import com.xm.ark.adcore.ad.statistics.bean.StatisticsAdBean;
import com.xm.ark.adcore.core.AdCoreManager;
import com.xm.ark.base.beans.ali.AliLoginResult;
import com.xm.ark.base.beans.ali.IAliCallback;
import com.xm.ark.base.beans.wx.IWxCallback;
import com.xm.ark.base.beans.wx.WxLoginResult;
import com.xm.ark.base.beans.wx.WxUserLoginResult;
import com.xm.ark.base.services.IUserService;
import com.xm.ark.base.services.ModuleService;
import com.xm.ark.base.utils.thread.ThreadUtils;
import com.xm.ark.support.functions.coin.bean.CoinConfig;
import com.xm.ark.support.functions.coin.bean.OperateCoinInfo;
import com.xm.ark.support.functions.coin.bean.UserCoinInfo;
import com.xm.ark.base.services.function.common.CallBackErrorListener;
import com.xm.ark.base.services.function.common.CallBackListener;
import com.xm.ark.base.services.function.common.CommonResp;
import com.xm.ark.support.functions.withdraw.controller.WithdrawNetController;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import unnamed.ErrorMessageBuilder;

/**
 * 描述:零星金币管理
 */

public class CoinProvider implements ICoinService {

    /**
     * Sends the coin requests: add, subtract, generate, config, balance and detail queries. It is
     * built once per provider from the application context.
     */
    private final CoinNetController coinNetController;
    /**
     * Sends the withdrawal requests: listing pages and applying for a withdrawal.
     */
    private final WithdrawNetController withdrawNetController;

    /**
     * Both controllers get AdCoreManager's application context, not an Activity, so the provider
     * does not hold onto any screen. The constructor is public, so instances other than the shared
     * one can be created.
     */
    public CoinProvider() {
        coinNetController = new CoinNetController(AdCoreManager.getAppContext());
        withdrawNetController = new WithdrawNetController(AdCoreManager.getAppContext());
    }



    /**
     * Holder idiom: the JVM initializes the nested class, and so creates the shared instance, only
     * when getInstance first reads the field.
     */
    private static class InnerCoinProvider {
        private static final CoinProvider instance = new CoinProvider();
    }

    /**
     * Returns the same holder-created CoinProvider on every call.
     */
    public static CoinProvider getInstance() {
        return InnerCoinProvider.instance;
    }

    /**
     * 登录
     *
     * @param afterLoginSuccess 登录成功后的回调
     */
    private void runAfterLogin(final Runnable afterLoginSuccess) {
        // If no IUserService is registered, neither branch runs and afterLoginSuccess is never
        // called, so the caller's listeners get no callback.
        IUserService userService = ModuleService.getService(IUserService.class);
        if (null != userService) {
            WxUserLoginResult userLoginResult = userService.getWxUserInfo();
            // A known user id means the user is already logged in, so the action runs right away
            // on the current thread.
            if (null != userLoginResult && null != userLoginResult.getUserId()) {
                afterLoginSuccess.run();
            } else {
                // With no user id, a login through the ad head runs first and the action follows
                // in its success lambda. The same Runnable is handed to RunnableErrorListener for
                // the failure path.
                userService.loginByAdHead((userLoginResult1) -> afterLoginSuccess.run(), new RunnableErrorListener(afterLoginSuccess));

            }
        }
    }

    /**
     * 抛出error, 切到主线程调用
     */
    final void postError(final VolleyError error, final CallBackErrorListener errorListener) {
        // Listener callbacks can be touched by UI code, so they are delivered from the UI thread
        // instead of the Volley response thread.
        ThreadUtils.runInUIThread(new ErrorCallbackRunnable(errorListener, error));
    }

    /**
     * 抛出数据结果, 切到主线程调用
     */
    final void postResult(final Object result, CallBackListener listener) {
        // The result is passed as a plain Object, so the caller's listener type must match the
        // type each method posts.
        ThreadUtils.runInUIThread(new SuccessCallbackRunnable(listener, result));
    }

    /**
     * 增加金币接口
     */
    @Override
    public void addCoin(final String coinType, final int coinCount, final Double ratio, String remark, final CallBackListener<OperateCoinInfo> listener, final CallBackErrorListener errorListener) {
        // The remark is used as a key into the ad statistics cache. A cache hit supplies the ad
        // metadata that is sent with the coin request.
        StatisticsAdBean bean = StatisticsCache.getInstance().getBean(remark);
        // When no bean is cached these fields fall back to empty strings and ecpm to 0. In that
        // case the else branch is taken, so the fallbacks are never sent.
        final String placementId = (bean == null) ? "" : bean.getPlacementId();
        final String sceneAdId = (bean == null) ? "" : String.valueOf(bean.getAdPositionType());
        final double ecpm = (bean == null) ? 0 : bean.getTrueEcpm();
        final String label = (bean == null) ? "" : bean.getSourceId();
        final String adPositionId = (bean == null) ? "" : bean.getAdPosId();
        // The extended request with remark and ad fields is used only when both a cached bean and
        // a remark exist. Otherwise the plain add-coin request goes out.
        if (bean != null && remark != null) {
            runAfterLogin(() -> coinNetController.addCoin(coinType, coinCount, ratio, remark, ecpm, placementId, sceneAdId, label, adPositionId, response -> {
                        // The nested payload is read as a string and mapped onto OperateCoinInfo.
                        // The optional task object, read on the next line, can then override the
                        // actual coin value.
                        OperateCoinInfo coinInfo = JSON.parseObject(response.optString(StringDecoder.decode("")), OperateCoinInfo.class);
                        JSONObject taskInfo = response.optJSONObject(StringDecoder.decode(""));
                        if (null != taskInfo) {
                            // optDouble returns -1 when the field is missing or not numeric. For
                            // example, a task object with no such field sets actualCoin to -1.0,
                            // while a response with no task object leaves actualCoin as fastjson
                            // parsed it.
                            coinInfo.setActualCoin(taskInfo.optDouble(StringDecoder.decode(""), -1));
                        }
                        // Posting happens after actualCoin is set, so the listener sees the final
                        // value.
                        postResult(coinInfo, listener);
                    },
                    error -> failWith(errorListener, error)
            ));
        } else {
            // This is the plain branch, sent without ad statistics; the parsing matches the
            // extended branch.
            runAfterLogin(() -> coinNetController.addCoin(coinType, coinCount, ratio, response -> {
                OperateCoinInfo coinInfo = JSON.parseObject(response.optString(StringDecoder.decode("")), OperateCoinInfo.class);
                JSONObject taskInfo = response.optJSONObject(StringDecoder.decode(""));
                if (null != taskInfo) {
                    coinInfo.setActualCoin(taskInfo.optDouble(StringDecoder.decode(""), -1));
                }
                postResult(coinInfo, listener);
            }, error -> {
                postError(error, errorListener);
            }));
        }
    }

    /**
     * Only forwards to postError. It gives the extended addCoin branch a named error handler.
     */
    private void failWith(CallBackErrorListener errorListener, VolleyError error) {
        postError(error, errorListener);
    }

    @Override
    public void generateCoin(String coinType, int coinCount, CallBackListener<JSONObject> listener, CallBackErrorListener errorListener) {
        // The raw response JSONObject is delivered unchanged, with no field extraction.
        runAfterLogin(() -> coinNetController.generateCoin(coinType, coinCount, response ->
                        postResult(response, listener),
                error -> {
                    postError(error, errorListener);
                }));
    }

    @Override
    public void getAllWithdrawList(String coinType, CallBackListener<JSONArray> listener, CallBackErrorListener errorListener) {
        // Only the JSONArray under one key is delivered. optJSONArray yields null when that key is
        // absent or not an array, so the listener can receive null.
        runAfterLogin(() -> withdrawNetController.pointsAllWithdrawPage(coinType, response ->
                        postResult(response.optJSONArray(StringDecoder.decode("")), listener),
                error -> {
                    postError(error, errorListener);
                }));
    }

    @Override
    public void getCoinConfig(String rule, CallBackListener<CoinConfig> listener, final CallBackErrorListener errorListener) {
        runAfterLogin(() -> coinNetController.getCoinConfig(rule, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                // The nested object is converted back to a JSON string so that fastjson can map it
                // onto CoinConfig.
                CoinConfig coinConfig = JSON.parseObject(response.optJSONObject(StringDecoder.decode("")).toString(), CoinConfig.class);
                postResult(coinConfig, listener);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                postError(error, errorListener);
            }
        }));
    }

    @Override
    public void getCoinConfigList(CallBackListener<List<CoinConfig>> listener, final CallBackErrorListener errorListener) {
        runAfterLogin(() -> coinNetController.getCoinConfigList(new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                // fastjson parses the string field as an array of CoinConfig. optString returns an
                // empty string when the key is missing.
                List<CoinConfig> coinConfigList = JSON.parseArray(response.optString(StringDecoder.decode("")), CoinConfig.class);
                postResult(coinConfigList, listener);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                postError(error, errorListener);
            }
        }));
    }

    @Override
    public void getUserCoinInfo(String coinType, CallBackListener<UserCoinInfo> listener, CallBackErrorListener errorListener) {
        // The balance is mapped onto UserCoinInfo from one string field of the response.
        runAfterLogin(() -> coinNetController.getUserCoinInfo(coinType, response ->
                        postResult(JSON.parseObject(response.optString(StringDecoder.decode("")), UserCoinInfo.class), listener),
                error -> {
                    postError(error, errorListener);
                }));
    }

    @Override
    public void getUserCoinDetailInfo(String coinType, CallBackListener<JSONArray> listener, CallBackErrorListener errorListener) {
        // Detail lookup is split into requestUserCoinDetail and deliverCoinDetailList, but the
        // call pattern matches the other query methods.
        runAfterLogin(() -> requestUserCoinDetail(coinType, errorListener, listener));

    }

    /**
     * 解析出金币明细数组后再返回调用
     *
     * @param errorListener 请求失败的回调
     * @param listener      获取到的金币数据
     * @param response      返回的json
     */
    private void deliverCoinDetailList(CallBackErrorListener errorListener, CallBackListener listener, JSONObject response) {
        // errorListener is not used here. A response that parses but lacks the array is delivered
        // as a null result, not as an error.
        postResult(response.optJSONArray(StringDecoder.decode("")), listener);
    }

    /**
     * 请求用户金币信息明细
     *
     * @param errorListener 请求失败的回调
     * @param callBackListener   获取到金币明细结果的回调
     */
    private void requestUserCoinDetail(String taskType, final CallBackErrorListener errorListener, CallBackListener callBackListener) {
        // coinType from the public method becomes taskType for the controller call.
        coinNetController.getUserCoinDetailInfo(taskType, response -> deliverCoinDetailList(errorListener, callBackListener, response), error -> {
            postError(error, errorListener);
        });
    }

    /**
     * 扣除金币
     */
    @Override
    public void subtractCoin(final String coinType, final int coinCount, final Double ratio, final CallBackListener<OperateCoinInfo> listener, final CallBackErrorListener errorListener) {
        // The subtraction is sent only after login, through subtractCoinNow.
        runAfterLogin(() -> subtractCoinNow(coinType, coinCount, ratio, errorListener, listener));

    }

    private void subtractCoinNow(String coinType, int coinCount, Double ratio, CallBackErrorListener errorListener, CallBackListener<OperateCoinInfo> listener) {
        // The response is parsed the same way as in addCoin, so both operations give the listener
        // an OperateCoinInfo.
        coinNetController.subtractCoin(coinType, coinCount, ratio, response -> {
            OperateCoinInfo coinInfo = JSON.parseObject(response.optString(StringDecoder.decode("")), OperateCoinInfo.class);
            JSONObject taskInfo = response.optJSONObject(StringDecoder.decode(""));
            if (null != taskInfo) {
                // The -1 fallback applies here too when the task object lacks the field.
                coinInfo.setActualCoin(taskInfo.optDouble(StringDecoder.decode(""), -1));
            }
            postResult(coinInfo, listener);
        }, error -> {
            postError(error, errorListener);
        });
    }


    /**
     * 提现申请
     *
     * @param withdrawType      提现方式（1：微信；2：支付宝）
     */
    @Override
    public void withdrawApplyWithdrawId(final int withdrawType, final String pointType, final String pointTaskId,
            final CallBackListener<CommonResp> listener, final CallBackErrorListener errorListener) {
        // The binding checks run inside the login action, so the bound-account state is read for a
        // logged-in user.
        runAfterLogin(() -> {
            IUserService userService = ModuleService.getService(IUserService.class);
            // Type 1 is WeChat and type 2 is Alipay, as the Javadoc states. Any other value
            // reaches neither branch, so neither listener is called.
            if (withdrawType == 1) {
                // An already bound WeChat account skips authorization and applies at once.
                if(userService.hasBindWxInfo()){
                    applyWithdrawById(withdrawType,pointType,pointTaskId, listener, errorListener);
                }else{
                    // Starts WeChat authorization. Of the three callbacks, only
                    // onWxLoginAuthorizeResult continues the flow; onResp and loginCallback do
                    // nothing.
                    AdCoreManager.loginWithWechat(AdCoreManager.getAppContext(), new IWxCallback() {
                        @Override
                        public void onResp(BaseResp baseResp) {}

                        @Override
                        public void onWxLoginAuthorizeResult(WxLoginResult res ) {
                            // Result code 0 counts as successful authorization. A null result or
                            // any other code ends the flow with an error.
                            if (res != null&& res.getResultCode() == 0) {
                                applyWithdrawById(withdrawType,pointType,pointTaskId, listener, errorListener);
                            } else {
                                // The failure is wrapped in a VolleyError so the caller gets it
                                // through the same error callback as network failures.
                                postError(new VolleyError((StringDecoder.decode(""))), errorListener);
                            }
                        }

                        @Override
                        public void loginCallback(WxUserLoginResult userLoginInfo) {}
                    });}
            } else if (withdrawType == 2) {
                // An already bound Alipay account applies directly.
                if (userService.hasBindAliInfo()){
                    applyWithdrawById(withdrawType,pointType,pointTaskId, listener, errorListener);
                }else{
                    // Alipay login needs a foreground Activity. Without one the flow stops with an
                    // error before any login call.
                    Activity topActivity = ActivityUtils.getTopActivity();
                    if(topActivity==null){
                        postError(new VolleyError(StringDecoder.decode("")), errorListener);
                        return;
                    }
                    // ActivityUtils.getTopActivity is called again here instead of reusing
                    // topActivity.
                    AdCoreManager.loginWithAlipay(ActivityUtils.getTopActivity(), new IAliCallback() {

                        @Override
                        public void onLoginFailure(String errorMsg) {
                            // errorMsg from the login failure is passed to
                            // ErrorMessageBuilder.buildWith, and the result becomes the
                            // VolleyError message.
                            postError(new VolleyError(ErrorMessageBuilder.buildWith("yoig15ej1KOX3Jar1Jyk3JaG0IyI3I2o",new StringBuilder(),errorMsg)), errorListener);
                        }

                        @Override
                        public void onLoginSuccessful(AliLoginResult userLoginInfo) {
                            // userLoginInfo is not used. Successful Alipay login only triggers the
                            // withdrawal request.
                            applyWithdrawById(withdrawType,pointType,pointTaskId, listener, errorListener);
                        }
                    });
                }
            }
        });
    }

    /**
     * 提现申请
     *
     * @param withdrawType  提现方式（1：微信；2：支付宝）
     */
    final void applyWithdrawById(int withdrawType,String pointType, String pointTaskId,final CallBackListener<CommonResp> listener, final CallBackErrorListener errorListener) {
        // This overload of the controller call carries withdrawType, unlike the one used by
        // applyWithdraw.
        withdrawNetController.withdrawApplyWithdrawId(withdrawType,pointType, pointTaskId, (JSONObject response) -> {
            // The outcome comes from the response body. When the code field is missing, optInt
            // gives -2, so a CommonResp with code -2 is posted as a success callback.
            int errorCode = response.optInt(StringDecoder.decode(""), -2);
            // The message is always empty, so callers must branch on the code alone.
            CommonResp commonResp = new CommonResp(errorCode, "");
            postResult(commonResp, listener);
        }, error -> {
            postError(error, errorListener);
        });
    }

    @Override
    public void getWithdrawList(String coinType, CallBackListener<JSONArray> listener, CallBackErrorListener errorListener) {
        // The withdrawal page list is extracted by deliverWithdrawList.
        runAfterLogin(() -> withdrawNetController.pointsWithdrawPage(coinType, response -> deliverWithdrawList(errorListener, listener, response), error -> {
            postError(error, errorListener);
        }));
    }

    /**
     * 解析出提现列表数组后返回调用处
     *
     * @param errorListener 请求失败的回调
     * @param listener      获取到提现列表的回调
     * @param response      后端返回的json结果
     */
    private void deliverWithdrawList(CallBackErrorListener errorListener, CallBackListener listener, JSONObject response) {
        // As with coin details, a missing array is posted to the listener as null, and
        // errorListener goes unused.
        postResult(response.optJSONArray(StringDecoder.decode("")), listener);
    }

    @Override
    public void withdrawApplyWithdrawId(final String pointType, final String accountNumber, final CallBackListener<CommonResp> listener, final CallBackErrorListener errorListener) {
        // This overload always uses the WeChat path. accountNumber is forwarded in the pointTaskId
        // position of bindWxAndWithdraw.
        runAfterLogin(() -> bindWxAndWithdraw(pointType, accountNumber, listener, errorListener));
    }

    /**
     * 先绑定微信再提现（如果已经绑定过微信，这里快速通过）
     *
     * @param listener          申请提现成功
     * @param errorListener     申请提现失败
     */
    private void bindWxAndWithdraw(final String pointType, final String pointTaskId, final CallBackListener<CommonResp> listener, final CallBackErrorListener errorListener) {
            // The flow matches the type 1 branch of the other withdrawApplyWithdrawId, but
            // finishes in applyWithdraw, which sends no withdrawType.
            IUserService userService = ModuleService.getService(IUserService.class);
            if(userService.hasBindWxInfo()){
                applyWithdraw(pointType, pointTaskId, listener, errorListener);
            }else{
                // Authorization starts only when no WeChat binding exists. The withdrawal then
                // waits for the authorization result callback.
                AdCoreManager.loginWithWechat(AdCoreManager.getAppContext(), new IWxCallback() {
                    @Override
                    public void onResp(BaseResp baseResp) {}

                    @Override
                    public void onWxLoginAuthorizeResult(WxLoginResult res ) {
                        // Only result code 0 continues to the withdrawal request.
                        if (res != null&& res.getResultCode() == 0) {
                            applyWithdraw(pointType, pointTaskId, listener, errorListener);
                        } else {
                            postError(new VolleyError((StringDecoder.decode(""))), errorListener);
                        }
                    }

                    @Override
                    public void loginCallback(WxUserLoginResult userLoginInfo) {}
                });
            }

    }

    /**
     * 进行申请提现动作
     *
     * @param listener          申请提现成功
     * @param errorListener     申请提现失败
     */
    private void applyWithdraw(String pointType, String pointTaskId, final CallBackListener<CommonResp> listener, final CallBackErrorListener errorListener) {
        // Uses the controller overload without a withdrawal type.
        withdrawNetController.withdrawApplyWithdrawId(pointType, pointTaskId, response -> {
            // Same response handling as applyWithdrawById: -2 when the code field is absent, with
            // an empty message.
            int errorCode = response.optInt(StringDecoder.decode(""), -2);
            CommonResp commonResp = new CommonResp(errorCode, "");
            postResult(commonResp, listener);
        }, error -> {
            postError(error, errorListener);
        });
    }
}
