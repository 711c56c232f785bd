package com.xm.ark.support.functions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;

import com.xm.ark.adcore.core.AdCoreManager;
import com.xm.ark.adcore.core.SceneAdParams;
import com.xm.ark.base.beans.wx.IWXPayCallBack;
import com.xm.ark.base.services.IAliSdkService;
import com.xm.ark.base.services.IModuleSceneAdService;
import com.xm.ark.base.services.IWeChatService;
import com.xm.ark.base.services.ModuleSceneAdService;
import com.xm.ark.base.services.ModuleService;
import com.xm.ark.base.services.function.common.CommonResp;
import com.xm.ark.support.commonsdk.aliapi.AliSdkService;
import com.xm.ark.support.commonsdk.wxapi.WeChatService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import static org.robolectric.Shadows.shadowOf;

/**
 * The coin wallet's calls as the app's pages make them through FunctionCoin, with the user service that the start
 * registers: the server's host is hidden, so the balance ends on its failure path (adding coins stops before, at its payload's
 * hidden key); a withdraw first asks the WeChat or
 * Alipay sign-in and stops when it answers not signed in; a purchase paid through WeChat stays unpaid.
 */
@RunWith(RobolectricTestRunner.class)
public class CoinWalletTest {

    private final List<CommonResp> errors = new ArrayList<>();
    private final List<Object> answers = new ArrayList<>();

    @Before
    public void setUp() {
        Application app = RuntimeEnvironment.getApplication();
        AdCoreManager.init(app, new SceneAdParams());
        ModuleService.register(app, IModuleSceneAdService.class, new ModuleSceneAdService());
        ModuleService.register(app, IWeChatService.class, new WeChatService());
        ModuleService.register(app, IAliSdkService.class, new AliSdkService());
    }

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
        assertTrue(condition.getAsBoolean());
    }

    @Test
    public void balanceEndsOnItsFailurePathAndAddStopsAtItsHiddenKey() throws InterruptedException {
        FunctionCoin.getUserCoinInfo("", answers::add, errors::add);
        waitFor(() -> errors.size() == 1);
        // adding coins encrypts its payload with a hidden (empty) key first: the controller stops there
        FunctionCoin.addCoin("", 1, 5, answers::add, errors::add);
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, errors.size());
        assertEquals(0, answers.size());
    }

    @Test
    public void withdrawStopsWhenWeChatOrAlipaySignInAnswersNotSignedIn() throws InterruptedException {
        // WeChat: not installed, so not signed in; the withdraw fails with the sign-in's own (hidden) message
        FunctionCoin.withdrawApplyWithdrawId(1, "", "", answers::add, errors::add);
        waitFor(() -> errors.size() == 1);
        assertEquals("", errors.get(0).getMsg());

        // Alipay: asked from the top page; its sign-in fails, and the withdraw fails with the sign-in's message
        Robolectric.buildActivity(Activity.class).setup();
        FunctionCoin.withdrawApplyWithdrawId(2, "", "", answers::add, errors::add);
        waitFor(() -> errors.size() == 2);
        assertTrue(errors.get(1).getMsg().startsWith("yoig15ej1KOX3Jar1Jyk3JaG0IyI3I2o"));
        assertEquals(0, answers.size());
    }

    @Test
    public void purchasePaidThroughWeChatStaysUnpaid() {
        List<Integer> failures = new ArrayList<>();
        ModuleService.getService(IWeChatService.class).pay(RuntimeEnvironment.getApplication(), "{}",
                new IWXPayCallBack() {
                    @Override
                    public void paySuccess() {
                        answers.add("paid");
                    }

                    @Override
                    public void payFail(int code, String message) {
                        failures.add(code);
                    }
                });
        assertEquals(List.of(2), failures);
        assertEquals(0, answers.size());
    }
}
