/*
 * Entry point that starts the SDK once. init claims the initialized flag, then on the worker
 * thread loads the saved config from the database and starts the authorized id state. getInstance
 * refuses to return the singleton before init has run. getAuthorizedInstance refuses until the
 * permission owner shows no pending dialog and an authorized state.
 */
package com.zx.http;

import android.content.Context;

import com.quavafen.callshow.StringDecoder;
import com.zx.module.annotation.Java2C;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 服务类对象
 */
public class SdkCore {

    public static final AtomicBoolean initialized = new AtomicBoolean(false);

    public static IdState getAuthorizedInstance() {
        PermissionTaskOwner owner = PermissionTaskOwner.Holder.instance;
        if (owner.needsDialog())
            throw new RuntimeException(StringDecoder.decode(""));
        if (!owner.isAuthorized())
            throw new RuntimeException(StringDecoder.decode(""));

        return IdState.Holder.instance;
    }


    public static final SdkCore getInstance() {
        if (!initialized.get()) {
            throw new IllegalStateException(StringDecoder.decode(""));
        }
        return SdkCore.Holder.instance;
    }


    public static void init(final Context context) {
        try {
            // getAndSet makes every init call after the first return at once, even concurrent
            // ones; the flag is set before loading finishes, so getInstance already succeeds while
            // loading is still running.
            if (initialized.getAndSet(true)) {
                return;
            }

            ExecutorHolder holder = ExecutorHolder.Holder.instance;

            holder.workerExecutor.execute(new Runnable() {
                @Override
                public void run() {
                    try {
                        SdkConfig2.loadFromDatabase(context);

                    } catch (Throwable e) {
                        ErrorReporter.report(e, TextBuilders.newStringBuilder(StringDecoder.decode("")));
                        // Clearing the flag after a failed load lets a later init try again.
                        initialized.set(false);
                        return;
                    }

                    try {
                        // When authorization is missing, getAuthorizedInstance throws and the
                        // empty catch drops it, so start is skipped without any report.
                        SdkCore.getAuthorizedInstance().start();
                    } catch (Throwable e) {
                    }
                }
            });
        } catch (Throwable e) {
            initialized.set(false);

            Logger2.logDebug(StringDecoder.decode("") + e);
        }
    }

    @Java2C.Method2C
    public native String a(String str, String str2) throws Throwable;


    public static final class Holder {
        public static final SdkCore instance = new SdkCore();
    }
}
