/*
 * Resolves the device OAID once per process through a singleton, picking one of two fetch paths
 * and caching the result in shared preferences. fetchOaid is the entry point: it serves a cached
 * id at once, or starts a reported request whose outcome goes through reportResult and applyOaid.
 * Silent requests from requestOaidIfNeeded only refresh the cache and never report or run the
 * caller's action. The static requestStartTime marks a reported request in flight and is cleared
 * when its result is reported.
 */
package com.xm.ark.adcore.oaid;

import android.content.Context;
import android.os.Build;
import android.os.SystemClock;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.core.SceneAdParams;
import com.xm.ark.adcore.core.AdCoreManager;
import com.xm.ark.base.utils.MiitHelper;
import com.xm.ark.base.utils.device.Machine;
import com.xm.ark.base.utils.sp.SharePrefenceUtils;
import com.xm.ark.deviceActivate.DeviceActivator;
import com.xm.ark.sensorsdata.SensorsDataTracker;

import org.json.JSONException;
import org.json.JSONObject;

public class OaidHelper {

    /**
     * -1 means no reported request is running; otherwise it holds the elapsedRealtime start, used
     * both as a guard in fetchOaid and to compute cost.
     */
    static long requestStartTime = -1;
    SharePrefenceUtils prefs;
    /**
     * Both flags are persisted, so they survive restarts and are restored by the constructor.
     */
    private boolean reported, needRetry;
    String oaid;
    /**
     * Limits the silent background refresh to one per instance.
     */
    private boolean oaidRequested = false;

    public OaidHelper(Context ctx) {
        prefs = new SharePrefenceUtils(ctx, StringDecoder.decode(""));
        oaid = prefs.getString(StringDecoder.decode(""));
        reported = prefs.getBoolean(StringDecoder.decode(""), false);
        needRetry = prefs.getBoolean(StringDecoder.decode(""), false);
    }

    private volatile static OaidHelper instance;
    /**
     * Double-checked locking on a volatile field; the context is used only by the call that
     * creates the instance.
     */
    public static OaidHelper getInstance(Context ctx) {
        if (instance == null) {
            synchronized (OaidHelper.class) {
                if (instance == null) {
                    instance = new OaidHelper(ctx);
                }
            }
        }
        return instance;
    }

