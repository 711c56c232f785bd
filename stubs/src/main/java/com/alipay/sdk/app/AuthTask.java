package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the Alipay SDK's AuthTask (the Alipay SDK is not served by the registry). No Alipay app is
 * reached from here, so no user signs in: the answer says the user cancelled and carries no auth code.
 */
public class AuthTask {

    /** The SDK's status for a flow that the user left undone. */
    static final String USER_CANCELLED = "6001";

    public AuthTask(Activity activity) {
    }

    public Map<String, String> authV2(String authInfo, boolean showLoading) {
        return notDone();
    }

    static Map<String, String> notDone() {
        Map<String, String> answer = new HashMap<>();
        answer.put("resultStatus", USER_CANCELLED);
        answer.put("memo", "Alipay is not on this device");
        answer.put("result", "");
        return answer;
    }
}
