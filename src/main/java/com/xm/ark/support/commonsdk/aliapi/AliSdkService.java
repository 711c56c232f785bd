/*
 * Implements the Alipay module service: login authorization, payment, and opening a URI through an
 * intent. Login first checks whether the user already has Alipay info bound. If not, it asks the
 * server for a signed auth string, runs Alipay's AuthTask on a background thread, and posts the
 * outcome to the UI thread through AliSdkService$2 or AliSdkService$3, which go on to bind the
 * account. Each step is reported as an event to the scene-ad service through aliLoginTrack or
 * bindingAliUserIdTrack. init must run before login or uploadFailResult, since it creates the
 * network controller they use.
 */
package com.xm.ark.support.commonsdk.aliapi;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.Keep;

import com.alipay.sdk.app.AuthTask;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.core.AdCoreManager;
import com.xm.ark.base.beans.ali.AliLoginResult;
import com.xm.ark.base.beans.ali.IAliCallback;
import com.xm.ark.base.beans.ali.IAliPayCallBack;
import com.xm.ark.base.services.IAliSdkService;
import com.xm.ark.base.services.IModuleSceneAdService;
import com.xm.ark.base.services.IUserService;
import com.xm.ark.base.services.ModuleService;
import com.xm.ark.base.services.base.BaseModuleService;
import com.xm.ark.base.utils.device.AppUtils;
import com.xm.ark.base.utils.thread.CommonCachedExecutors;
import com.xm.ark.base.utils.thread.ThreadUtils;
import com.xm.ark.support.commonsdk.aliapi.util.CompressorUtils;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

@Keep
public class AliSdkService extends BaseModuleService implements IAliSdkService {

    /**
     * Created in init and null until then; getAiLoginSign and uploadFailResult dereference it.
     */
    AliLoginNetController aliLoginNetController;
    private static final String TAG = StringDecoder.decode("");
    /**
     * Time in ms of the last accepted sign request; 0 means none yet, so the first call is never
     * debounced.
     */
    private long aiLoginTime;

