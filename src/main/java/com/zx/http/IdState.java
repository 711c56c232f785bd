package com.zx.http;

import android.content.Context;

import com.quavafen.callshow.StringDecoder;
import com.zx.module.base.Callback;
import com.zx.sdk.api.SAIDCallback;

import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

/** The SDK's device-id job, run once the user has consented (see {@link SdkCore#getAuthorizedInstance()}). */
public class IdState {
    public final IdChangeNotifier notifier = new IdChangeNotifier();

    public static final class Holder {
        public static final IdState instance = new IdState();
    }

    /**
     * Reads the vendor OAID (through the supplier that {@link OaidManager} chose for this maker) and the MediaDrm
     * device id into {@link TimestampedId}, then reports the device to the server.
     */
    public void start() {
        Context context = SdkConfig2.appContext;
        String oaid = "";
        OaidManager.IdSupplier2 supplier = OaidManager.supplier;
        try {
            if (supplier != null && supplier.isInstalled(context) && supplier.isSupported(context)) {
                String id = supplier.getOaid(context);
                oaid = id == null ? "" : id;
            }
        } catch (Throwable e) {
            Logger3.logThrowable(e);
        }
        final String vendorId = oaid;
        new DrmDeviceIdTask(new Callback() {
            @Override
            public void callback(String deviceId) {
                TimestampedId record = TimestampedId.Holder.INSTANCE;
                record.id = deviceId;
                record.timestamp = System.currentTimeMillis();
                record.extra = vendorId;
            }
        }).run();
        try {
            ConfigSyncer2.reportDeviceInfo();
        } catch (Throwable e) {
            ErrorReporter.report(e, TextBuilders.newStringBuilder(StringDecoder.decode("")));
        }
    }

    /** Runs {@link #start()} again after the given number of seconds. */
    public void schedule(long delaySeconds) {
        ExecutorHolder.Holder.instance.scheduledExecutor.schedule(new Runnable() {
            @Override
            public void run() {
                start();
            }
        }, delaySeconds, TimeUnit.SECONDS);
    }

    /** Asks for the app's SAID through the native library. */
    public void fetchSaid(String packageName, String appName, String versionCode, String sign, String timestamp,
                          String uuid, SAIDCallback callback) throws Throwable {
        JSONObject request = new JSONObject();
        request.put(StringDecoder.decode(""), packageName);
        request.put(StringDecoder.decode(""), appName);
        request.put(StringDecoder.decode(""), versionCode);
        request.put(StringDecoder.decode(""), sign);
        request.put(StringDecoder.decode(""), timestamp);
        request.put(StringDecoder.decode(""), uuid);
        String said = SdkCore.Holder.instance.a(StringDecoder.decode(""), request.toString());
        callback.onSuccess(said);
    }
}
