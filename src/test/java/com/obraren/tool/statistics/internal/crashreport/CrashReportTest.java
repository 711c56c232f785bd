/*
 * Tests the CrashHandler that CrashReportConfigurer.initialize installs. The handler writes an
 * uncaught exception to a report file in external storage. Depending on the interaction mode, it
 * then hands the exception to the previous default handler or shows a toast. The next initialize
 * finds the file and offers it with the crash_tip toast. Each test starts with a null singleton
 * and a recording previous handler, and the storage directory is emptied afterwards.
 */
package com.obraren.tool.statistics.internal.crashreport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Environment;
import android.preference.PreferenceManager;

import com.obraren.tool.statistics.CrashReportConfigurer;
import com.obraren.tool.statistics.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CrashReportTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final List<Throwable> handedOn = new ArrayList<>();
    private Thread.UncaughtExceptionHandler jvmHandler;

    @Before
    public void installPreviousHandler() throws Exception {
        // each test starts as a fresh process would: no CrashHandler yet, some previous default handler
        Field instance = CrashHandler.class.getDeclaredField("instance");
        // The singleton field is private, so reflection opens it to clear it. initialize then
        // builds a new handler that sees the recording handler as the previous default.
        instance.setAccessible(true);
        instance.set(null, null);
        // Saved so that restoreJvmHandler can put back whatever handler the runner had installed.
        jvmHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler((thread, throwable) -> handedOn.add(throwable));
    }

    @After
    public void restoreJvmHandler() {
        Thread.setDefaultUncaughtExceptionHandler(jvmHandler);
        // the reports written here would be offered again by every later test's start
        for (File report : Environment.getExternalStorageDirectory().listFiles()) {
            report.delete();
        }
    }

    @Test
    public void uncaughtExceptionIsWrittenAndOfferedOnTheNextStart() throws Exception {
        CrashReportConfigurer.initialize(app);
        Thread.UncaughtExceptionHandler installed = Thread.getDefaultUncaughtExceptionHandler();
        assertTrue(installed instanceof CrashHandler);
        // SILENT hands the exception on to the previous handler instead of killing the process
        ((CrashHandler) installed).setInteractionMode(ReportingInteractionMode.SILENT);
        RuntimeException crash = new IllegalStateException("crash");
        // Calling the handler directly, instead of throwing, keeps the test thread alive so the
        // results can be checked right after.
        installed.uncaughtException(Thread.currentThread(), crash);

        assertEquals(List.of(crash), handedOn);
        // Exactly one file, this crash's report, because the directory was emptied after every
        // earlier test.
        assertEquals(1, Environment.getExternalStorageDirectory().list().length);
        assertEquals(0, ShadowToast.shownToastCount());

        CrashReportConfigurer.initialize(app); // the next start
        // The offer may come after initialize returns, so the test polls for it instead of
        // counting at once.
        waitForToasts(1);
        assertEquals(app.getString(R.string.crash_tip), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void toastModeToastsAtTheCrashAndAtTheNextStart() throws Exception {
        CrashReportConfigurer.initialize(app);
        CrashHandler handler = CrashHandler.getInstance();
        handler.setInteractionMode(ReportingInteractionMode.TOAST);
        handler.saveCrashInfo(new IllegalStateException("crash"));
        waitForToasts(1);
        assertEquals(1, Environment.getExternalStorageDirectory().list().length);

        handler.sendCrashReport();
        // Three toasts in all: one at the crash and two more from sendCrashReport, the last of
        // which is crash_tip.
        waitForToasts(3);
        assertEquals(app.getString(R.string.crash_tip), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aStartWithoutReportsOffersNothing() throws Exception {
        CrashReportConfigurer.initialize(app);
        // A fixed pause gives initialize time to offer something. With no report files it must
        // offer neither a toast nor a notification.
        Thread.sleep(300);
        assertEquals(0, ShadowToast.shownToastCount());
        assertEquals(0, shadowOf(app.getSystemService(android.app.NotificationManager.class)).size());
    }

    /** The setting (its key is a hidden string) is read again when it changes, after the start has returned. */
    @Test
    public void turningTheSettingOffLaterGivesBackThePreviousHandler() {
        CrashReportConfigurer.initialize(app);
        assertTrue(Thread.getDefaultUncaughtExceptionHandler() instanceof CrashHandler);
        // SharedPreferences holds change listeners only weakly. This loop runs collections until a
        // throwaway weak referent is cleared. The change below then works only if the listener
        // from initialize is still strongly reachable.
        WeakReference<Object> collected = new WeakReference<>(new Object());
        while (collected.get() != null) {
            System.gc();
        }
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("", false).commit();
        assertFalse(Thread.getDefaultUncaughtExceptionHandler() instanceof CrashHandler);
    }

    private static void waitForToasts(int count) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 5000;
        // Polls every 20 ms for up to 5 s, then asserts the exact count, so extra toasts fail the
        // test too.
        while (ShadowToast.shownToastCount() < count && System.currentTimeMillis() < deadline) {
            Thread.sleep(20);
        }
        assertEquals(count, ShadowToast.shownToastCount());
    }
}
