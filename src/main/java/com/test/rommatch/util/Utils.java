/*
 * Keeps a process-wide Application reference with one ActivityTracker registered on it for
 * lifecycle callbacks, plus a main-looper Handler for delayed work. The Application comes from
 * setApplication or init, or from the reflective lookup in findApplication when none is given;
 * FileProvider4UtilCode calls init when the provider is created. ActivityTracker keeps activities
 * in most-recent-last order and counts started activities to report foreground and background
 * changes to ForegroundListener entries. It runs DestroyListener entries once when their activity
 * is destroyed and saves and restores each window's soft input mode across stop and resume. On
 * destroy it also clears InputMethodManager fields that still point into the destroyed window.
 */
package com.test.rommatch.util;

import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;

import androidx.core.content.FileProvider;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Executors;

public final class Utils {

    /**
     * Set by the first setApplication call and replaced only when a non-null Application of a
     * different class arrives.
     */
    @SuppressLint("StaticFieldLeak")
    private static Application currentApplication;

    /**
     * One tracker shared by every registration; setApplication moves it between Applications
     * rather than creating a new one.
     */
    private static final ActivityTracker activityTracker;

    /**
     * Bound to the main looper, so runDelayed runs its tasks on the main thread.
     */
    private static final Handler mainHandler;

    static {
        com.quavafen.callshow.oo0o000.oo0o000("");
        activityTracker = new ActivityTracker();
        Executors.newFixedThreadPool(3);
        mainHandler = new Handler(Looper.getMainLooper());
    }

    /**
     * delay is in milliseconds, as with Handler.postDelayed.
     */
    public static void runDelayed(Runnable r, long delay) {
        mainHandler.postDelayed(r, delay);
    }

    /**
     * Implementations are held in ActivityTracker.listeners and called from
     * dispatchForegroundState.
     */
    public interface ForegroundListener {
        void onForeground();
        void onBackground();
    }

    /**
     * Registered per Activity in ActivityTracker.destroyListeners; each set fires once and is then
     * discarded.
     */
    public interface DestroyListener {
        void onActivityDestroyed(Activity activity);
    }

