package com.quavafen.callmodule.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.mockito.Mockito.RETURNS_DEEP_STUBS;
import static org.mockito.Mockito.mock;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;

import com.quavafen.callmodule.R;
import com.quavafen.callmodule.data.local.ObjectBox;
import com.quavafen.callmodule.data.model.PermissionItemInfo;
import com.quavafen.callmodule.ui.adapter.FixToolAdapter;
import com.test.rommatch.activity.PermissionListActivity;
import com.test.rommatch.util.RomDetector;
import com.test.rommatch.util.RomPermissionManager;
import com.test.rommatch.util.RomPermissionManager2;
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
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.util.ReflectionHelpers;


import io.objectbox.BoxStore;

import unnamed.WxShowProvider;

import java.util.ArrayList;
import java.util.List;

/**
 * The permission repair page: missing and granted permissions in two groups; an item's button opens its settings page.
 * ROM "OTHER" lists 1 floating window, 31 system settings, 3 auto-start and 2 notifications; the page adds
 * 14 device administrator, 15 battery and (its hidden source matching) 16 accessibility.
 */
@RunWith(RobolectricTestRunner.class)
public class FixToolActivityTest {

    private Application app;

    @Before
    public void setUp() throws InterruptedException {
        app = RuntimeEnvironment.getApplication();
        // The page counts the WeChat themes in the store; ObjectBox's native library is not here.
        ObjectBox.INSTANCE.setStore(mock(BoxStore.class, RETURNS_DEEP_STUBS));
        // the statistics tracker reads the device id through the ad SDK's module service
        AdCoreManager.init(app, new SceneAdParams());
        ModuleService.register(app, IModuleSceneAdService.class, new ModuleSceneAdService());
        ReflectionHelpers.setStaticField(RomDetector.class, "cachedRomType", "OTHER");
        ReflectionHelpers.setStaticField(RomDetector.class, "cachedRomVersion", "1");
        ReflectionHelpers.setStaticField(RomPermissionManager.class, "initialized", false);
        RomPermissionManager2.setAppContext(app);
        RomPermissionManager.init(app);
        for (int i = 0; i < 200 && !RomPermissionManager.isInitialized(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(RomPermissionManager.isInitialized());
        ShadowSettings.setCanDrawOverlays(false);
        shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).setNotificationsEnabled(true);
    }

    private static List<Integer> ids(ExpandableListAdapter adapter, int group) {
        List<Integer> ids = new ArrayList<>();
        for (int i = 0; i < adapter.getChildrenCount(group); i++) {
            ids.add(((PermissionItemInfo) adapter.getChild(group, i)).getPermissionId());
        }
        return ids;
    }

    private static View openButton(ExpandableListView list, int group, int permissionId) {
        ExpandableListAdapter adapter = list.getExpandableListAdapter();
        for (int i = 0; i < adapter.getChildrenCount(group); i++) {
            if (((PermissionItemInfo) adapter.getChild(group, i)).getPermissionId() == permissionId) {
                return adapter.getChildView(group, i, false, null, list).findViewById(R.id.tv_open);
            }
        }
        throw new AssertionError("no item " + permissionId);
    }

    @Test
    public void listsMissingPermissionsAndOpensTheirSettingsPages() {
        // onCreate binds the list and its buttons, then stops on the one-key tip's hidden colour
        // (Color.parseColor("")): the list is built here as onResume builds it.
        ActivityController<FixToolActivity> controller = Robolectric.buildActivity(FixToolActivity.class);
        try {
            controller.create();
            fail();
        } catch (StringIndexOutOfBoundsException expected) {
        }
        FixToolActivity activity = controller.get();
        ReflectionHelpers.callInstanceMethod(activity, "initData");
        ExpandableListView list = activity.findViewById(R.id.expand_list_view);
        ExpandableListAdapter adapter = list.getExpandableListAdapter();

        assertEquals(2, adapter.getGroupCount());
        List<Integer> missing = ids(adapter, 0);
        List<Integer> granted = ids(adapter, 1);
        assertTrue(missing.contains(1));
        assertTrue(missing.contains(16));
        assertTrue(granted.contains(2));
        assertFalse(granted.contains(1));

        // the floating window: its list screen for type 1, answering the page with request code 1001
        openButton(list, 0, 1).performClick();
        ShadowActivity.IntentForResult page = shadowOf(activity).getNextStartedActivityForResult();
        assertNotNull(page);
        assertEquals(PermissionListActivity.class.getName(), page.intent.getComponent().getClassName());
        assertEquals(1001, page.requestCode);

        // the accessibility service: the system's accessibility settings
        openButton(list, 0, 16).performClick();
        Intent settings = shadowOf(activity).getNextStartedActivity();
        assertEquals(Settings.ACTION_ACCESSIBILITY_SETTINGS, settings.getAction());

        // new lists handed to the shown adapter reach the list view
        ((FixToolAdapter) adapter).setData(List.of("missing"), List.of(List.of()));
        assertEquals(1, list.getCount());
    }

    @Test
    public void weChatShowRequestWithoutPermissionsOpensThePageByItsRoute() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        assertFalse(new WxShowProvider().handleWxCallShowRequest(host, 7, "theme.mp4"));
        ShadowActivity.IntentForResult page = shadowOf(host).getNextStartedActivityForResult();
        assertEquals(FixToolActivity.class.getName(), page.intent.getComponent().getClassName());
        assertEquals(7, page.requestCode);

        // the page reads the route's fromPath into its field as it is created
        ActivityController<FixToolActivity> controller = Robolectric.buildActivity(FixToolActivity.class, page.intent);
        try {
            controller.create();
            fail();
        } catch (StringIndexOutOfBoundsException expected) {
        }
        assertEquals("wxCallShow", controller.get().fromPath);
    }
}
