package com.quavafen.callmodule.guide.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;

import callshow.common.function.iap.ThresholdMemberManager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.SPUtils;
import com.quavafen.callmodule.data.model.ThemeData;
import com.quavafen.callmodule.guide.SettingCallShowManager;
import com.quavafen.callmodule.ui.permission.PermissionTipsDialog;
import com.xm.ark.adcore.core.AdCoreManager;
import com.xm.ark.adcore.core.SceneAdParams;
import com.xm.ark.base.services.IModuleSceneAdService;
import com.xm.ark.base.services.ModuleSceneAdService;
import com.xm.ark.base.services.ModuleService;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import unnamed.SettingsStore;

/**
 * The new-user setting page by its route: it asks for the theme categories (their address is hidden, so no theme
 * comes to play), and "set" hides the page behind its animation and goes through the reward ad (with ads off,
 * straight) to the permission step for the chosen theme (set here as the first theme of the list would be).
 */
@RunWith(RobolectricTestRunner.class)
public class NewUserSettingActivityTest {

    private final List<Boolean> results = new ArrayList<>();

    @After
    public void resetAdSwitch() {
        SettingsStore.setAllowed(true);
        SettingsStore.setCachedFlag(false);
        ThresholdMemberManager.INSTANCE.setThresholdStatus(true);
    }

    @Test
    public void opensByItsRouteAndSetsTheTheme() throws InterruptedException {
        NewUserSettingActivity activity = openAndSet(false);
        // the reward ad (or its timeout) hands on to the permission step
        for (int i = 0; i < 100 && activity.getSupportFragmentManager().getFragments().isEmpty(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        }
        // past the reward ad, the permission step asks for the (hidden, so empty) permissions with its tips
        assertTrue(activity.getSupportFragmentManager().getFragments().get(0) instanceof PermissionTipsDialog);
        assertTrue(results.isEmpty());
    }

    @Test
    public void withAdsOffSetGoesStraightToThePermissionStep() {
        NewUserSettingActivity activity = openAndSet(true);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.getSupportFragmentManager().getFragments().get(0) instanceof PermissionTipsDialog);
    }

    /** Opens the page by its route with ads off (under review) or on, and taps "set" for a theme. */
    private NewUserSettingActivity openAndSet(boolean adsOff) {
        // the page opens after the launch, once the ad SDK is up
        Application app = RuntimeEnvironment.getApplication();
        // earlier pages' flags share the hidden (empty) keys: a new user starts with none
        SPUtils.getInstance().clear();
        app.getSharedPreferences("", Context.MODE_PRIVATE).edit().clear().commit();
        SettingsStore.setAllowed(adsOff);
        ThresholdMemberManager.INSTANCE.setThresholdStatus(false); // a user who watches the reward ad to set
        SettingsStore.setCachedFlag(false);
        AdCoreManager.init(app, new SceneAdParams());
        ModuleService.register(app, IModuleSceneAdService.class, new ModuleSceneAdService());
        Activity launcher = Robolectric.buildActivity(Activity.class).setup().get();
        ARouter.getInstance().build("/guide/NewUserSettingActivity").navigation(launcher);
        Intent intent = shadowOf(launcher).getNextStartedActivity();
        ActivityController<NewUserSettingActivity> controller =
                Robolectric.buildActivity(NewUserSettingActivity.class, intent);
        try {
            controller.create();
            fail();
        } catch (IndexOutOfBoundsException expected) {
            // initView stops on the free-trial text's hidden colour and text ("" with the stand-in decoder),
            // after the page's buttons are wired; the rest of the start runs here
        }
        NewUserSettingActivity activity = controller.get();
        assertTrue(activity.newUser);
        activity.initData();
        new ViewModelProvider(activity).get(NewUserSettingViewModel.class).getSettingResult().observeForever(results::add);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // no theme came, so no player was added and the loading view stays
        assertEquals(6, activity.binding.clRoot.getChildCount());
        assertEquals(View.VISIBLE, activity.binding.videoLoading.getVisibility());

        ThemeData theme = new ThemeData();
        theme.setTitle("first");
        SettingCallShowManager.setCurrentTheme(theme);
        activity.binding.tvCountDown.performClick();
        assertEquals(View.GONE, activity.binding.clContent.getVisibility());
        assertEquals(View.VISIBLE, activity.binding.vpAnim.getVisibility());
        return activity;
    }
}
