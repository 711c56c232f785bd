/*
 * Starts the app's SDKs and device activation for each process, splitting work between the main
 * process and other processes. init stores the Application and AppDelegate in static fields that
 * every later method reads, so it must run first. In the main process it registers listeners that
 * configure analytics and may call activateIfNeeded, which either waits on a ResultCallback or
 * asks DeviceActivator to prejudge the install and routes the answer to handleActivationResult.
 * Both paths end in finishInit, which drives the delegate's one-time setup sequence guarded by the
 * static finished flag. Several steps are also retried or deferred through tasks posted to
 * background threads.
 */
package unnamed;

import android.app.Application;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;

import com.application.functions.sync.SelfManager;
import com.rn.io.utils.CallbackRegistry;
import com.rn.io.utils.EventReporter;
import com.rn.io.utils.ResultCallback;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.core.AdCoreManager;
import com.xm.ark.base.utils.device.AppUtils;
import com.xm.ark.deviceActivate.DeviceActivateManager;
import com.xm.ark.deviceActivate.DeviceActivator;
import com.xm.ark.deviceActivate.PrejudgeNatureBean;
import com.xm.ark.deviceActivate.PrejudgeNatureListener;
import com.obraren.tool.bucket.AppConfigStore;
import com.obraren.tool.network.response.IResponse;
import com.obraren.tool.statistics.SensorsHelper;
import com.obraren.tool.utils.AndroidUtils;
import com.obraren.tool.utils.FeatureSwitch;
import com.obraren.tool.utils.CommandChecker;
import com.obraren.tool.utils.ThreadUtils2;

import org.json.JSONObject;

public class AppInitializer {

    private static Application appContext;
    private static AppDelegate delegate;
    private static boolean finished;

    public static void init(Application context, AppDelegate appDelegate) {
        appContext = context;
        delegate = appDelegate;

        // The check runs only while the checker reports no match, so once it matches this step is
        // skipped on later launches.
        if (!CommandChecker.isMatched()) {
            CommandChecker.check(FeatureSwitch.isEnabled());
        }
        EventReporter.markStart();
        ThreadUtils2.executeOnThreadPool(CallbackRegistry::onStartup);

        FeatureSwitch.isEnabled();

        String processName = AppUtils.getCurProcessName(appContext);
        // Only the main process, whose name equals the package name, gets the full setup; any
        // other process registers at most one status listener below.
        if (processName.equals(appContext.getPackageName())) {
            CallbackRegistry.addCallback(new InstallReceiverCallback());
            // The ad core is started early, with true, only while no cached value is stored;
            // otherwise it is started later from handleActivationResult with false.
            if (TextUtils.isEmpty(SettingsStore.getCachedValue())) {
                AdCoreManager.init(appContext, true);
            }
            CallbackRegistry.addResultListener(hasNetwork -> {
                // Reporting is on only with consent and when either the cached flag is false or
                // there is no network; for example, flag true and network true gives false
                // whatever the consent.
                boolean reportEnabled = (!SettingsStore.getCachedFlag() || !hasNetwork) && SettingsStore.getConsent();

                SensorsHelper.init(appContext, reportEnabled, FeatureSwitch.isEnabled());

                // The no-argument Handler binds to the looper of the thread running this listener,
                // so that thread must have one; ReportTask then runs 3000 ms after the posted
                // runnable executes.
                new Handler().post(new Runnable() {
                    @Override
                    public void run() {
                        new Handler().postDelayed(ReportTask.INSTANCE, 3000L);
                    }
                });
            });
            delegate.init(appContext, true);
            ThreadUtils2.postInBackgroundDelayed(DelayedTask.INSTANCE, 13000L);

            // Reset before activateIfNeeded so its finished guard does not stop activation on this
            // launch.
            finished = false;
            if (SettingsStore.getOtherFlag()) {
                activateIfNeeded();
            }
        } else if (!TextUtils.isEmpty(SettingsStore.getCachedValue()) && SettingsStore.getConsent()) {
            CallbackRegistry.addResultListener(hasNetwork -> {
                // Status is skipped only when there is network and the cached flag is set; any
                // other combination reaches onStatus.
                if (hasNetwork && SettingsStore.getCachedFlag()) {
                    return;
                }
                delegate.onStatus(appContext);
            });
        }
        // Runs for every process, main or not, ten seconds after init.
        ThreadUtils2.postInBackgroundDelayed(CacheCleaner.INSTANCE, 10000L);
    }

