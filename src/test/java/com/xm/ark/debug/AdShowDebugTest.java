/*
 * Drives two debug-page factories under Robolectric and checks what their items do when used. The
 * first test builds the ad-show page on a bare activity, types a position into its third item,
 * follows the started intent into the feed test screen and closes it. The second test reads the
 * first switch of an ad-source page and flips it. Each test first calls AdCoreManager.init with
 * default SceneAdParams, and the feed test also registers ModuleSceneAdService with ModuleService
 * before the page is created.
 */
package com.xm.ark.debug;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import com.xm.ark.R;
import com.xm.ark.adcore.core.AdCoreManager;
import com.xm.ark.adcore.core.SceneAdParams;
import com.xm.ark.base.services.IModuleSceneAdService;
import com.xm.ark.base.services.ModuleSceneAdService;
import com.xm.ark.base.services.ModuleService;
import com.xm.ark.debugtools.model.DebugModel;
import com.xm.ark.debugtools.model.subitem.DebugModelItemEditFac.DebugModelItemEdit;
import com.xm.ark.debugtools.model.subitem.DebugModelItemSwitchFac.DebugModelItemSwitch;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The ad debug pages: the ad-show page's feed editor opens the feed test screen for the position typed in; its close button ends it;
 * the ad-source switches save their state. */
@RunWith(RobolectricTestRunner.class)
public class AdShowDebugTest {

    @Test
    public void feedEditorOpensFeedTestScreen() {
        Application app = RuntimeEnvironment.getApplication();
        AdCoreManager.init(app, new SceneAdParams());
        ModuleService.register(app, IModuleSceneAdService.class, new ModuleSceneAdService());
        // A plain Activity built through setup() is enough to host the page; activities it starts
        // are only recorded by its shadow, which is where the started intent is read back below.
        Activity page = Robolectric.buildActivity(Activity.class).setup().get();

        DebugModel model = new AdShowDebug().create(page);
        // Index 2 is the third item of the page; the cast throws ClassCastException if the order
        // or kind of items changes.
        DebugModelItemEdit feedItem = (DebugModelItemEdit) model.getDebugModelItems().get(2);
        // The editor must accept "123", and the same string must come back as the feed screen's
        // test_ad_num text.
        assertTrue(feedItem.setting.onChangeValue(page, "123"));

        Intent started = shadowOf(page).getNextStartedActivity();
        assertEquals(FeedTestDialogActivity.class.getName(), started.getComponent().getClassName());
        // The feed screen is built from the captured intent, so it sees what the editor started it
        // with.
        FeedTestDialogActivity feed = Robolectric.buildActivity(FeedTestDialogActivity.class, started).setup().get();
        assertEquals("123", ((TextView) feed.findViewById(R.id.test_ad_num)).getText().toString());
        // performClick runs the close button's listener at once; isFinishing turning true shows
        // the screen called finish().
        feed.findViewById(R.id.iv_close).performClick();
        assertTrue(feed.isFinishing());
    }

    @Test
    public void adSourceSwitchSavesItsState() {
        Application app = RuntimeEnvironment.getApplication();
        AdCoreManager.init(app, new SceneAdParams());
        // The item for the source name passed to create sits at index 0, and its title must equal
        // that name.
        DebugModelItemSwitch item = (DebugModelItemSwitch) new ADSourceInterceptDebug().create("Kuaishou")
                .getDebugModelItems().get(0);
        assertEquals("Kuaishou", item.setting.showTitle());
        assertTrue(item.setting.defaultValue());
        // The switch reads true before any change and false after onChangeValue(false), so the
        // value is stored and read back rather than fixed.
        item.setting.onChangeValue(app, false);
        assertFalse(item.setting.defaultValue());
    }
}
