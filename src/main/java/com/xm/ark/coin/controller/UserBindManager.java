/*
 * Keeps the signed-in user's state in memory: the last login or WeChat bind reply, the WeChat and
 * Alipay bound flags, and two times restored from MMKV when the object is built. Login and bind
 * calls go through WxUserNetController and refill that state from the JSON reply. Coin calls go
 * through UserNetController and only pass their results on. refreshUserLogin merges concurrent
 * login calls into one request, and the getters read the state it leaves behind.
 */
package com.xm.ark.coin.controller;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.quavafen.callshow.StringDecoder;
import com.tencent.mmkv.MMKV;
import com.xm.ark.base.beans.wx.WxLoginResult;
import com.xm.ark.base.beans.wx.WxUserLoginResult;
import com.xm.ark.base.utils.MMKVUtils;
import com.xm.ark.base.common.account.UserInfoBean;
import com.xm.ark.base.net.ICommonRequestListener;
import com.xm.ark.base.services.IUserService;
import com.xm.ark.base.services.base.BaseModuleService;
import com.xm.ark.base.utils.thread.ThreadUtils;
import com.xm.ark.base.wx.WxBindManager;
import com.xm.ark.base.wx.WxBindResult;
import com.xm.ark.base.wx.WxUserInfo;
import com.xm.ark.base.utils.TimeCompat;
import com.xm.ark.deviceActivate.DeviceActivator;

import java.util.HashMap;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONObject;

import unnamed.ErrorMessageBuilder;
import unnamed.ShuMengManager;

public class UserBindManager extends BaseModuleService implements IUserService {
    public static final int DEFAULT_FLAG = 0;
    private static final String storeId = StringDecoder.decode("");
    private static final String ctimeKey = StringDecoder.decode("");
    private static final String timeStampKey = StringDecoder.decode("");
    // 微信用户信息网络模块
    private final WxUserNetController userNet;
    // the user's coins and account data
    private final UserNetController userCoinNet;
    /**
     * Holds callers waiting on the single login request in flight. The copy-on-write lists let a
     * caller be added while the response handler walks them.
     */
    private final List<Response.Listener<WxUserLoginResult>> loginListeners;
    private final List<Response.ErrorListener> loginErrorListeners;
    /**
     * Holds the server-reported ctime. It is loaded from MMKV in the constructor and replaced only
     * by non-zero values in saveCtime.
     */
    private long ctime;
    // 时间戳
    private long currentTimeStamp;
    private boolean bindWeixinFlag; // 是否绑定微信
    private boolean bindAliFlag; // 是否绑定支付宝
    /**
     * Stays null until a login or WeChat bind reply has been parsed. While it is null, the account
     * requests report an error and bindAliUser is ignored.
     */
    private WxUserLoginResult userLoginResult;

    public UserBindManager(Context context) {
        userNet = new WxUserNetController(context);
        userCoinNet = new UserNetController(context);
        loginListeners = new CopyOnWriteArrayList<>();
        loginErrorListeners = new CopyOnWriteArrayList<>();

        // Restores both times so getCurrentTimeStamp and getCtime2 have values before any network
        // reply arrives. A key that was never written reads as 0.
        final MMKV mmkv = MMKVUtils.mmkvWithID(StringDecoder.decode(""));
        ctime = mmkv.decodeLong(StringDecoder.decode(""));
        currentTimeStamp = mmkv.decodeLong(StringDecoder.decode(""));
    }

    public long getCtime2() {
        return ctime;
    }

    // 微信绑定接口
    public void bindWeixin(String headImg, String nickName, String openId, String unionId) {
        // Once a bind reply has reported the account as bound, later calls send nothing.
        // bindWeixinLogin has no such check.
        if (bindWeixinFlag) {
            return;
        }

        userNet.bindWx(headImg, nickName, openId, unionId, object -> {
            ErrorMessageBuilder.create("").append(StringDecoder.decode("")).append(object).toString();
            // The parsed reply replaces the cached login result and its ctime is stored. The bound
            // flag is only ever set to true here, never cleared.
            saveCtime((userLoginResult = JSON.parseObject(object.toString(), WxUserLoginResult.class)).getCtime());
            if (userLoginResult != null && userLoginResult.isBindWeixinFlag()) {
                bindWeixinFlag = true;
            }
        }, BindWxErrorListener.INSTANCE);
    }