    public static AppDelegate getDelegate() {
        return delegate;
    }

    /**
     * Before finishInit has run, each call registers another listener or starts another prejudge;
     * after it, calls return at once.
     */
    public static void activateIfNeeded() {
        // 已完成初始化则直接返回；有归因渠道时监听结果，否则请求归因预判
        if (finished) {
            return;
        }
        if (!TextUtils.isEmpty(SettingsStore.getCachedValue()) && SettingsStore.getConsent()) {
            EventReporter.reportError(StringDecoder.decode(""),
                    StringDecoder.decode(""));

            CallbackRegistry.addResultListener(new ResultCallback() {
                @Override
                public void onResult(boolean hasNetwork) {
                    if (hasNetwork) {
                        EventReporter.reportError(StringDecoder.decode(""),
                                StringDecoder.decode(""));
                    } else {
                        // Without network the delegate is told boot is complete and finishInit
                        // runs, so later calls to this method return early.
                        EventReporter.reportError(StringDecoder.decode(""),
                                StringDecoder.decode(""));
                        delegate.onBootComplete();
                        finishInit();
                        SettingsStore.getCachedFlag();
                        // The fallback runs on a background thread only when the cached flag is
                        // still false after finishInit.
                        if (!SettingsStore.getCachedFlag()) {
                            ThreadUtils2.runInBackground(new Runnable() {
                                @Override
                                public void run() {
                                    EventReporter.reportError(StringDecoder.decode(""),
                                            StringDecoder.decode(""));
                                    delegate.onFallback(appContext);
                                }
                            });
                        }
                    }
                }
            });
        } else {
            EventReporter.reportError(StringDecoder.decode(""),
                    StringDecoder.decode(""));
            // The global device id is set before the delegate setup and the prejudge request, and
            // only while the feature switch is on.
            if (FeatureSwitch.isEnabled()) {
                AdCoreManager.setGlobalDeviceId(AppIdProvider.getAppId(appContext));
            }
            delegate.onSetup(appContext, true);
            PrejudgeNatureListener listener = AppInitializer::handleActivationResult;
            int initState = AdCoreManager.initState;
            // The answer arrives through handleActivationResult, which may schedule DelayedTask
            // and so lead to another attempt.
            DeviceActivator.getInstance().prejudge(listener, false);

            if (Build.BRAND.equals("")) {
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("code to eat roast chicken");;
                }
            }
        }
    }

    /**
     * Handles three outcomes: no result or no channel sets the flag and retries in five seconds;
     * an unhandled result is settled by its code; every other case only reports the channel and
     * nature flag.
     */
    static void handleActivationResult(PrejudgeNatureBean result) {
        String provider;
        if (result != null && !TextUtils.isEmpty(result.activityChannel)) {
            provider = StringDecoder.decode("");
            StringBuilder message = new StringBuilder();
            message.append(StringDecoder.decode(""));
            AdErrorFormatter.appendField(message, result.activityChannel, "");
            EventReporter.reportError(provider, message.append(result.isNatureChannel).toString());
            // The flag stored here is read again below, so a result with isNatureChannel true
            // skips the ad init and takes the report-only branch.
            SettingsStore.setCachedFlag(result.isNatureChannel);
            if (AppConfigStore.getInstance() != null && !AppConfigStore.getInstance().isBlocked()) {
                int initState = AdCoreManager.initState;
                boolean handled = DeviceActivateManager.getInstance().handlePrejudge(result);
                for (int i = 0; i < 10; i++) {

                }
                if (!handled) {
                    // Only code 200 with the flag false stores the channel, gives consent,
                    // finishes init and requests activation; any other code retries through
                    // DelayedTask after 5000 ms.
                    if (result.code == 200) {
                        if (!SettingsStore.getCachedFlag()) {
                            AdCoreManager.init(appContext, false);

                            EventReporter.reportError(StringDecoder.decode(""),
                                    StringDecoder.decode(""));
                            SettingsStore.setCachedValue(result.activityChannel);
                            SensorsHelper.registerSuperProperty(result.activityChannel);
                            SettingsStore.setConsent(true);
                            // finishInit runs before requestActivate, so the delegate's setup has
                            // finished before the activation request is sent.
                            finishInit();
                            delegate.requestActivate(appContext, true, result.activityChannel, result.isNatureChannel, new IResponse<Object>() {
                                @Override
                                public void onSuccess(Object data) {
                                    SettingsStore.getCachedFlag();
                                }

                                @Override
                                public void onFailure(String code, String message) {
                                }
                            });
                            // The flag is read again after requestActivate; onFallback runs only
                            // if it is still false.
                            if (!SettingsStore.getCachedFlag()) {
                                EventReporter.reportError(StringDecoder.decode(""),
                                        StringDecoder.decode(""));
                                delegate.onFallback(appContext);
                            }
                        } else {
                            EventReporter.reportError(StringDecoder.decode(""),
                                    StringDecoder.decode(""));
                        }
                    } else {
                        EventReporter.reportError(StringDecoder.decode(""),
                                StringDecoder.decode(""));
                        ThreadUtils2.postInBackgroundDelayed(DelayedTask.INSTANCE,
                                5000L);
                    }
                    // Returning here skips the report below, which is reached only when the config
                    // store is absent or blocked or handlePrejudge returned true.
                    return;
                }
            }
            provider = StringDecoder.decode("");
            StringBuilder blockedMessage = new StringBuilder();
            blockedMessage.append(StringDecoder.decode(""));
            AdErrorFormatter.appendField(blockedMessage, result.activityChannel, "");
            EventReporter.reportError(provider, blockedMessage.append(result.isNatureChannel).toString());
        } else {
            // With no usable result the flag is set to true, so a later launch sees it when
            // computing the reporting switch in init.
            SettingsStore.setCachedFlag(true);
            EventReporter.reportError(StringDecoder.decode(""),
                    StringDecoder.decode(""));
            ThreadUtils2.postInBackgroundDelayed(DelayedTask.INSTANCE,
                    5000L);
        }
    }

    /**
     * Does nothing before init has stored both fields. finished is set only after all six calls,
     * so if one of them throws, a later call runs the whole sequence again.
     */
    static void finishInit() {
        if (delegate == null || appContext == null) {
            return;
        }
        if (finished) {
            return;
        }
        delegate.init(appContext, false);
        delegate.onReady();
        SensorsHelper.identifyUser(appContext);
        delegate.onBackground(appContext);
        delegate.onSetup(appContext, false);
        delegate.onStatus(appContext);
        finished = true;
    }

    static String getWakeFrom() {
        String wakeFrom = null;
        // Any Throwable, errors included, is swallowed and null is returned.
        try {
            wakeFrom = SelfManager.getWakeFrom();
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return wakeFrom;
    }

    static void reportLaunchEvent(Intent intent, String wakeFrom) {
        if (appContext == null) {
            return;
        }
        // Tracking happens only while the app is in the background, so the foreground value
        // re-read below normally records false.
        if (AndroidUtils.isAppInForeground(appContext)) {
            return;
        }
        JSONObject json = new JSONObject();
        // If intent is null, intent.toString() throws and the catch swallows it; the remaining
        // fields are skipped but the event is still tracked with what was put so far.
        try {
            json.put(StringDecoder.decode(""),
                    StringDecoder.decode(""));
            json.put(StringDecoder.decode(""), wakeFrom);
            json.put(StringDecoder.decode(""), intent.toString());
            json.put(StringDecoder.decode(""),
                    String.valueOf(AndroidUtils.isAppInForeground(appContext)));
        } catch (Exception ignore) {

        }
        SensorsHelper.track2(StringDecoder.decode(""),
                json);
    }

}
