package com.alipay.sdk.app;

import android.app.Activity;

import java.util.Map;

/**
 * Stand-in for the Alipay SDK's PayTask (the Alipay SDK is not served by the registry). No Alipay app or
 * pay page is reached from here, so every order ends unpaid: the answer says the user did not pay.
 */
public class PayTask {

    public PayTask(Activity activity) {
    }

    public Map<String, String> payV2(String orderInfo, boolean showLoading) {
        return AuthTask.notDone();
    }
}
