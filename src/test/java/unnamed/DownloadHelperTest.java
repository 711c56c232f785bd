/*
 * Drives the DownloadHelper singleton through two paths. A download that cannot be queued ends in
 * a toast; a kept download ends with the installed app being launched. The work finishes
 * asynchronously, so waitFor polls a condition while draining the main looper. forgetHelper clears
 * the static instance after each test, so the next getInstance builds a fresh helper with its own
 * retained tags and download manager.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

/** Downloads an app in the background, then opens it once the system reports it installed. */
@RunWith(RobolectricTestRunner.class)
public class DownloadHelperTest {
    private static final String GAME = "com.example.game";
    private static final String URL = "https://example.com/game.apk";

    @After
    public void forgetHelper() throws Exception {
        Field instance = DownloadHelper.class.getDeclaredField("instance");
        instance.setAccessible(true);
        // Setting the static field to null makes the next getInstance create a new helper instead
        // of reusing this test's one.
        instance.set(null, null);
    }

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Polls up to 100 times at 50 ms apart, about five seconds in all. Idling the main looper
        // on each round runs tasks posted there, such as the toast, which would otherwise stay
        // queued.
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // If the condition is still false when the rounds run out, this assertion fails the test.
        assertTrue(condition.getAsBoolean());
    }

    /** The download service's name is hidden, so nothing can queue the download: a toast names the file. */
    @Test
    public void aDownloadThatCannotBeQueuedToastsTheFileName() throws Exception {
        DownloadHelper.getInstance(RuntimeEnvironment.getApplication()).downloadInBackground("game", URL, GAME, true);
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("game", ShadowToast.getTextOfLatestToast());
    }

    /** A download kept to open its app: the package-added broadcast (action and scheme hidden) opens the app. */
    @Test
    public void theInstalledAppOfAKeptDownloadIsOpened() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ResolveInfo launcher = new ResolveInfo();
        launcher.activityInfo = new ActivityInfo();
        launcher.activityInfo.packageName = GAME;
        launcher.activityInfo.name = GAME + ".Main";
        // Registers a launcher activity for GAME so the package manager can resolve a launch
        // intent for it. Without this there would be no activity to start.
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(GAME), launcher);
        DownloadHelper helper = DownloadHelper.getInstance(app);
        // The system DownloadManager is assigned straight into the helper's field, so this
        // download can be queued.
        helper.downloadManager = (DownloadManager) app.getSystemService(Context.DOWNLOAD_SERVICE);

        helper.downloadInBackground("game", URL, GAME, true);
        // The package name appears in retainedTags once the download has been kept. Waiting for it
        // ensures the broadcast below arrives after that point.
        waitFor(() -> helper.retainedTags.contains(GAME));
        // The intent's data is the package name as a Uri, the same value held in retainedTags.
        app.sendBroadcast(new Intent("").setData(Uri.parse(GAME)));
        // Idling the main looper delivers the broadcast before the assertions run.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(GAME, shadowOf(app).getNextStartedActivity().getComponent().getPackageName());
        // After the app is opened its tag is gone from retainedTags.
        assertTrue(helper.retainedTags.isEmpty());
    }
}
