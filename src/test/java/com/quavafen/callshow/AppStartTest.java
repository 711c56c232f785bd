package com.quavafen.callshow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.obraren.tool.network.LocalServerRule;
import com.quavafen.callshow.main.MainActivity;
import com.quavafen.callshow.main.SettingsCache;
import com.quavafen.callshow.module.launch.LaunchActivity;
import com.quavafen.callshow.module.launch.LaunchAdActivity;
import com.quavafen.callshow.view.MainTabView;

import callshow.common.function.iap.ThresholdMemberManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import unnamed.SettingsStore;

/**
 * The app's start as a new user meets it: the Application from the manifest, the launch screen and the main
 * screen it hands over to. {@link #coldStartHandsOverToTheMainScreen} is also the README's start command: it
 * writes what each screen shows (a PNG and its visible texts) to target/start/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStartTest {

    @Rule
    public final LocalServerRule server = new LocalServerRule();

    @Test
    public void coldStartHandsOverToTheMainScreen() throws Exception {
        assertTrue(RuntimeEnvironment.getApplication() instanceof CallShowApplication);
        ActivityController<LaunchActivity> launch = Robolectric.buildActivity(LaunchActivity.class).setup();
        record("1-launch", launch.get());
        LocalServerRule.waitFor(() -> shadowOf(launch.get()).peekNextStartedActivity() != null);
        Intent next = shadowOf(launch.get()).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(launch.get().isFinishing());

        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        View loadFail = main.findViewById(com.biogr.gtsextran.R.id.load_fail_view);
        LocalServerRule.waitFor(() -> loadFail.getVisibility() == View.VISIBLE);
        record("2-main", main);
    }

    @Test
    public void retryOnTheLoadFailViewLoadsTheCachedTabsInIndexOrder() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View loadFail = main.findViewById(com.biogr.gtsextran.R.id.load_fail_view);
        LocalServerRule.waitFor(() -> loadFail.getVisibility() == View.VISIBLE);

        SettingsCache.INSTANCE.saveTabsJson("[{\"id\":2,\"type\":2,\"url\":\"https://b.example/\",\"index\":2,\"name\":\"B\"},"
                + "{\"id\":1,\"type\":2,\"url\":\"https://a.example/\",\"index\":1,\"name\":\"A\"}]");
        main.findViewById(com.biogr.gtsextran.R.id.btn_refresh).performClick();
        MainTabView tabs = main.findViewById(com.biogr.gtsextran.R.id.main_tab_view);
        LocalServerRule.waitFor(() -> tabs.getTabCount() == 2);
        assertEquals("A", tabs.getTabAt(0).getText());
        assertEquals("B", tabs.getTabAt(1).getText());
        assertEquals(View.GONE, loadFail.getVisibility());
    }

    @Test
    public void backShowsThePressAgainToastAndTheSecondPressExits() {
        SettingsStore.setAllowed(false);
        ThresholdMemberManager.INSTANCE.setMember(true);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.onBackPressed();
        assertFalse(main.isFinishing());
        assertEquals(1, ShadowToast.shownToastCount());
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    @Test
    public void theHotStartAdScreenClosesWhenNoSplashAdMayShow() {
        SettingsStore.setAllowed(true);
        Activity ad = Robolectric.buildActivity(LaunchAdActivity.class).setup().get();
        assertTrue(ad.isFinishing());
    }

    /** Writes the screen as target/start/NAME.png and its visible texts as NAME.txt. */
    private static void record(String name, Activity activity) throws IOException {
        File dir = new File("target/start");
        dir.mkdirs();
        View root = activity.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        Bitmap bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(new File(dir, name + ".png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        StringBuilder texts = new StringBuilder();
        collectTexts(root, texts);
        Files.write(new File(dir, name + ".txt").toPath(), texts.toString().getBytes(StandardCharsets.UTF_8));
    }

    private static void collectTexts(View view, StringBuilder texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
