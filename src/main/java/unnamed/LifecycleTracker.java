/*
 * Relays the application's activity lifecycle callbacks to registered listeners and posts a
 * numbered EventBus event for each callback. init resets two preference values only in the process
 * named after the package, then registers one callback object for the whole application. That
 * callback keeps a count of started minus stopped activities in preferences, signals background
 * when the count reaches zero, and signals foreground on a later start that finds a stored flag
 * set. The static listener list is shared by all four dispatch methods.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.quavafen.callshow.StringDecoder;
import com.obraren.tool.core.bus.EventBus;
import com.obraren.tool.utils.AndroidUtils;
import com.obraren.tool.utils.ForegroundUtils;
import com.obraren.tool.utils.PreferenceUtils;

import java.util.concurrent.CopyOnWriteArrayList;

public class LifecycleTracker {

	private static final String launchCountKey = StringDecoder.decode("");
	private static final String launchFlagKey = StringDecoder.decode("");

	public interface LifecycleListener {
		void onCreated(Activity activity);
		void onActivityDestroyed(Activity activity);
		void onForeground(Activity activity);
		void onBackground(Activity activity);
	}

    /**
     * Copy-on-write lets a listener be added while a dispatch loop runs, because each loop walks a
     * snapshot of the list.
     */
    private static CopyOnWriteArrayList<LifecycleListener> listeners = new CopyOnWriteArrayList<>();

	/**
	 * The equals-based contains check skips repeats, so a listener added twice is still notified
	 * once per event.
	 */
	public static void addListener(LifecycleListener listener) {
		if (!listeners.contains(listener)) {
			listeners.add(listener);
		}
	}

    static void dispatchCreated(Activity activity) {
        for (LifecycleListener listener : listeners) {
            // addListener does not reject null, so each dispatch loop skips null entries instead
            // of throwing.
            if (listener != null) {
                listener.onCreated(activity);
            }
        }
    }

    static void dispatchBackground(Activity activity) {
        for (LifecycleListener listener : listeners) {
            if (listener != null) {
                listener.onBackground(activity);
            }
        }
	}

	private static void dispatchForeground(Activity activity) {
		for (LifecycleListener listener : listeners) {
			if (listener != null) {
				listener.onForeground(activity);
			}
		}
	}

	private static void dispatchDestroyed(Activity activity) {
		for (LifecycleListener listener : listeners) {
			if (listener != null) {
				listener.onActivityDestroyed(activity);
			}
		}
	}


	public static void init(Application application) {
		// The reset runs only when the current process name equals the package name, so any other
		// process of the app leaves the stored values alone at startup.
		if (application.getPackageName().equals(AndroidUtils.getCurrentProcessName())) {
			PreferenceUtils.putInt(launchCountKey, 0);
			PreferenceUtils.putBoolean(launchFlagKey, false);
		}
		application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {

		@Override
		public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
			LifecycleTracker.dispatchCreated(activity);
			EventBus.post(StringDecoder.decode(""), 1);
		}

		@Override
		public void onActivityStarted(Activity activity) {
			AppState.setStarted(true);
			EventBus.post(StringDecoder.decode(""), 2);
			// The stored counter is raised and then read back; for example, a first visible
			// activity moves it from 0 to 1, the read-back equals 1, and foreground is set, while
			// a second concurrent start moves it to 2 and skips that call.
			int count = PreferenceUtils.getInt(StringDecoder.decode(""), 0);
			PreferenceUtils.putInt(StringDecoder.decode(""), count + 1);
			if (PreferenceUtils.getInt(StringDecoder.decode(""), 0) == 1) {
				ForegroundUtils.setForeground(true);
			}
			// The flag is cleared before listeners are told, so later starts do not repeat the
			// foreground dispatch until the flag is stored as true again.
			if (PreferenceUtils.getBoolean(StringDecoder.decode(""), false)) {
				PreferenceUtils.putBoolean(StringDecoder.decode(""), false);
				LifecycleTracker.dispatchForeground(activity);
				EventBus.post(StringDecoder.decode(""), 11);
			}
		}

		@Override
		public void onActivityResumed(Activity activity) {
			EventBus.post(StringDecoder.decode(""), 3);
		}

		@Override
		public void onActivityPaused(Activity activity) {
			EventBus.post(StringDecoder.decode(""), 4);
		}

		@Override
		public void onActivityStopped(Activity activity) {
			EventBus.post(StringDecoder.decode(""), 5);
			// With one visible activity the counter drops from 1 to 0 here. Opening a new activity
			// starts it before the old one stops, so the counter goes 1, 2, 1 and no background
			// signal is sent.
			int count = PreferenceUtils.getInt(StringDecoder.decode(""), 0) - 1;
			PreferenceUtils.putInt(StringDecoder.decode(""), count);
			// The flag is rewritten on every stop and stays true only while the counter is zero.
			PreferenceUtils.putBoolean(StringDecoder.decode(""), count == 0);
			if (count == 0) {
				LifecycleTracker.dispatchBackground(activity);
				ForegroundUtils.setForeground(false);//APP发生切出动作
				EventBus.post(StringDecoder.decode(""), 12);
			}
		}

		@Override
		public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

		}

		@Override
		public void onActivityDestroyed(Activity activity) {
			LifecycleTracker.dispatchDestroyed(activity);
			EventBus.post(StringDecoder.decode(""), 6);
		}
	});
	}
}
