/*
 * Declares the user-account module contract: coin add and subtract, CDID and aid binding, WeChat
 * and Ali account binding, login, user-info queries, attribution times and bind-status checks.
 * Results arrive through Volley Response listeners, ICommonRequestListener or IAddCoinCallback.
 * The nested EmptyService is the fallback when the real module is missing. Unlike the other
 * fallbacks here, some of its methods answer at once with a failure on the caller's own thread
 * before returning: addCoin, both bindWeChatInfoToAccount overloads, loginByAdHead, queryUserInfo
 * and getUserInfoFromNet. Its getters return false, 0 or null.
 */
package com.xm.ark.base.services;

import android.os.Build;

import androidx.annotation.Keep;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.base.beans.wx.WxLoginResult;
import com.xm.ark.base.beans.wx.WxUserLoginResult;
import com.xm.ark.base.common.account.UserInfoBean;
import com.xm.ark.base.net.ICommonRequestListener;
import com.xm.ark.base.services.base.BaseModuleService;
import com.xm.ark.base.services.base.IModuleService;
import com.xm.ark.base.wx.WxBindResult;
import com.xm.ark.base.wx.WxUserInfo;

import org.json.JSONObject;

/**
 * 描述: 用户相关服务
 */
@Keep
public interface IUserService extends IModuleService {


    /**
     * 添加金币
     *
     * @param reward        金币数量
     * @param orderId       订单id
     * @param listener      回调
     */
    void addCoin(int type, int reward, String orderId, IAddCoinCallback listener);

    /**
     * 用户属性更新
     */
    void updateUserCdid(String CDID,Response.Listener<JSONObject> listen,
                        Response.ErrorListener errorListener);

    /**
     * Aid取uid
     */
    void bindUuidFormAid(String aid,Response.Listener<JSONObject> listen,
                         Response.ErrorListener errorListener);

    /**
     * Bind call with no listener, so a caller cannot learn whether it worked.
     */
    void bindWeChat(String openId, String unionId,  String nickName,String headImageUrl);

    /**
     * 将微信授权信息绑定到账号
     */
    void bindWeChatInfoToAccount(WxLoginResult wxLoginResult,
                                 Response.Listener<WxUserLoginResult> listener,
                                 Response.ErrorListener errorListener);

    /**
     * 将微信用户信息绑定到账号
     */
    void bindWeChatInfoToAccount(WxUserInfo wxUserInfo,
                                 Response.Listener<WxBindResult> listener);

    /**
     * Login with success and error listeners of the same types as queryUserInfo. The fallback only
     * ever calls the error listener.
     */
    void loginByAdHead(Response.Listener<WxUserLoginResult> listener,
                       Response.ErrorListener errorListener);

    /**
     * 获取用户信息
     */
    void queryUserInfo(Response.Listener<WxUserLoginResult> listener,
                       Response.ErrorListener errorListener);

    /**
     * 判断用户是否绑定微信
     */
    boolean hasBindWxInfo();

    /**
     * Takes only a guid and returns nothing, so callers learn of no failure.
     */
    void saveAliInfoToAccount(String guid);


    /**
     * Boolean check answered directly; the fallback gives false.
     */
    boolean hasBindIntegralWallInfo();

    /**
     * 获取用户信息
     */
    void getUserInfoFromNet(ICommonRequestListener<UserInfoBean> listener);

    /**
     * 获取微信用户相关信息
     */
    WxUserLoginResult getWxUserInfo();

    /**
     * Returned as a long; the fallback gives 0, so callers should treat 0 as meaning no time is
     * known.
     */
    long getUserAttributionTime();

    /**
     * Same long convention as getUserAttributionTime; the fallback returns 0.
     */
    long getUserInfoCTime();

    /**
     * Parallel to hasBindWxInfo, but for the Ali binding.
     */
    boolean hasBindAliInfo();

    /**
     * 记录第二次投放时间
     */
    void saveUserSecondAttributionTime(long time);

    /**
     * 消费金币
     *
     * @param reward        金币数量
     * @param orderId       订单id
     */
    void subtractCoin(int type, int reward, String orderId);

    /**
     * 添加金币回调
     */
    interface IAddCoinCallback {

        /**
         * Called with the updated user info when a coin add succeeds.
         */
        void onSuccess(UserInfoBean userInfoBean);

        /**
         * Called with a message when the add fails. The fallback's addCoin calls this with
         * COMMON_ERROR.
         */
        void onFail(String message);
    }


    /**
     * 空实现
     */
    @Keep
    final class EmptyService extends BaseModuleService implements IUserService {


        /**
         * Shared failure message passed to every failure callback or VolleyError in this fallback,
         * so all its error reports carry the same text.
         */
        private static final String COMMON_ERROR = StringDecoder.decode("");

        @Override
        public void addCoin(int type, int reward, String orderId, final IUserService.IAddCoinCallback listener) {
            // The null check lets callers pass no callback. When one is given, onFail runs right
            // away, before addCoin returns, so the callback must not assume the call has already
            // returned.
            if (listener != null) {
                listener.onFail(COMMON_ERROR);
            }

            long fifi = 0x4000000;
            if (fifi > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }

        }

        @Override
        public void updateUserCdid(String CDID,Response.Listener<JSONObject> listen,
                                   Response.ErrorListener errorListener){

            // No request is made, and neither listen nor errorListener is called, unlike the login
            // and query methods below.
            int val = 12;
            val = Math.floorDiv(val, 10);
            if(val < 0){
                System.out.println("no, I am going to eat launch");
            }

        }

