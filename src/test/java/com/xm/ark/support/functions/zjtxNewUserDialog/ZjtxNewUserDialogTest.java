/*
 * Starts ZjtxNewUserDialog as an activity with a JSON config under CONFIG_STRING and checks the
 * texts it shows, that back is consumed without closing the page, and that the open button closes
 * it; with no extra, the page finishes during setup. setUp prepares the ad core and the scene-ad
 * service before each page is built.
 */
package com.xm.ark.support.functions.zjtxNewUserDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.view.KeyEvent;
import android.widget.TextView;

import com.xm.ark.adcore.core.AdCoreManager;
import com.xm.ark.adcore.core.SceneAdParams;
import com.xm.ark.base.services.IModuleSceneAdService;
import com.xm.ark.base.services.ModuleSceneAdService;
import com.xm.ark.base.services.ModuleService;
import com.xm.ark.support.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The new-user red packet shows the title and exchange text it is given; back does not close it, open does. */
@RunWith(RobolectricTestRunner.class)
public class ZjtxNewUserDialogTest {

    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        AdCoreManager.init(app, new SceneAdParams());
        ModuleService.register(app, IModuleSceneAdService.class, new ModuleSceneAdService());
    }

    @Test
    public void showsRedPacketAndClosesOnOpen() {
        // The redpackTitle and exchange keys fill the two text views checked below; reward is
        // supplied but not asserted.
        Intent intent = new Intent(app, ZjtxNewUserDialog.class)
                .putExtra(ZjtxNewUserDialog.CONFIG_STRING, "{\"redpackTitle\":\"New user gift\",\"exchange\":\"Worth 1 yuan\",\"reward\":100}");
        ZjtxNewUserDialog dialog = Robolectric.buildActivity(ZjtxNewUserDialog.class, intent).setup().get();

        assertEquals("New user gift", ((TextView) dialog.findViewById(R.id.sceneadAdSdk_redpack_title)).getText().toString());
        assertEquals("Worth 1 yuan", ((TextView) dialog.findViewById(R.id.sceneAdSdk_zjtx_new_user_exchange)).getText().toString());

        // onKeyDown returning true means back was consumed, and isFinishing staying false shows
        // the page stayed open.
        assertTrue(dialog.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertFalse(dialog.isFinishing());

        dialog.findViewById(R.id.sceneAdSdk_zjtx_new_user_open).performClick();
        // Open finishes synchronously, so isFinishing is true right after the click.
        assertTrue(dialog.isFinishing());
    }

    @Test
    public void closesAtOnceWithoutConfig() {
        ZjtxNewUserDialog dialog = Robolectric.buildActivity(ZjtxNewUserDialog.class,
                new Intent(app, ZjtxNewUserDialog.class)).setup().get();
        // With no CONFIG_STRING extra, the page is already finishing when setup returns.
        assertTrue(dialog.isFinishing());
    }
}
