/*
 * Gets the mine fragment from ARouter's route table and places it in a bare FragmentActivity.
 * Clicking its about entry produces an intent, which is then built into the real AboutUsActivity
 * so its views can be read and its back button pressed.
 */
package callshow.common.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import callshow.common.R;

import com.alibaba.android.arouter.launcher.ARouter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class AboutUsActivityTest {

    /** The BeiXiang mine tab's "About us" opens the about page by its route: the app's name and version; back closes it. */
    @Test
    public void theMineTabsAboutUsEntryOpensThePageThatNamesTheAppAndItsVersion() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // ARouter starts context-less routes on the Application it was first set up with (an earlier test's)
        ReflectionHelpers.setStaticField(Class.forName("com.alibaba.android.arouter.launcher._ARouter"), "mContext", app);
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        Fragment mine = (Fragment) ARouter.getInstance().build("/beixiang/BeiXiangMineFragment").navigation();
        // commitNow attaches the fragment synchronously, so requireView works on the next line
        // without idling the looper.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, mine).commitNow();

        mine.requireView().findViewById(com.xm.sijicallshow.R.id.about_us_view).performClick();

        // The route is started through the application context, so the intent is read from the
        // app's shadow rather than the host's.
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(AboutUsActivity.class.getName(), started.getComponent().getClassName());
        AboutUsActivity about = Robolectric.buildActivity(AboutUsActivity.class, started).setup().get();
        // The expected name comes from the app module's string resource, while the view ids come
        // from this module's R.
        assertEquals(app.getString(com.biogr.gtsextran.R.string.app_name),
                ((TextView) about.findViewById(R.id.tv_about_app_name)).getText().toString());
        assertEquals("V1.0.2", ((TextView) about.findViewById(R.id.tv_about_version)).getText().toString());
        about.findViewById(R.id.iv_about_back).performClick();
        assertTrue(about.isFinishing());
    }
}
