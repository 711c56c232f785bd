/*
 * Registers AliSdkService with ModuleService, along with the scene-ad module service, then calls
 * it through the IAliSdkService interface as callers do and records each callback as a string. The
 * payment test makes two passes: one through pay, which ends before the SDK is reached, and one
 * that runs the service's runnable class AliSdkService$1 by hand with a real PayTask result. The
 * login test calls callAliLoginAuthorize and waits for its single callback.
 */
package com.xm.ark.support.commonsdk.aliapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.app.Application;

import com.alipay.sdk.app.PayTask;
import com.obraren.tool.network.LocalServerRule;
import com.xm.ark.adcore.core.AdCoreManager;
import com.xm.ark.adcore.core.SceneAdParams;
import com.xm.ark.base.beans.ali.AliLoginResult;
import com.xm.ark.base.beans.ali.IAliCallback;
import com.xm.ark.base.beans.ali.IAliPayCallBack;
import com.xm.ark.base.services.IAliSdkService;
import com.xm.ark.base.services.IModuleSceneAdService;
import com.xm.ark.base.services.ModuleSceneAdService;
import com.xm.ark.base.services.ModuleService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** Alipay: a payment is paid only when the SDK says so, and a login without an Alipay sign is not signed in. */
@RunWith(RobolectricTestRunner.class)
public class AliSdkServiceTest {

    /**
     * Every callback appends here, so both the count and the content of answers are checked
     * directly.
     */
    private final List<String> answers = new ArrayList<>();
    private Activity activity;

    @Before
    public void setUp() {
        Application app = RuntimeEnvironment.getApplication();
        AdCoreManager.init(app, new SceneAdParams());
        ModuleService.register(app, IModuleSceneAdService.class, new ModuleSceneAdService());
        ModuleService.register(app, IAliSdkService.class, new AliSdkService());
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @Test
    public void paymentStaysUnpaid() throws InterruptedException {
        IAliPayCallBack callBack = new IAliPayCallBack() {
            @Override
            public void paySuccess() {
                answers.add("paid");
            }

            @Override
            public void payFail(int code, String message) {
                answers.add("unpaid " + code);
            }
        };
        // the SDK check's class name is hidden: the order ends before the SDK, unpaid
        ModuleService.getService(IAliSdkService.class).pay(activity, "order", "1", callBack);
        // pay may answer later on another thread, so the test waits until exactly one answer is
        // present.
        LocalServerRule.waitFor(() -> answers.size() == 1);
        assertEquals("unpaid 501", answers.get(0));

        // the SDK's own answer (here: the user did not pay) decides, and it is not paid
        AliSdkService service = (AliSdkService) ModuleService.getService(IAliSdkService.class);
        // payV2 runs on the test thread, and its result map is handed to the runnable with the
        // same callback and the same "1" given to pay; run() then delivers one more answer.
        new AliSdkService$1(service, new PayTask(activity).payV2("order", true), callBack, "1").run();
        // Two answers in total and neither is paid: the answer built from the SDK's result also
        // went to payFail.
        assertEquals(2, answers.size());
        assertFalse(answers.contains("paid"));
    }

    @Test
    public void loginWithoutSignIsNotSignedIn() throws InterruptedException {
        ModuleService.getService(IAliSdkService.class).callAliLoginAuthorize(activity, false, new IAliCallback() {
            @Override
            public void onLoginSuccessful(AliLoginResult result) {
                answers.add("signed in");
            }

            @Override
            public void onLoginFailure(String message) {
                answers.add("not signed in");
            }
        });
        // Waits for exactly one callback, then checks only that first answer.
        LocalServerRule.waitFor(() -> answers.size() == 1);
        assertEquals("not signed in", answers.get(0));
    }
}
