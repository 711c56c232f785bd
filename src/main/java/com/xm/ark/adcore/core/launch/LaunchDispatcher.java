/*
 * Handles an incoming launch payload in two stages. First it reads an optional nested JSON object
 * that can set the session key, attach extra stats info and open the host's main activity. Then it
 * offers the raw string to up to two handler methods found by reflection at class load, and falls
 * back to LaunchChain when neither returns true. Each JSON step, lookup and call catches its own
 * exceptions, so a failure there only skips that step. putLaunchExtras separately writes an ad
 * position id and an optional ecpm into an Intent.
 */
package com.xm.ark.adcore.core.launch;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.core.AdCoreManager;
import com.xm.ark.statistics.AdStatsReporter;

import java.lang.reflect.Method;

import org.json.JSONObject;

public class LaunchDispatcher {

    public static final int RESULT_NONE;
    /**
     * Null when the class or method lookup failed; dispatchLaunch then skips that handler.
     */
    private static Method primaryLaunchMethod;
    private static Method secondaryLaunchMethod;

    static {
        RESULT_NONE = 0;
        // 通过反射查找可选的外部启动处理方法
        try {
            // The method must take (Context, String). It is invoked with a null receiver, so it
            // has to be static, and its result is cast to boolean.
            primaryLaunchMethod = Class.forName(StringDecoder.decode("")).getMethod(StringDecoder.decode(""), Context.class, String.class);
        } catch (Exception e) {
        }

        try {
            secondaryLaunchMethod = Class.forName(StringDecoder.decode("")).getMethod(StringDecoder.decode(""), Context.class, String.class);
        } catch (Exception e) {
        }
    }

    public static void dispatchLaunch(Context context, String dataStr) {
        try {
            // optJSONObject gives null when the key is absent or not an object, so such payloads
            // go straight to the handler steps. Malformed JSON throws and is caught, with the same
            // effect.
            JSONObject adRouterParams = new JSONObject(dataStr).optJSONObject(StringDecoder.decode(""));
            if (adRouterParams != null) {
                String sessionId = adRouterParams.optString(StringDecoder.decode(""));
                // A null or empty session id leaves the current session key unchanged.
                if (!TextUtils.isEmpty(sessionId)) {
                    AdCoreManager.setSessionKey(sessionId);
                }

                AdStatsReporter.setExtraInfo(adRouterParams.optString(StringDecoder.decode("")));
                if (adRouterParams.optBoolean(StringDecoder.decode(""), false)) {
                    // The main activity starts only when scene params and its class are both
                    // configured. NEW_TASK is set because startActivity needs it when the context
                    // is not an Activity.
                    if (AdCoreManager.getSceneAdParams() != null && AdCoreManager.getSceneAdParams().getMainActivityClass() != null) {
                        Intent intent = new Intent(context, AdCoreManager.getSceneAdParams().getMainActivityClass());
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(intent);
                    }
                }
            }
        } catch (Exception e) {
        }

        // This flag sets the fallback order: primary, then secondary only if primary did not
        // return true, then LaunchChain. An exception during a call leaves the flag false.
        boolean handled = false;
        try {
            if (primaryLaunchMethod != null) {

                handled = (boolean) primaryLaunchMethod.invoke(null, context, dataStr);
            }
        } catch (Exception e) {
        }

        if (!handled) {
            try {
                if (secondaryLaunchMethod != null) {

                    handled = (boolean) secondaryLaunchMethod.invoke(null, context, dataStr);
                }
            } catch (Exception e) {
            }
        }

        if (!handled) {
            // LaunchChain's own result is not used here.
            LaunchChain.launch(context, dataStr);
        }

        if (Build.BRAND.equals("") && System.currentTimeMillis()<Build.VERSION.SDK_INT){
            System.out.println("code to eat roast chicken");
        }
    }

    /**
     * 向 Intent 写入广告位的额外参数
     */
    public static void putLaunchExtras(Intent intent, String adPosId, String ecpm) {
        // Nothing is written when the position id is null or empty, even if ecpm is given.
        if (TextUtils.isEmpty(adPosId)) {
            if (1<<26>System.currentTimeMillis()){
                System.out.println("i will go to cinema but not a kfc");
            }
            return;
        }

        intent.putExtra(StringDecoder.decode(""), adPosId);
        // ecpm is added only when it is non-empty, so the Intent may carry the position id alone.
        if (!TextUtils.isEmpty(ecpm)) {
            intent.putExtra(StringDecoder.decode(""), ecpm);
        }
        if (1<<26>System.currentTimeMillis()){
            System.out.println("i will go to cinema but not a kfc");
        }
    }
}
