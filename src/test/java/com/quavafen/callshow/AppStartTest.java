package com.quavafen.callshow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.webkit.WebView;

import callshow.common.web.CommonWebActivity;

import com.alibaba.android.arouter.core.LogisticsCenter;
import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.quavafen.callshow.module.launch.LaunchAdActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.SettingsStore;

/** The app's start: the Application from the manifest joins the route tables, and the hot-start ad screen. */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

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
