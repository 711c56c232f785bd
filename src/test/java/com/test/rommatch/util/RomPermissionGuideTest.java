/*
 * Checks the permission list RomPermissionManager builds for a cached ROM type, then the
 * PermissionListActivity screen that shows such a list. setUp resets the singletons the tests
 * share: the cached ROM, RomPermissionManager2's romInfo and context, the ad core, the scene-ad
 * service and RomPermissionManager's initialized flag. Loading finishes asynchronously, so
 * waitForIds polls that flag while draining the main looper before it reads the displayed ids. The
 * screen tests pass a two-item list in the launch intent and lay its RecyclerView out at a fixed
 * size so rows exist. They then read each row's name and button state.
 */
package com.test.rommatch.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.test.rommatch.R;
import com.test.rommatch.activity.PermissionListActivity;
import com.test.rommatch.entity.AutoPermission;
import com.test.rommatch.entity.RomDeviceInfo;
import com.xm.ark.adcore.core.AdCoreManager;
import com.xm.ark.adcore.core.SceneAdParams;
import com.xm.ark.base.services.IModuleSceneAdService;
import com.xm.ark.base.services.ModuleSceneAdService;
import com.xm.ark.base.services.ModuleService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.List;

/** The ROM permission guide: the list the ROM gets, the list screen with states, an item's settings page and guide toast. */
@RunWith(RobolectricTestRunner.class)
public class RomPermissionGuideTest {

    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        setRom("OTHER");
        // Drops any ROM info a previous test left on the singleton, so each test starts without
        // one.
        ReflectionHelpers.setField(RomPermissionManager2.getInstance(), "romInfo", null);
        AdCoreManager.init(app, new SceneAdParams());
        ModuleService.register(app, IModuleSceneAdService.class, new ModuleSceneAdService());
        RomPermissionManager2.setAppContext(app);
        // Cleared so that a test's init starts from an uninitialized manager; waitForIds then
        // waits for the flag to turn true.
        ReflectionHelpers.setStaticField(RomPermissionManager.class, "initialized", false);
    }

    /**
     * The ROM type as RomDetector caches it (its property reads run a hidden command, so a test sets the
     * result); the ROM names are hidden, so "" is every named ROM at once.
     */
    private static void setRom(String romType) {
        ReflectionHelpers.setStaticField(RomDetector.class, "cachedRomType", romType);
        ReflectionHelpers.setStaticField(RomDetector.class, "cachedRomVersion", "1");
    }

    private static List<Integer> loadedIds() throws InterruptedException {
        // Starts loading with no device info; the list is read only once waitForIds sees the
        // manager initialized.
        RomPermissionManager.init(RuntimeEnvironment.getApplication());
        return waitForIds();
    }

    private static List<Integer> waitForIds() throws InterruptedException {
        // Polls up to 200 times, 20 ms apart (about 4 s), draining the main looper each round so
        // results posted to it arrive. The assert below fails the test if the flag never turns
        // true.
        for (int i = 0; i < 200 && !RomPermissionManager.isInitialized(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(RomPermissionManager.isInitialized());
        List<Integer> ids = new ArrayList<>();
        // Only the displayed permissions count here, in their shown order, which the tests compare
        // against fixed lists.
        for (AutoPermission permission : RomPermissionManager.getDisplayedPermissions()) {
            ids.add(permission.getId());
        }
        return ids;
    }

    @Test
    public void withoutConfigTheRomDecidesTheDefaultPermissionList() throws Exception {
        setRom("OTHER");
        ReflectionHelpers.setField(RomPermissionManager2.getInstance(), "romInfo", null);
        AdCoreManager.init(app, new SceneAdParams());
        ModuleService.register(app, IModuleSceneAdService.class, new ModuleSceneAdService());
        // With no config and the "OTHER" type, the default list is ids 1, 31, 3 and 2, in that
        // order.
        assertEquals(List.of(1, 31, 3, 2), loadedIds());
        // Each permission the manager knows has an entry in RomPermissionManager2's map, so the
        // two sizes match.
        assertEquals(RomPermissionManager.getAllPermissions().size(), RomPermissionManager2.permissionMap.size());

        // Cleared again, so the second init loads anew instead of keeping the first list.
        ReflectionHelpers.setStaticField(RomPermissionManager.class, "initialized", false);
        setRom("");
        // With the empty type, ids 32 and 100 join the list between 31 and 3.
        assertEquals(List.of(1, 31, 32, 100, 3, 2), loadedIds());
    }

    @Test
    public void launchDeviceInfoWithRomItemsShowsOnlyThoseTheRomAllows() throws Exception {
        Map<Integer, AutoPermission> romItems = new HashMap<>();
        romItems.put(1, new AutoPermission(1));
        romItems.put(31, new AutoPermission(31));
        romItems.put(100, new AutoPermission(100));
        RomDeviceInfo.Builder builder = new RomDeviceInfo.Builder();
        builder.setPermissions(romItems);
        // Initializes from a device info carrying three items keyed by id, instead of from the
        // default list.
        RomPermissionManager.getInstance().init(app, builder.build());
        // "OTHER" has no background pop-up item, so 100 stays out of the shown list
        assertEquals(List.of(1, 31), waitForIds());
        // The full list holds 4 entries although the device info gave 3, while the shown list
        // holds 2.
        assertEquals(4, RomPermissionManager.getAllPermissions().size());
    }

    private ActivityController<PermissionListActivity> buildList() {
        // Notifications are reported off, so the notification item (id 2) counts as not granted.
        shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).setNotificationsEnabled(false);
        AutoPermission floatWindow = new AutoPermission(1);
        floatWindow.setName("float");
        AutoPermission notification = new AutoPermission(2);
        notification.setName("notification");
        ArrayList<AutoPermission> list = new ArrayList<>(List.of(floatWindow, notification));
        Intent intent = new Intent(app, PermissionListActivity.class);
        intent.putParcelableArrayListExtra("", list);
        return Robolectric.buildActivity(PermissionListActivity.class, intent).setup();
    }

    private PermissionListActivity openList() {
        PermissionListActivity activity = buildList().get();
        RecyclerView recycler = findRecycler(activity.findViewById(R.id.content_layout));
        // A RecyclerView has no size and no rows until it is measured and laid out, so it is given
        // a fixed 1080 by 1920 frame.
        recycler.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        recycler.layout(0, 0, 1080, 1920);
        return activity;
    }

    /**
     * Depth-first search: the root comes back whatever its visibility, but a RecyclerView found
     * below it only if visible. It returns null when none matches.
     */
    private static RecyclerView findRecycler(View view) {
        if (view instanceof RecyclerView) {
            return (RecyclerView) view;
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                RecyclerView found = findRecycler(group.getChildAt(i));
                if (found != null && found.getVisibility() == View.VISIBLE) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void listScreenShowsEachPermissionWithItsState() {
        // With overlays allowed the float item (id 1) is granted, so its row's button is disabled,
        // while the notification row's stays enabled.
        ShadowSettings.setCanDrawOverlays(true);
        PermissionListActivity activity = openList();
        RecyclerView recycler = findRecycler(activity.findViewById(R.id.content_layout));
        // Two rows, in the order the intent listed them: float, then notification.
        assertEquals(2, recycler.getChildCount());
        View granted = recycler.getChildAt(0);
        View missing = recycler.getChildAt(1);
        assertEquals("float", ((TextView) granted.findViewById(R.id.tv_permission_name)).getText().toString());
        assertFalse(granted.findViewById(R.id.btn_set).isEnabled());
        assertEquals("notification", ((TextView) missing.findViewById(R.id.tv_permission_name)).getText().toString());
        assertTrue(missing.findViewById(R.id.btn_set).isEnabled());
    }

    /** Recreated (as on rotation), the screen keeps its restored list, tips and progress pages and adds no second set. */
    @Test
    public void recreatedListScreenKeepsOneSetOfPages() {
        // recreate destroys the activity and rebuilds it from its saved state.
        ActivityController<PermissionListActivity> controller = buildList().recreate();
        // Three fragments after recreation means the restored pages were not added a second time.
        assertEquals(3, controller.get().getSupportFragmentManager().getFragments().size());
        // Showing the progress page on the recreated screen must not throw; draining the looper
        // runs whatever that call posted.
        controller.get().showProcessFragment();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void itemOpensItsSettingsPageWithRepeatingGuideToast() {
        // The tip for id 2 is the text the guide toast must carry once that row's button is
        // tapped.
        RomPermissionManager2.tipMap.put(2, "switch it on");
        PermissionListActivity activity = openList();
        RecyclerView recycler = findRecycler(activity.findViewById(R.id.content_layout));
        // Row 1 is the notification item, which is not granted, so its button is enabled.
        recycler.getChildAt(1).findViewById(R.id.btn_set).performClick();

        ShadowActivity.IntentForResult settings = shadowOf(activity).getNextStartedActivityForResult();
        assertNotNull(settings);
        // The settings intent's data carries this app's package name as its scheme-specific part.
        assertEquals(app.getPackageName(), settings.intent.getData().getSchemeSpecificPart());

        // Moves the main looper's clock on 1700 ms, so the delayed guide toast has been shown by
        // then.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1700));
        assertNotNull(ShadowToast.getLatestToast());
        View toastView = ShadowToast.getLatestToast().getView();
        // The toast uses its own view, whose content TextView holds the tip set above.
        assertEquals("switch it on", ((TextView) toastView.findViewById(R.id.content)).getText().toString());
    }
}
