/*
 * Registers WeChatService and drives it three ways: a direct login call on a device without
 * WeChat, and two answers fed into WXEntryActivity.onResp as WeChat would send them. webLogin does
 * the shared start-up, registers a web login callback and sets WXEntryActivity.tempFrom to 2
 * before each entry-activity test. Results go into a plain list; the token test polls the main
 * looper because its answer comes back only after the token request finishes.
 */
package com.xm.ark.support.commonsdk.wxapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.xm.ark.adcore.core.AdCoreManager;
import com.xm.ark.adcore.core.SceneAdParams;
import com.xm.ark.base.beans.wx.IWxCallback;
import com.xm.ark.base.beans.wx.WxLoginResult;
import com.xm.ark.base.beans.wx.WxUserLoginResult;
import com.xm.ark.base.services.IWeChatService;
import com.xm.ark.base.services.ModuleService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/**
 * WeChat login on a phone without WeChat answers its not-installed code (-1) to the caller, once; WeChat's
 * answer through the entry activity reaches the web page's login callback, and so does a failed token request.
 */
@RunWith(RobolectricTestRunner.class)
public class WeChatLoginTest {

    @Test
    public void loginWithoutWeChatAnswersNotInstalled() {
        Application app = RuntimeEnvironment.getApplication();
        AdCoreManager.init(app, new SceneAdParams());
        ModuleService.register(app, IWeChatService.class, new WeChatService());

        List<WxLoginResult> results = new ArrayList<>();
        IWxCallback callback = new IWxCallback() {
            @Override
            public void onWxLoginAuthorizeResult(WxLoginResult result) {
                results.add(result);
            }

            @Override
            public void loginCallback(WxUserLoginResult result) {
            }
        };
        IWeChatService weChat = ModuleService.getService(IWeChatService.class);
        // The answer arrives during this call, so results is checked without idling any looper.
        weChat.callWxLoginAuthorize(app, 1, callback);

        assertEquals(1, results.size());
        assertEquals(-1, results.get(0).getResultCode());
        assertFalse(results.get(0).isSuccess());
        // the login callback was let go: a later result does not reach it again
        weChat.notifyResult(1, null);
        assertEquals(1, results.size());
    }

    /** Results that reach the web page's login callback, with the entry activity answering for the web (from 2). */
    private static List<WxLoginResult> webLogin() {
        Application app = RuntimeEnvironment.getApplication();
        AdCoreManager.init(app, new SceneAdParams());
        ModuleService.register(app, IWeChatService.class, new WeChatService());
        List<WxLoginResult> results = new ArrayList<>();
        ModuleService.getService(IWeChatService.class).setWebWxLoginCallback(new IWxCallback() {
            @Override
            public void onWxLoginAuthorizeResult(WxLoginResult result) {
                results.add(result);
            }

            @Override
            public void loginCallback(WxUserLoginResult result) {
            }
        });
        // tempFrom is a static field, so it stays 2 for any later test in the same process unless
        // something resets it.
        WXEntryActivity.tempFrom = 2;
        return results;
    }

    @Test
    public void deniedAuthorizationReachesWebCallbackThroughEntryActivity() {
        List<WxLoginResult> results = webLogin();
        // create() alone, without start or resume, is enough for onResp to be called directly.
        WXEntryActivity entry = Robolectric.buildActivity(WXEntryActivity.class).create().get();
        SendAuth.Resp denied = new SendAuth.Resp();
        denied.errCode = BaseResp.ErrCode.ERR_AUTH_DENIED;
        // The denial code is passed through unchanged as the result code.
        entry.onResp(denied);

        assertEquals(1, results.size());
        assertEquals(BaseResp.ErrCode.ERR_AUTH_DENIED, results.get(0).getResultCode());
        // Answering also finishes the entry activity.
        assertTrue(entry.isFinishing());
    }

    @Test
    public void aFailedTokenRequestAnswersTheLoginWithAFailure() throws Exception {
        List<WxLoginResult> results = webLogin();
        WXEntryActivity entry = Robolectric.buildActivity(WXEntryActivity.class).create().get();
        SendAuth.Resp granted = new SendAuth.Resp();
        granted.errCode = BaseResp.ErrCode.ERR_OK;
        // With ERR_OK and a code, onResp answers only after the token request ends.
        granted.code = "code";
        // the token address is hidden, so the request fails
        entry.onResp(granted);
        // Polls up to 100 times with 20 ms sleeps, about two seconds, idling the main looper each
        // round so a result posted to it is delivered; the loop stops as soon as one result
        // arrives.
        for (int i = 0; i < 100 && results.isEmpty(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }

        assertEquals(1, results.size());
        // A failed token request is reported as -1, the same code as the not-installed case.
        assertEquals(-1, results.get(0).getResultCode());
    }
}