    public void bindWeixinLogin(
            WxLoginResult result,
            Response.Listener<WxUserLoginResult> listener,
            final Response.ErrorListener errorListener) {
        // A null login result fails at once with a VolleyError and sends no request.
        if (result == null) {
            if (errorListener != null) {
                errorListener.onErrorResponse(new VolleyError(StringDecoder.decode("")));
            }

            return;
        }

        // Without user info the bind still goes out, with an empty nickname and icon.
        WxLoginResult.UserInfo userInfo = result.getUserInfo();
        String nickName = "";
        String iconUrl = "";
        if (userInfo != null) {
            nickName = userInfo.getNickName();
            iconUrl = userInfo.getIconUrl();
        }

        // 绑定微信
        userNet.bindWx(
                iconUrl,
                nickName,
                result.getOpenId(),
                result.getUnionId(),
                object -> {
                    ErrorMessageBuilder.create("").append(StringDecoder.decode("")).append(object).toString();
                    saveCtime((userLoginResult = JSON.parseObject(object.toString(), WxUserLoginResult.class)).getCtime());
                    if (userLoginResult != null && userLoginResult.isBindWeixinFlag()) {
                        bindWeixinFlag = true;
                    }

                    // The caller gets the same object that is now cached in userLoginResult.
                    if (listener != null) {
                        listener.onResponse(userLoginResult);
                    }
                },
                error -> {
                    StringDecoder.decode("");
                    StringDecoder.decode("");
                    error.getMessage();

                    if (errorListener != null) {
                        errorListener.onErrorResponse(error);
                    }
                });
    }

    public long getCurrentTimeStamp() {
        // The stored timestamp wins when it is positive; otherwise ctime stands in. For example,
        // currentTimeStamp 0 and ctime 500 returns 500.
        if (currentTimeStamp > 0) {
            return currentTimeStamp;
        }

        return ctime;
    }

    private void saveCtime(long ctime) {
        // A zero ctime leaves both the field and the stored value untouched.
        if (ctime != 0) {
            this.ctime = ctime;
            MMKVUtils.mmkvWithID(storeId).encode(ctimeKey, this.ctime);
        }

    }

    public void fetchUserInfo(Response.Listener<WxUserLoginResult> listener, final Response.ErrorListener errorListener) {
        // Both callbacks are wrapped before the request is sent, and the error wrapper also
        // receives the success listener.
        userNet.requestUserInfo(new FetchUserInfoListener(listener), new FetchUserInfoErrorListener(listener, errorListener));
    }

    public WxUserLoginResult getUserLoginResult() {
        return userLoginResult;
    }

    public boolean isBindWeixinFlag() {
        return bindWeixinFlag;
    }

    public void requestAccountData(String verifyCode, Response.Listener<JSONObject> listener, final Response.ErrorListener errorListener) {
        // Nothing is sent before a login result exists; the errorListener is told at once.
        if (userLoginResult == null) {
            errorListener.onErrorResponse(new VolleyError(StringDecoder.decode("")));
            return;
        }

        HashMap<String, String> params = new HashMap<String, String>();
        // The verify code is the only parameter sent.
        params.put(StringDecoder.decode(""), verifyCode);
        userNet.requestAccount(params, listener, errorListener);
    }

    public void refreshUserLogin(Response.Listener<WxUserLoginResult> listener, final Response.ErrorListener errorListener) {
        // A cached result answers at once with no request, so only a login that failed or never
        // started reaches the network.
        if (userLoginResult != null) {
            if (listener != null) {
                listener.onResponse(userLoginResult);
            }
            return;
        }

        // Empty lists mean no login is pending, so this caller starts the request. If it passes
        // two null listeners, the lists stay empty and the next caller starts another request.
        if (loginListeners.isEmpty() && loginErrorListeners.isEmpty()) {
            if (listener != null) {
                loginListeners.add(listener);
            }
            if (errorListener != null) {
                loginErrorListeners.add(errorListener);
            }
            userNet.requestUserLogin(
                    object -> {
                        // A null parse still notifies every waiting listener, passing each of them
                        // null.
                        userLoginResult = JSON.parseObject(object.toString(), WxUserLoginResult.class);

                        if (userLoginResult != null) {
                            // These side effects run on each successful reply before any waiting
                            // listener is called, so listeners already see the new flags and time.
                            DeviceActivator.getInstance().setLoginSuccess(true);
                            bindWeixinFlag = userLoginResult.isBindWeixinFlag();
                            bindAliFlag = userLoginResult.isBindAliFlag();

                            // 同步时间戳
                            TimeCompat.updateCurrentTime(userLoginResult.getCurrentTimeStamp());
                            // 同步获取ctime
                            saveCtime(userLoginResult.getCtime());
                            ShuMengManager.getInstance().flushPendingCdid();
                        }

                        for (Response.Listener<WxUserLoginResult> listener1 : loginListeners) {
                            if (listener1 != null) {

                                listener1.onResponse(userLoginResult);
                            }
                        }
                        // Clearing both lists marks the login as finished, so the next call
                        // without a cached result starts a new request.
                        loginListeners.clear();
                        loginErrorListeners.clear();
                    },
                    error -> {
                        // On failure userLoginResult stays unchanged, so a later call tries the
                        // login again.
                        DeviceActivator.getInstance().setLoginSuccess(false);
                        for (Response.ErrorListener listener1 : loginErrorListeners) {
                            if (listener1 != null) {
                                listener1.onErrorResponse(error);
                            }
                        }
                        loginListeners.clear();
                        loginErrorListeners.clear();
                    });
        } else {
            // A request is already pending, so this caller only joins the lists and is answered by
            // that request's reply.
            if (listener != null) {
                loginListeners.add(listener);
            }
            if (errorListener != null) {
                loginErrorListeners.add(errorListener);
            }
            StringDecoder.decode("");
        }
    }

