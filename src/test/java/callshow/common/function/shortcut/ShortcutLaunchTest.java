package callshow.common.function.shortcut;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import androidx.core.content.pm.ShortcutInfoCompat;
import androidx.core.content.pm.ShortcutManagerCompat;

import com.obraren.tool.network.LocalServerRule;
import com.obraren.tool.utils.PreferenceUtils;
import com.quavafen.callshow.main.MainActivity;
import com.quavafen.callshow.module.launch.LaunchActivity;

import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import unnamed.AppInitializer;
import unnamed.SettingsStore;

@RunWith(RobolectricTestRunner.class)
public class ShortcutLaunchTest {

    @Rule
    public final LocalServerRule server = new LocalServerRule();

    /**
     * A returning user's start adds the app's shortcut; refreshing the pinned desktop shortcut leaves it as it is;
     * opening it goes through the splash to the main screen by its route, and the main screen gets its launch data.
     */
    @Test
    public void theAppShortcutOpensTheMainScreenWithItsLaunchData() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // ARouter starts context-less routes on the Application it was first set up with (an earlier test's)
        ReflectionHelpers.setStaticField(Class.forName("com.alibaba.android.arouter.launcher._ARouter"), "mContext", app);
        SettingsStore.setAllowed(false);
        AppInitializer.activateIfNeeded();
        PreferenceUtils.putBoolean("", false); // not the first launch (the flag's key is hidden)
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        LaunchActivity launch = Robolectric.buildActivity(LaunchActivity.class, launcher).setup().get();
        LocalServerRule.waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        shadowOf(app).clearNextStartedActivities();
        ShortcutManagerHelper.pinShortcut(launch, true);
        List<ShortcutInfoCompat> shortcuts = ShortcutManagerCompat.getDynamicShortcuts(app);
        assertEquals(1, shortcuts.size());

        Robolectric.buildActivity(LaunchActivity.class, shortcuts.get(0).getIntent()).setup();
        LocalServerRule.waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        assertEquals(ShortcutType.THEME_SHORTCUT, main.shortcutParcel.getType());
    }
}