    @Override
    public void callAliLoginAuthorize(Activity context, boolean callResultCompression, IAliCallback iAIDLogin) {
        // hasBindAliInfo is checked before any network work, so an already bound user gets an
        // immediate success.
        IUserService iUserService = ModuleService.getService(IUserService.class);

        if (iUserService.hasBindAliInfo()) {
            //已经绑定过了ali,给iAIDLogin返回下
            bindingAliUserIdTrack(true, StringDecoder.decode(""), iUserService.getWxUserInfo().getAliUserId(), null);
            // The result carries only the Alipay user id already stored with the user info; other
            // fields stay unset.
            AliLoginResult aliLoginResult = new AliLoginResult();
            aliLoginResult.setAliUserId(iUserService.getWxUserInfo().getAliUserId());
            iAIDLogin.onLoginSuccessful(aliLoginResult);
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return;
        }
        // Otherwise a fresh authorization starts, and its result reaches iAIDLogin later,
        // asynchronously.
        getAiLoginSign(context, callResultCompression, iAIDLogin);
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    @Override
    public void init(Application application) {
        super.init(application);
        aliLoginNetController = new AliLoginNetController(mApplication);
    }


    /**
     * 请求服务端生成的登录签名
     */
    private void getAiLoginSign(Activity context, boolean callResultCompression, IAliCallback iWxLogin) {
        // 1秒内的重复请求直接忽略
        if (aiLoginTime != 0 && System.currentTimeMillis() - aiLoginTime < 1000) {
            StringDecoder.decode("");
            if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
            // A repeated call is dropped without answering its callback. Example: a previous
            // request at 10 000 ms and a new one at 10 600 ms gives 600 < 1000, so the method
            // returns.
            return;
        }
        // The timestamp is set before the request is sent, so the one-second window counts from
        // the start of the last request, not from its completion.
        aiLoginTime = System.currentTimeMillis();
        aliLoginNetController.getAiLoginSign((response) -> {
            try {
                if (response != null && (response.has(StringDecoder.decode("")))) {
                    // The server's sign value is decompressed before use; a response without that
                    // field goes to loginSignFailure instead.
                    String loginSign = CompressorUtils.decompress(response.getString(StringDecoder.decode("")));
                    // If the decompressed sign lacks a decoded marker, one of two decoded suffixes
                    // is appended, chosen by callResultCompression, before the sign is used as the
                    // auth token.
                    if (!loginSign.contains(StringDecoder.decode(""))) {
                        if (callResultCompression) {
                            loginSign += StringDecoder.decode("");
                        } else {
                            loginSign += StringDecoder.decode("");
                        }
                    }
                    aliLogin(context, loginSign, iWxLogin);
                } else {
                    loginSignFailure(StringDecoder.decode(""), iWxLogin);
                }
            } catch (JSONException e) {
                e.printStackTrace();
                // A JSONException from reading the response is reported through the same failure
                // path as a missing field.
                loginSignFailure(StringDecoder.decode(""), iWxLogin);
            }
            if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
        }, (error) -> {
            // Network errors from the sign request also end in loginSignFailure.
            loginSignFailure(StringDecoder.decode(""), iWxLogin);
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
        });
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    @Override
    public void subscribe(Context context, String url) {
        Uri uri = Uri.parse(url);
        final Intent intent = new Intent(StringDecoder.decode(""), uri);
        // FLAG_ACTIVITY_NEW_TASK lets startActivity work from a non-Activity context such as the
        // Application.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }


    /**
     * 获取登录签名失败
     */
    private void loginSignFailure(String wxLoginResultMsg, IAliCallback iWxLogin) {
        // The callback is told first, then the failure is tracked as state 3 with no user ids.
        iWxLogin.onLoginFailure(wxLoginResultMsg);
        aliLoginTrack(3, wxLoginResultMsg, null, null);
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }


    private void aliLogin(final Activity context, final String token, final IAliCallback iWxLogin) {
        // AuthTask.authV2 blocks until the Alipay flow returns, so it runs on a pooled background
        // thread and its result is posted back to the UI thread.
        CommonCachedExecutors.runInThread(() -> {
            try {
                // If the decoded class name cannot be loaded, ClassNotFoundException skips
                // AuthTask, and AliSdkService$3 reports the failure.
                Class.forName(StringDecoder.decode(""));
                // State 1 is tracked with one of two decoded messages, depending on whether the
                // Alipay app is installed.
                if (AppUtils.isInstallAlipay(context.getApplicationContext())) {
                    aliLoginTrack(1, StringDecoder.decode(""), null, null);
                } else {
                    aliLoginTrack(1, StringDecoder.decode(""), null, null);
                }
                Map<String, String> authResultMap = new AuthTask(context).authV2(token, true);
                ThreadUtils.runInUIThread(new AliSdkService$2(this, authResultMap, iWxLogin));
            } catch (ClassNotFoundException e) {
                ThreadUtils.runInUIThread(new AliSdkService$3(this, iWxLogin));
            }
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
        });
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * 支付宝登录各个环节请求回调统计
     */
    final void aliLoginTrack(int state, String errMsg, String oldAliUserId, String aliUserId) {
        // Builds one tracking event, with state 1 before auth, 2 after a successful auth and 3 on
        // failure as the callers use it. The event holds the message and a fixed decoded entry,
        // and each id only when it is non-empty.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(StringDecoder.decode(""), state);
            jsonObject.put(StringDecoder.decode(""), errMsg);
            jsonObject.put(StringDecoder.decode(""), StringDecoder.decode(""));
            if (!TextUtils.isEmpty(oldAliUserId)) {
                jsonObject.put(StringDecoder.decode(""), oldAliUserId);
            }
            if (!TextUtils.isEmpty(aliUserId)) {
                jsonObject.put(StringDecoder.decode(""), aliUserId);
            }
        } catch (JSONException e) {
            // A put failure only prints the stack trace; the event is still sent with whatever
            // entries were added before it.
            e.printStackTrace();
        }
        ModuleService.getService(IModuleSceneAdService.class).trackEvent(StringDecoder.decode(""), jsonObject);
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }


    /**
     * binding过程，网络请求回调统计
     */
    final void bindingAliUserIdTrack(boolean isBindSuccessful, String message, String wxUserId, String aliUserId) {
        // Follows the same pattern for bind events: the success flag and message are always put,
        // and each id only when non-empty.
        JSONObject jsonObject = new JSONObject();

        try {
            jsonObject.put(StringDecoder.decode(""), isBindSuccessful);
            jsonObject.put(StringDecoder.decode(""), message);
            if (!TextUtils.isEmpty(wxUserId)) {
                jsonObject.put(StringDecoder.decode(""), wxUserId);
            }
            if (!TextUtils.isEmpty(aliUserId)) {
                jsonObject.put(StringDecoder.decode(""), aliUserId);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        ModuleService.getService(IModuleSceneAdService.class).trackEvent(StringDecoder.decode(""), jsonObject);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    final void uploadFailResult(String mResult, String orderId) {
        // A null or empty result skips parsing and the upload.
        if (!TextUtils.isEmpty(mResult)) {
            try {
                JSONObject jsonObject = new JSONObject(mResult);
                // The result must be JSON holding a nested object with a string entry; any missing
                // piece throws JSONException, which is logged and suppresses the upload.
                JSONObject resultObject = jsonObject.getJSONObject(StringDecoder.decode(""));
                String result = resultObject.getString(StringDecoder.decode(""));
                // The raw result is uploaded only when the nested value differs from a decoded
                // value.
                if (!StringDecoder.decode("").equals(result)) {
                    aliLoginNetController.uploadAlipayResult(mResult, orderId);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    @Override
    public void pay(Activity activity, String orderUrl, String orderId, IAliPayCallBack back) {
        // Payment runs entirely on a background thread through AliPayRunnable; pay returns at
        // once, and outcomes arrive through the callback.
        CommonCachedExecutors.runInThread(new AliPayRunnable(this, activity, orderUrl, back, orderId));
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

}
