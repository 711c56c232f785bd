/*
 * Implements the ZXModule entry point around an SdkStarter delegate and a MethodRouter. onCreate
 * creates the starter, schedules its creation work on the worker executor and passes the starter
 * to the router. start schedules a StartTask once, and setMessageListener wraps the host listener
 * onto the starter. invoke and invokeAsync hash the method name and take the first 16 characters
 * as a key. A key found in MethodRouter.methodKeys is called through reflection as a router method
 * named by a prefix plus that key. setMessageListener and start cast the delegate, so onCreate
 * must run before either of them.
 */
package com.zx.http;

import android.content.Context;

import com.quavafen.callshow.StringDecoder;
import com.zx.module.base.Callback;
import com.zx.module.base.Listener;
import com.zx.module.base.ZXModule;
import com.zx.module.context.ContextHolder;
import com.zx.module.exception.ZXModuleInvokeException;
import com.zx.module.exception.ZXModuleOnCreateException;
import com.zx.module.exception.ZXModuleOnDestroyException;
import com.zx.module.exception.ZXModuleStartException;
import com.zx.sdk.common.utils.ZXTask;

import java.lang.reflect.Method;
import java.util.concurrent.atomic.AtomicInteger;

public class CoreModule implements ZXModule {
    /**
     * Assigned in onCreate; setMessageListener and start both dereference it.
     */
    public SdkDelegate delegate;
    public final MethodRouter router = new MethodRouter();

    @Override
    public String getModuleIdentifier() {
        return StringDecoder.decode("");
    }

    @Override
    public String getModuleVersion() {
        return StringDecoder.decode("");
    }

    @Override
    public String invoke(String method, String args) throws ZXModuleInvokeException {
        MethodRouter router = this.router;
        try {
            // The first 16 characters of the hash form the key, so each registered router method
            // is named as the prefix followed by those 16 characters.
            String key = CryptoUtils.hashString(method, StringDecoder.decode("")).substring(0, 16);
            String result;
            if (!MethodRouter.methodKeys.contains(key)) {
                // Code 3 marks an unregistered method name; this result is returned normally
                // rather than thrown.
                result = router.buildResult(method + StringDecoder.decode(""), 3);
            } else {
                // the target method is looked up by name on the router
                String prefix = StringDecoder.decode("");
                Method declaredMethod = MethodRouter.class.getDeclaredMethod(prefix + key, String.class);
                // Lets reflection call router methods that are not public.
                declaredMethod.setAccessible(true);
                // An exception thrown by the target arrives wrapped in InvocationTargetException,
                // whose own message is usually null, so the rethrown message may end in "null".
                result = (String) declaredMethod.invoke(router, args);
            }
            return result;
        } catch (Exception e) {
            Logger3.logThrowable(e);
            throw new ZXModuleInvokeException(StringDecoder.decode("") + method
                    + StringDecoder.decode("") + e.getMessage(), e);
        }
    }

    @Override
    public String invokeAsync(String method, String args, Callback callback) throws ZXModuleInvokeException {
        MethodRouter router = this.router;
        try {
            String key = CryptoUtils.hashString(method, StringDecoder.decode("")).substring(0, 16);
            String result;
            if (!MethodRouter.methodKeys.contains(key)) {
                result = router.buildResult(method + StringDecoder.decode(""), 3);
                // For unknown names the callback receives the error result synchronously, and the
                // same string is also returned.
                callback.callback(result);
            } else {
                Logger3.logInfo(StringDecoder.decode("") + method + StringDecoder.decode("") + args
                        + StringDecoder.decode(""));
                String prefix = StringDecoder.decode("");
                // Looks up a (String, Callback) overload, unlike the one-argument form used by
                // invoke. A key that the router implements only in the other form fails here with
                // NoSuchMethodException.
                Method declaredMethod = MethodRouter.class.getDeclaredMethod(prefix + key, String.class, Callback.class);
                declaredMethod.setAccessible(true);
                result = (String) declaredMethod.invoke(router, args, callback);
            }
            return result;
        } catch (Exception e) {
            Logger3.logError(TextBuilders.newStringBuilder(StringDecoder.decode("")).append(e.getMessage()).toString());
            throw new ZXModuleInvokeException(StringDecoder.decode("") + method
                    + StringDecoder.decode("") + e.getMessage(), e);
        }


    }

    @Override
    public void onCreate(final ContextHolder holder) throws ZXModuleOnCreateException {
        SdkStarter starter = new SdkStarter();
        delegate = starter;
        Context context = (Context) holder.getContext();
        try {
            // The flag is set before the task is queued; the catch clears it again so the starter
            // is not left marked as created after a scheduling failure.
            if (!starter.created.getAndSet(true)) {
                AtomicInteger threadCount = ExecutorHolder.threadCounter;
                ExecutorHolder.Holder.instance.workerExecutor.execute(new SdkCreateTask(starter, context));
            }
        } catch (Throwable t) {
            ErrorReporter.report(t, TextBuilders.newStringBuilder(StringDecoder.decode("")));
            starter.created.set(false);
        }
        // Runs even when scheduling failed, so reflective calls through the router still reach
        // this starter.
        router.delegate = delegate;
    }

    @Override
    public void setMessageListener(final Listener messageListener) {
        SdkStarter starter = (SdkStarter) delegate;
        // Replaces any earlier wrapper, so only the most recently passed host listener receives
        // messages.
        starter.listener = new ListenerWrapper(starter, messageListener);
    }

    @Override
    public void start() throws ZXModuleStartException {
        SdkStarter starter = (SdkStarter) delegate;
        // compareAndSet lets only the first call schedule StartTask; started is not reset in the
        // catch, so later calls do nothing even after a failure.
        if (starter.started.compareAndSet(false, true)) {
            try {
                ZXTask task = new ZXTask(new StartTask(starter), new ListenerHolder(starter));
                AtomicInteger threadCount = ExecutorHolder.threadCounter;
                ExecutorHolder.Holder.instance.workerExecutor.execute(task);
            } catch (Throwable t) {
                Listener listener = starter.listener;
                // A scheduling failure is reported to the host listener as JSON with code 10007
                // and the exception message.
                String message = JsonUtils2.buildJson(10007, t.getMessage());
                listener.onMessage(StringDecoder.decode(""), message);
                ErrorReporter.report(t, new StringBuilder().append(StringDecoder.decode("")));
            }
        }
    }

    /**
     * Empty: destroying the module releases nothing.
     */
    @Override
    public void onDestroy() throws ZXModuleOnDestroyException {

    }
}