    public boolean isBindAliFlag() {
        return bindAliFlag;
    }

    public void requestAccountDetail(
            String verifyCode,
            Response.Listener<JSONObject> listener,
            final Response.ErrorListener errorListener) {
        // Sends the same parameter and the same request as requestAccountData.
        if (userLoginResult == null) {
            errorListener.onErrorResponse(new VolleyError(StringDecoder.decode("")));
            return;
        }

        HashMap<String, String> params = new HashMap<String, String>();
        params.put(StringDecoder.decode(""), verifyCode);
        userNet.requestAccount(params, listener, errorListener);
    }

    public void bindAliUser(String aliUserId) {
        // Works locally only: it updates the cached result and the flag without a network call. An
        // empty id or a missing login result changes nothing.
        if (!TextUtils.isEmpty(aliUserId) && userLoginResult != null) {
            userLoginResult.setAliUserId(aliUserId);
            userLoginResult.setBindAliFlag(true);
            bindAliFlag = true;
        }
    }

    // 设置时间戳
    public void setCurrentTimeStamp(long timestamp) {
        // Zero is ignored, while any other value, including a negative one, is kept and persisted.
        // getCurrentTimeStamp still prefers only positive values.
        if (timestamp == 0){
            return;
        }
        this.currentTimeStamp = timestamp;
        MMKVUtils.mmkvWithID(storeId).encode(timeStampKey, this.currentTimeStamp);
    }

    // The user service (IUserService): the WeChat and Alipay binding and the login above, the coins through
    // the user's coin requests; what neither holds answers as the empty service does.

    @Override
    public void addCoin(int type, int reward, String orderId, IAddCoinCallback listener) {
        // The reward goes out as the request's flag value, and the success reply is parsed into a
        // UserInfoBean.
        userCoinNet.postWithParams(type, reward, orderId,
                response -> listener.onSuccess(JSON.parseObject(response.toString(), UserInfoBean.class)),
                error -> listener.onFail(error.getMessage()));
    }

    @Override
    public void subtractCoin(int type, int reward, String orderId) {
        // Sent with no callbacks, so the caller never learns the outcome.
        userCoinNet.putWithParams(type, reward, orderId, null, null);
    }

    @Override
    public void getUserInfoFromNet(ICommonRequestListener<UserInfoBean> listener) {
        // The parsed UserInfoBean reaches the listener through UserInfoNotifier on the UI thread.
        // Failures go to onFail directly.
        userCoinNet.requestDefault(response -> ThreadUtils.runInUIThread(new UserInfoNotifier(listener::onSuccess,
                        JSON.parseObject(response.toString(), UserInfoBean.class))),
                error -> listener.onFail(error.getMessage()));
    }

    /**
     * Accepts the call and does nothing; neither listener is ever called.
     */
    @Override
    public void updateUserCdid(String CDID, Response.Listener<JSONObject> listen, Response.ErrorListener errorListener) {
    }

    @Override
    public void bindUuidFormAid(String aid, Response.Listener<JSONObject> listen, Response.ErrorListener errorListener) {
    }

    @Override
    public void bindWeChat(String openId, String unionId, String nickName, String headImageUrl) {
        bindWeixin(headImageUrl, nickName, openId, unionId);
    }

    @Override
    public void bindWeChatInfoToAccount(WxLoginResult wxLoginResult, Response.Listener<WxUserLoginResult> listener,
                                        Response.ErrorListener errorListener) {
        bindWeixinLogin(wxLoginResult, listener, errorListener);
    }

    /**
     * Delegates to WxBindManager and does not touch this object's state or bindWeixinFlag.
     */
    @Override
    public void bindWeChatInfoToAccount(WxUserInfo wxUserInfo, Response.Listener<WxBindResult> listener) {
        WxBindManager.getInstance().bindWeChatInfoToAccount(wxUserInfo, listener);
    }

    /**
     * Uses the same merged login as refreshUserLogin.
     */
    @Override
    public void loginByAdHead(Response.Listener<WxUserLoginResult> listener, Response.ErrorListener errorListener) {
        refreshUserLogin(listener, errorListener);
    }

    @Override
    public void queryUserInfo(Response.Listener<WxUserLoginResult> listener, Response.ErrorListener errorListener) {
        fetchUserInfo(listener, errorListener);
    }

    @Override
    public boolean hasBindWxInfo() {
        return bindWeixinFlag;
    }

    @Override
    public void saveAliInfoToAccount(String guid) {
        bindAliUser(guid);
    }

    @Override
    public boolean hasBindIntegralWallInfo() {
        return false;
    }

    @Override
    public WxUserLoginResult getWxUserInfo() {
        return userLoginResult;
    }

    @Override
    public long getUserAttributionTime() {
        // Always returns 0; no attribution time is kept here.
        return 0;
    }

    @Override
    public long getUserInfoCTime() {
        return ctime;
    }

    @Override
    public boolean hasBindAliInfo() {
        return bindAliFlag;
    }

    @Override
    public void saveUserSecondAttributionTime(long time) {
    }
}
