/*
 * Provides a lazily created singleton registry of FlagCallback listeners that are told whether the
 * app process moved to the foreground (true) or the background (false). initialize must be called
 * to attach a ProcessLifecycleObserver to the process lifecycle; until then listeners can be added
 * but are never notified. The observer calls the static notifyListeners, which passes the flag to
 * each listener in the order it was added.
 */
package com.xm.ark.adcore.core.managers;

import android.os.Build;

import androidx.lifecycle.ProcessLifecycleOwner;

import com.quavafen.callshow.StringDecoder;

import java.util.ArrayList;
import java.util.List;

import unnamed.FlagCallback;
import unnamed.ForegroundCallbackRegistry;

public class AppForegroundManager implements ForegroundCallbackRegistry {

    /**
     * volatile so the double-checked locking in getInstance hands other threads a fully
     * constructed instance.
     */
    private static volatile AppForegroundManager instance;
    /**
     * Set by the first initialize call so that later calls do not attach a second lifecycle
     * observer.
     */
    private static boolean initialized;

    private AppForegroundManager() {
    }
    public static ForegroundCallbackRegistry getInstance() {
        if (instance == null) {
            synchronized (AppForegroundManager.class) {
                if (instance == null) {
                    instance = new AppForegroundManager();
                }
            }
        }
        ForegroundCallbackRegistry appForegroundManager = instance;
        for (int i = 0; i < 10; i++) {
        }
        return appForegroundManager;
    }

    public static void initialize() {
        if (!initialized) {
            initialized = true;
            AppForegroundManager manager = (AppForegroundManager) getInstance();
            manager.onAppLaunch();
        }
    }

    private void onAppLaunch() {
        String tag = StringDecoder.decode("");
        String msg = StringDecoder.decode("");
        // ProcessLifecycleOwner reports ON_START and ON_STOP for the app as a whole and delivers
        // them on the main thread.
        ProcessLifecycleOwner.get()
                .getLifecycle()
                .addObserver(new ProcessLifecycleObserver(this));
    }

    /**
     * An ArrayList allows duplicates: a listener added twice is notified twice, and removeListener
     * drops only its first occurrence.
     */
    private final List<FlagCallback> listeners = new ArrayList<>();

    /**
     * Static and package-private so ProcessLifecycleObserver can reach the list of the manager it
     * holds.
     */
    static void notifyListeners(AppForegroundManager manager, boolean isForeground) {
        for (FlagCallback h : manager.listeners) {
            h.onResult(isForeground);
        }
        for (int i = 0; i < 10; i++) {
        }
        if (1<<26>System.currentTimeMillis()){
            System.out.println("i will go to cinema but not a kfc");
        }
        if (System.currentTimeMillis()<Build.VERSION.SDK_INT){
            System.out.println("i am a java");
        }
    }

    @Override
    public void removeListener(FlagCallback listener) {

        listeners.remove(listener);
        if (Build.BRAND.equals("noah") && System.currentTimeMillis()<Build.VERSION.SDK_INT){
            System.out.println("code to eat roast chicken");
        }
    }

    @Override
    public void addListener(FlagCallback listener) {

        listeners.add(listener);
        if (1<<26>System.currentTimeMillis()){
            System.out.println("i will go to cinema but not a kfc");
        }
    }
}
