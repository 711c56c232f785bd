package com.quavafen.callshow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.View;
import android.content.Intent;
import android.view.ViewGroup;
import android.webkit.WebView;

import callshow.common.web.CommonWebActivity;

import com.alibaba.android.arouter.core.LogisticsCenter;
import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.biogr.gtsextran.R;
import com.obraren.tool.network.LocalServerRule;
import com.quavafen.callshow.main.MainActivity;
import com.quavafen.callshow.module.launch.LaunchActivity;
import com.quavafen.callshow.module.launch.LaunchAdActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.util.ReflectionHelpers;

import unnamed.AppInitializer;
import unnamed.SettingsStore;
import unnamed.ToolLaunchServiceImpl;

/** The app's start: the Application from the manifest joins the route tables, and the hot-start ad screen. */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Rule
    public final LocalServerRule server = new LocalServerRule();

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aColdStartShowsTheSplashAndHandsOverToTheMainScreen() throws Exception {
        SettingsStore.setAllowed(false);
        // a returning user: the start's activation (run at once for a user who agreed before) sets the ad SDK up
        AppInitializer.activateIfNeeded();
        Application app = RuntimeEnvironment.getApplication();
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        LaunchActivity launch = Robolectric.buildActivity(LaunchActivity.class, launcher).setup().get();
        ScreenRecord.record(launch, "1-launch");
        LocalServerRule.waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);

        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        LocalServerRule.waitFor(() -> main.findViewById(R.id.load_fail_view).getVisibility() == View.VISIBLE);
        ScreenRecord.record(main, "2-main");
    }

    /**
     * Opening the launch screen asks the kill switch's gate (OperationManager). On this host it answers "no stop" at
     * once (its network check asks a hidden service name, so it waits for no activation answer), and ActivateListener
     * loads the startup ad there and then, before the review answer (which loads it too for a returning user) comes.
     */
    @Test
    public void theLaunchScreenAsksTheKillSwitchGateWhoseAnswerLoadsTheStartupAd() {
        SettingsStore.setAllowed(false);
        ToolLaunchServiceImpl.setLastCheckTime(0); // no review answer of a moment ago: the review asks the server
        LaunchActivity launch = Robolectric.buildActivity(LaunchActivity.class).create().get();
        assertNotNull(ReflectionHelpers.getField(launch.findViewById(R.id.launch_layout_star), "adWorker"));
    }

    @Test
    public void theVipCheckOpensTheVipPageWhenTheThresholdAnswerRestrictsAndAlipayIsThere() throws Exception {
        AppInitializer.activateIfNeeded();
        SettingsStore.setCachedFlag(false); // a bought user: the attribution said not nature, so ads may show
        SettingsStore.setAllowed(false); // the review answer of a moment ago: not under review
        ToolLaunchServiceImpl.setLastCheckTime(System.currentTimeMillis());
        server.stop(); // the threshold fetch fails, which counts as restricted
        Application app = RuntimeEnvironment.getApplication();
        ResolveInfo alipay = new ResolveInfo();
        alipay.activityInfo = new ActivityInfo();
        alipay.activityInfo.packageName = "com.eg.android.AlipayGphone";
        alipay.activityInfo.name = "AlipayEntry";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_VIEW, Uri.parse("alipays://platformapi/startApp")), alipay);

        Robolectric.buildActivity(LaunchActivity.class).setup();
        LocalServerRule.waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(CommonWebActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void theApplicationJoinsTheRouteTablesThatTheVipPageNeeds() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof CallShowApplication);
        Postcard vip = ARouter.getInstance().build("/common/CommonWebActivity");
        LogisticsCenter.completion(vip);
        assertEquals(CommonWebActivity.class, vip.getDestination());
    }

    @Test
    public void theHotStartAdScreenClosesWhenNoSplashAdMayShow() {
        SettingsStore.setAllowed(true);
        Activity ad = Robolectric.buildActivity(LaunchAdActivity.class).setup().get();
        assertTrue(ad.isFinishing());
    }

    @Test
    public void theVipPageShowsItsUrlAndTheBackKeyClosesIt() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CommonWebActivity.class)
                .putExtra("url", "https://vip.example/call/vip");
        CommonWebActivity page = Robolectric.buildActivity(CommonWebActivity.class, intent).setup().get();
        ViewGroup content = page.findViewById(android.R.id.content);
        assertEquals("https://vip.example/call/vip", shadowOf((WebView) content.getChildAt(0)).getLastLoadedUrl());
        page.onBackPressed();
        assertTrue(page.isFinishing());
    }
}