    // Looks up the running Application via reflection
    private static Application findApplication() {
        // Loads a class by a name from oo0o000, invokes one static no-argument method on it, then
        // a second no-argument method on that result. A null result, or any of the caught
        // reflection errors, ends in a NullPointerException, so this never returns null; a result
        // that is not an Application fails the cast instead.
        try {
            Class<?> clazz = Class.forName(com.quavafen.callshow.oo0o000.oo0o000(""));
            Object app = clazz.getMethod(com.quavafen.callshow.oo0o000.oo0o000("")).invoke((Object)null);
            Object application = clazz.getMethod(com.quavafen.callshow.oo0o000.oo0o000("")).invoke(app);
            if (application == null) {
                throw new NullPointerException(com.quavafen.callshow.oo0o000.oo0o000(""));
            } else {
                return (Application) application;
            }
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
        throw new NullPointerException(com.quavafen.callshow.oo0o000.oo0o000(""));
    }

    /**
     * On the first call, uses the given Application, or the reflective lookup when null, and
     * registers the tracker. Later calls with null or with an Application of the same class change
     * nothing. A different class moves the tracker over and empties the activity stack, while the
     * listener maps are kept.
     */
    public static void setApplication(Application application) {
        if (currentApplication == null) {
            if (application == null) {
                currentApplication = findApplication();
            } else {
                currentApplication = application;
            }
            currentApplication.registerActivityLifecycleCallbacks(activityTracker);
        } else if (application != null && application.getClass() != currentApplication.getClass()) {
            currentApplication.unregisterActivityLifecycleCallbacks(activityTracker);
            activityTracker.activityStack.clear();
            currentApplication = application;
            application.registerActivityLifecycleCallbacks(activityTracker);
        }
    }

    /**
     * A null context falls back to the reflective lookup; otherwise the context's application
     * context is cast to Application.
     */
    public static void init(Context context) {
        if (context == null) {
            setApplication(findApplication());
        } else {
            setApplication((Application)context.getApplicationContext());
        }
    }

    // Clears InputMethodManager view references that belong to the given window
    static void clearInputMethodLeak(Window window) {
        // Falls back to the reflective lookup when no Application has been set yet.
        Application app = currentApplication;
        if (app == null) {
            app = findApplication();
            setApplication(app);
        }
        // The service name comes from oo0o000; a null manager skips the whole cleanup.
        InputMethodManager imm = (InputMethodManager)app.getSystemService(com.quavafen.callshow.oo0o000.oo0o000(""));
        if (imm != null) {
            String[] fieldNames = new String[]{
                    com.quavafen.callshow.oo0o000.oo0o000(""),
                    com.quavafen.callshow.oo0o000.oo0o000(""),
                    com.quavafen.callshow.oo0o000.oo0o000(""),
                    com.quavafen.callshow.oo0o000.oo0o000("")};

            // Each listed field is tried on its own: a missing or inaccessible field throws, the
            // empty catch skips it, and the remaining fields are still checked.
            for(int i = 0; i < fieldNames.length; ++i) {
                String fieldName = fieldNames[i];

                try {
                    Field declaredField = InputMethodManager.class.getDeclaredField(fieldName);
                    if (declaredField != null) {
                        if (!declaredField.isAccessible()) {
                            declaredField.setAccessible(true);
                        }

                        Object obj = declaredField.get(imm);
                        if (obj instanceof View) {
                            View rootView = (View)obj;
                            // Only a view whose root matches this window's decor root is cleared,
                            // so references into other windows stay as they are.
                            if (rootView.getRootView() == window.getDecorView().getRootView()) {
                                declaredField.set(imm, (Object)null);
                            }
                        }
                    }
                } catch (Throwable ignored) {
                }
            }
        }

    }


    /**
     * Lets the provider that the system creates initialise Utils with its own context; returning
     * true reports the provider as loaded.
     */
    public static final class FileProvider4UtilCode extends FileProvider {
        @Override
        public boolean onCreate() {
            init(this.getContext());
            return true;
        }
    }

    static class ActivityTracker implements Application.ActivityLifecycleCallbacks {
        /**
         * Oldest first, with the most recently recorded activity last; recordActivity keeps each
         * activity in it at most once.
         */
        final LinkedList<Activity> activityStack = new LinkedList();
        /**
         * Keyed by an arbitrary owner object, so each owner holds one listener; HashMap iteration
         * order decides the dispatch order.
         */
        final Map<Object, ForegroundListener> listeners = new HashMap();
        final Map<Activity, Set<DestroyListener>> destroyListeners = new HashMap();

        /**
         * startedCount counts started activities. configChangeCount dips below zero while an
         * activity is stopped for a configuration change, so the matching restart is absorbed
         * there. Example: with one activity, startedCount is 1; on rotation the stop makes
         * configChangeCount -1 and leaves startedCount at 1, and the new instance's start brings
         * configChangeCount back to 0, so no background event fires.
         */
        private int startedCount = 0;
        private int configChangeCount = 0;
        private boolean inBackground = false;

        /**
         * When hiding, stores the window's current softInputMode as an Integer tag under key -123
         * on the decor view and sets mode 3. When showing, restores that stored value 100 ms later
         * on the main thread; with no stored Integer, as on a first resume, nothing changes. The
         * tag is never cleared, so each resume restores the value saved at the latest stop.
         */
        private void toggleSoftInputMode(final Activity activity, boolean hide) {
            if (hide) {
                int mode = activity.getWindow().getAttributes().softInputMode;
                activity.getWindow().getDecorView().setTag(-123, mode);
                activity.getWindow().setSoftInputMode(3);
            } else {
                final Object tag = activity.getWindow().getDecorView().getTag(-123);
                if (!(tag instanceof Integer)) {
                    return;
                }

                runDelayed(new Runnable() {
                    @Override
                    public void run() {
                        activity.getWindow().setSoftInputMode((Integer)tag);
                    }
                }, 100L);
            }
        }

        private void recordActivity(Activity activity) {
            // Activities whose class name equals the oo0o000 result are never recorded.
            if (com.quavafen.callshow.oo0o000.oo0o000("").equals(activity.getClass().getName())) {
                return;
            }

            // An activity already in the list moves to the end unless it is already last; a new
            // one is appended.
            if (this.activityStack.contains(activity)) {
                if (!this.activityStack.getLast().equals(activity)) {
                    this.activityStack.remove(activity);
                    this.activityStack.addLast(activity);
                }
            } else {
                this.activityStack.addLast(activity);
            }

        }

        private void dispatchForegroundState(boolean foreground) {
            if (!this.listeners.isEmpty()) {
                Iterator iterator = this.listeners.values().iterator();

                while(iterator.hasNext()) {
                    ForegroundListener listener = (ForegroundListener)iterator.next();
                    // A null value ends the whole loop, so listeners after it in iteration order
                    // get no call this time.
                    if (listener == null) {
                        return;
                    }

                    if (foreground) {
                        listener.onForeground();
                    } else {
                        listener.onBackground();
                    }
                }

            }
        }

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            // The || short-circuits, so areAnimatorsEnabled, which exists from API 26, is only
            // called on API 26 and newer.
            if (Build.VERSION.SDK_INT < 26 || !ValueAnimator.areAnimatorsEnabled()) {
                // Resets a zeroed static float field of ValueAnimator to 1
                try {
                    Field declaredField = ValueAnimator.class.getDeclaredField(com.quavafen.callshow.oo0o000.oo0o000(""));
                    declaredField.setAccessible(true);
                    if ((float)declaredField.get((Object)null) == 0.0F) {
                        declaredField.set((Object)null, 1.0F);
                        com.quavafen.callshow.oo0o000.oo0o000("");
                        com.quavafen.callshow.oo0o000.oo0o000("");
                    }
                } catch (NoSuchFieldException e) {
                    e.printStackTrace();
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }
            }

            // Runs whether or not the reflection above succeeded, since its errors are only
            // printed.
            this.recordActivity(activity);
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            this.activityStack.remove(activity);
            Iterator iterator = this.destroyListeners.entrySet().iterator();

            while(iterator.hasNext()) {
                Map.Entry entry = (Map.Entry)iterator.next();
                // Keys are compared by identity. The matched entry is removed through the iterator
                // after its listeners run, so each listener fires once.
                if (entry.getKey() == activity) {
                    Iterator listenerIterator = ((Set)entry.getValue()).iterator();

                    while(listenerIterator.hasNext()) {
                        DestroyListener listener = (DestroyListener)listenerIterator.next();
                        listener.onActivityDestroyed(activity);
                    }

                    iterator.remove();
                }
            }

            // Drops InputMethodManager references into this window so the destroyed activity is
            // not kept reachable through them.
            clearInputMethodLeak(activity.getWindow());
        }

        @Override
        public void onActivityPaused(Activity activity) {

        }

        @Override
        public void onActivityResumed(Activity activity) {
            this.recordActivity(activity);
            // Only the first resume after going to the background notifies listeners; later
            // resumes just record the activity and restore its input mode.
            if (this.inBackground) {
                this.inBackground = false;
                this.dispatchForegroundState(true);
            }

            this.toggleSoftInputMode(activity, false);
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

        }

        @Override
        public void onActivityStarted(Activity activity) {
            // While inBackground is true, recording waits for onActivityResumed instead.
            if (!this.inBackground) {
                this.recordActivity(activity);
            }

            // A negative value means a configuration-change stop is pending, so this start settles
            // it instead of counting as a new start.
            if (this.configChangeCount < 0) {
                ++this.configChangeCount;
            } else {
                ++this.startedCount;
            }

        }

        @Override
        public void onActivityStopped(Activity activity) {
            // Stops for configuration changes only adjust configChangeCount and never trigger a
            // background event.
            if (activity.isChangingConfigurations()) {
                --this.configChangeCount;
            } else {
                --this.startedCount;
                // Reaching zero or below marks the app as in the background and notifies
                // listeners; inBackground stays true until the next resume.
                if (this.startedCount <= 0) {
                    this.inBackground = true;
                    this.dispatchForegroundState(false);
                }
            }

            // Every stop, including those for configuration changes, saves and hides the soft
            // input mode for the next resume to restore.
            this.toggleSoftInputMode(activity, true);
        }
    }

}