    /**
     * Only reported (non-silent) requests reach here; 200 means success and any other code is a
     * failure reason.
     */
    final void reportResult(Context context, int code, String oaid) {
        // Read before requestStartTime is reset, so the cost covers the whole request.
        long cost = SystemClock.elapsedRealtime() - requestStartTime;
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        // Reset even when already reported, so a later fetchOaid can start a new request.
        requestStartTime = -1;
        // The tracking event is sent only once ever, and because of this early return needRetry
        // can only be set on that same first call.
        if (reported) {
            return;
        }
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(StringDecoder.decode(""), cost);
            jsonObject.put(StringDecoder.decode(""), code == 200);
            if (code != 200) {
                String reason = StringDecoder.decode("");
                // Codes not listed, such as -1 from the fetcher, keep the default reason.
                switch (code) {
                    case 1008611:
                        reason = StringDecoder.decode("");
                        break;
                    case 1008612:
                        reason = StringDecoder.decode("");
                        break;
                    case 1008613:
                        reason = StringDecoder.decode("");
                        break;
                    case 1008615:
                        reason = StringDecoder.decode("");
                        break;
                    case 500:
                        reason = StringDecoder.decode("");
                        break;
                }
                jsonObject.put(StringDecoder.decode(""), reason);
            } else {
                jsonObject.put(StringDecoder.decode(""), oaid);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        SensorsDataTracker.getInstance().track(StringDecoder.decode(""), jsonObject);
        prefs.putBoolean(StringDecoder.decode(""), true);
        reported = true;

        // A timeout (500) while the network is up marks the device for the retry branch in
        // fetchOaid.
        if (code == 500 && Machine.isNetworkOK(context)) {
            needRetry = true;
            prefs.putBoolean(StringDecoder.decode(""), true);
        }
    }

    private void requestOaid(final Context ctx, final boolean silent, final Runnable applyAction) {
        SceneAdParams sceneAdParams = AdCoreManager.getSceneAdParams();
        // With no app key, the MIIT helper is used, except on two manufacturers matched by name,
        // which fail at once with 1008611.
        if (sceneAdParams == null || TextUtils.isEmpty(sceneAdParams.getShuMengAppKey())) {
            String manuf = Build.MANUFACTURER == null ? StringDecoder.decode("") : Build.MANUFACTURER.trim();
            if (StringDecoder.decode("").equalsIgnoreCase(manuf) || StringDecoder.decode("").equalsIgnoreCase(manuf)) {
                if (!silent) {
                    reportResult(ctx, 1008611, "");
                    DeviceActivator.getInstance().activateOnMainThread(4);
                }
                return;
            }
            new MiitHelper(new MiitHelper.AppIdsUpdater() {
                @Override
                public void OnError(int code) {
                    // A silent request ignores failures.
                    if (!silent) {
                        reportResult(ctx, code, "");
                        DeviceActivator.getInstance().activateOnMainThread(4);
                    }
                }

                @Override
                public void OnOAIDAvalid(@NonNull String oaidFromMIBrand) {
                    // Silent success only updates the cache, field and AdCoreManager; reported
                    // success also reports the id and runs applyAction.
                    if (silent) {
                        AdCoreManager.setOaid(oaidFromMIBrand);
                        oaid = oaidFromMIBrand;
                        prefs.putString(StringDecoder.decode(""), oaidFromMIBrand);
                    } else {
                        reportResult(ctx, 200, oaidFromMIBrand);
                        applyOaid(oaidFromMIBrand, applyAction);
                    }
                }
            }).getDeviceIds(ctx);
        } else {
            new ShuzilmOaidFetcher(new ShuzilmOaidFetcher.ResultCallback() {
                @Override
                public void onResult(int code) {
                    if (!silent) {
                        reportResult(ctx, code, "");
                        DeviceActivator.getInstance().activateOnMainThread(4);
                    }
                }

                @Override
                public void onSuccess(String oaidFromShuzilm) {
                    if (silent) {
                        AdCoreManager.setOaid(oaidFromShuzilm);
                        oaid = oaidFromShuzilm;
                        prefs.putString(StringDecoder.decode(""), oaidFromShuzilm);
                    } else {
                        reportResult(ctx, 200, oaidFromShuzilm);
                        applyOaid(oaidFromShuzilm, applyAction);
                    }
                }
            }).start(ctx, sceneAdParams.getShuMengAppKey());
        }
    }

    private void requestOaidIfNeeded(Context context) {
        if (oaidRequested) {
            return;
        }
        oaidRequested = true;
        requestOaid(context, true, null);
    }

    /**
     * Publishes the id, runs the caller's action, persists it, then signals activation with 3;
     * failure paths signal 4 instead.
     */
    final void applyOaid(String oaid, Runnable applyAction) {
        AdCoreManager.setOaid(oaid);
        if (applyAction != null) {
            applyAction.run();
        }
        prefs.putString(StringDecoder.decode(""), oaid);
        DeviceActivator.getInstance().activateOnMainThread(3);

    }

    public void fetchOaid(Context context, Runnable applyAction) {
        // A cached id is applied immediately, then refreshed silently in the background.
        if (!TextUtils.isEmpty(oaid)) {
            StringDecoder.decode("");
            StringDecoder.decode("");
            applyOaid(oaid, applyAction);
            requestOaidIfNeeded(context);
            return;
        }
        // After a recorded timeout the caller's action is not run; activation is signalled as
        // failed and a silent fetch is attempted.
        if (needRetry) {
            StringDecoder.decode("");
            StringDecoder.decode("");
            DeviceActivator.getInstance().activateOnMainThread(4);
            requestOaidIfNeeded(context);
            return;
        }
        // A second caller arriving meanwhile has its applyAction dropped.
        if (requestStartTime != -1) {
            // a request is already in progress
            return;
        }
        requestStartTime = SystemClock.elapsedRealtime();
        requestOaid(context, false, applyAction);

    }

}