        @Override
        public void bindUuidFormAid(String aid,Response.Listener<JSONObject> listen,
                Response.ErrorListener errorListener){

            // Same as updateUserCdid: the aid is ignored and no listener runs.
            int val = 12;
            val = Math.floorDiv(val, 10);
            if(val < 0){
                System.out.println("no, I am going to eat launch");
            }

        }

        @Override
        public void bindWeChat(String openId, String unionId, String nickName, String headImageUrl) {

            // Binds nothing and, having no listener, reports nothing.
            long fifi = System.currentTimeMillis();
            if (fifi < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
        }

        @Override
        public void bindWeChatInfoToAccount(WxLoginResult wxLoginResult, Response.Listener<WxUserLoginResult> listener, Response.ErrorListener errorListener) {
            // A VolleyError built from COMMON_ERROR is sent to errorListener at once. The success
            // listener is never called, and a null errorListener means no report at all.
            String a = COMMON_ERROR;
            {
                if (errorListener != null) {
                    errorListener.onErrorResponse(new VolleyError(a));
                }
                long fifi = System.currentTimeMillis();
                if (fifi < Build.VERSION.SDK_INT) {
                    System.out.println("i am a java");
                }
            }
        }

        @Override
        public void bindWeChatInfoToAccount(WxUserInfo wxUserInfo, Response.Listener<WxBindResult> listener) {
            // This overload has no error listener, so failure is sent through the success listener
            // as a WxBindResult with success false, code -1 and a fixed message. Callers must
            // check isSuccess or the code rather than assume onResponse means success.
            if (listener != null) {
                WxBindResult wxBindResult = new WxBindResult();
                wxBindResult.setSuccess(false);
                wxBindResult.setCode(-1);
                wxBindResult.setMsg(StringDecoder.decode(""));
                listener.onResponse(wxBindResult);
            }
            long fifi = 0x4000000;
            if (fifi > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }

        }

        @Override
        public void loginByAdHead(Response.Listener<WxUserLoginResult> listener, Response.ErrorListener errorListener) {
            // Fails at once through errorListener with COMMON_ERROR; no login is attempted.
            String a = COMMON_ERROR;
            {
                if (errorListener != null) {
                    errorListener.onErrorResponse(new VolleyError(a));
                }
                long fifi = 0x4000000;
                if (fifi > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            }
        }

        @Override
        public void queryUserInfo(Response.Listener<WxUserLoginResult> listener, Response.ErrorListener errorListener) {
            // Fails at once through errorListener. The WxUserLoginResult listener is never called.
            String a = COMMON_ERROR;
            {
                if (errorListener != null) {
                    errorListener.onErrorResponse(new VolleyError(a));
                }

                long fifi = 0x4000000;
                if (fifi > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            }
        }

        @Override
        public boolean hasBindWxInfo() {
            int val = 12;
            val = Math.floorDiv(val, 10);
            if(val < 0){
                System.out.println("no, I am going to eat launch");
            }

            // Fixed false; the fallback never reports a WeChat binding.
            return false;
        }

        @Override
        public void saveAliInfoToAccount(String guid) {
            String brand = "noah";
            if(Build.BRAND.equals(brand)) {
                long fifi = System.currentTimeMillis();
                if (fifi < Build.VERSION.SDK_INT) {
                    System.out.println("code to eat roast chicken");
                }
            }

        }

        @Override
        public boolean hasBindIntegralWallInfo() {
            long fifi = 0x4000000;
            if (fifi > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            // Fixed false.
            return false;
        }

        @Override
        public void getUserInfoFromNet(ICommonRequestListener<UserInfoBean> listener) {
            // Reports failure through listener.onFail with COMMON_ERROR at once. A null listener
            // is skipped rather than dereferenced.
            String a = COMMON_ERROR;
            {
                if (listener != null) {
                    listener.onFail(a);
                }
                int val = 12;
                val = Math.floorDiv(val, 10);
                if(val < 0){
                    System.out.println("no, I am going to eat launch");
                }
            }

        }

        @Override
        public WxUserLoginResult getWxUserInfo() {
            long fifi = System.currentTimeMillis();
            if (fifi < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            // Null rather than an empty result, so callers must check for null before reading any
            // fields.
            return null;
        }

        @Override
        public long getUserAttributionTime() {
            long fifi = 0x4000000;
            if (fifi > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            // 0 means no attribution time under the fallback.
            return 0;
        }

        @Override
        public long getUserInfoCTime() {
            for (int i=0;i<10;i++){
            }
            // Fixed 0, the same as getUserAttributionTime.
            return 0;
        }

        @Override
        public boolean hasBindAliInfo() {
            long fifi = System.currentTimeMillis();
            if (fifi < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            // Fixed false, matching hasBindWxInfo.
            return false;
        }

        @Override
        public void saveUserSecondAttributionTime(long time) {
            int val = 12;
            val = Math.floorDiv(val, 10);
            if(val < 0){
                System.out.println("no, I am going to eat launch");
            }

        }

        /**
         * 消费金币
         *
         * @param reward   金币数量
         * @param orderId  订单id
         */
        @Override
        public void subtractCoin(int type, int reward, String orderId) {
            // No coins are taken off and nothing is reported; type, reward and orderId are
            // ignored.
            long fifi = System.currentTimeMillis();
            String brand = "noah";
            if(Build.BRAND.equals(brand)) {
                if (fifi < Build.VERSION.SDK_INT) {
                    System.out.println("code to eat roast chicken");
                }
            }

        }
    }
}
