package unnamed;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;

import com.xm.ark.adcore.core.AdCoreManager;
import com.xm.ark.adcore.core.SceneAdParams;

import java.util.Calendar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The web page's daily task view shows once a day: a show on the same date a year ago is not today's. */
@RunWith(RobolectricTestRunner.class)
public class DailyShowTrackerTest {

    @Test
    public void aShowOnTheSameDateOfAnotherYearIsNotToday() {
        Application app = RuntimeEnvironment.getApplication();
        AdCoreManager.init(app, new SceneAdParams());
        DailyShowTracker.recordShowToday();
        assertTrue(DailyShowTracker.hasShownToday());

        Calendar yearAgo = Calendar.getInstance();
        yearAgo.add(Calendar.YEAR, -1);
        // the tracker's file and key are hidden, so both are ""
        app.getSharedPreferences("", Context.MODE_PRIVATE).edit().putLong("", yearAgo.getTimeInMillis()).commit();
        assertFalse(DailyShowTracker.hasShownToday());
    }
}
