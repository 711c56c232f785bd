/*
 * Walks the debug tool the way a user would: the list page shows one row per model in
 * DebugModelRepository, a tap opens the second page for that model, and that page's editors and
 * switches are driven through their views. The first test adds the InformationEdit page, lays the
 * RecyclerView out by hand so rows exist, clicks the row, rebuilds the second page from the
 * started intent and drives the channel editor through its dialog. The second test opens the
 * ad-log page through DebugToolSecondPageActivity.start, turns one log kind on and reads the
 * result back through LogManagement. The edit helper plays one round of an editor's dialog.
 */
package com.xm.ark.debugtools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.xm.ark.adcore.core.AdCoreManager;
import com.xm.ark.adcore.core.SceneAdParams;
import com.xm.ark.base.services.IModuleSceneAdService;
import com.xm.ark.base.services.ModuleSceneAdService;
import com.xm.ark.base.services.ModuleService;
import com.xm.ark.base.log.LogConfigE;
import com.xm.ark.base.log.LogManagement;
import com.xm.ark.debug.ADLogPageDebug;
import com.xm.ark.debug.InformationEdit;
import com.xm.ark.debugtools.model.DebugModel;
import com.xm.ark.debugtools.view.SwitchItemView;
import com.xm.ark.debugtools.view.EditItemView;

import com.blankj.utilcode.util.SPUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

/**
 * The debug tool lists its pages, a page opens with its editors, an editor takes only what its rule accepts,
 * and the log page's switches save the log kinds that are on.
 */
@RunWith(RobolectricTestRunner.class)
public class DebugToolPagesTest {

    @Test
    public void pageOpensAndChannelEditorTakesOnlyNumbers() {
        Application app = RuntimeEnvironment.getApplication();
        AdCoreManager.init(app, new SceneAdParams());
        ModuleService.register(app, IModuleSceneAdService.class, new ModuleSceneAdService());
        DebugModel editPage = InformationEdit.create();
        // The repository is fetched with the app context; the list page is expected to show all of
        // its models, including the one added here, so its size gives the expected row count.
        DebugModelRepository repository = DebugModelRepository.getInstance(app);
        repository.addModel(editPage);

        DebugToolPageActivity first = Robolectric.buildActivity(DebugToolPageActivity.class).setup().get();
        RecyclerView list = first.findViewById(R.id.recyclerView);
        // RecyclerView adds its row views only during layout, so the list is measured and laid out
        // at an exact 480 by 800 before any child is looked up.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        assertEquals(repository.getModels().size(), list.getAdapter().getItemCount());
        // The child index matches the model index only while every row fits in the 800 pixels;
        // with more models than fit, indexOf could point past the laid-out children.
        list.getChildAt(repository.getModels().indexOf(editPage)).performClick();

        Intent second = shadowOf(first).getNextStartedActivity();
        assertEquals(DebugToolSecondPageActivity.class.getName(), second.getComponent().getClassName());
        DebugToolSecondPageActivity page = Robolectric.buildActivity(DebugToolSecondPageActivity.class, second).setup().get();
        LinearLayout items = page.findViewById(R.id.ll_item_container);
        // Six rows are expected on this page, and the channel editor is found by position, so
        // adding or reordering items there breaks the index below.
        assertEquals(6, items.getChildCount());

        // the third editor is the channel's: it takes numbers only
        EditItemView channel = (EditItemView) items.getChildAt(2);
        // Child 1 of the item view is taken as the text that shows the current value; it is read
        // before and after each edit.
        TextView value = (TextView) channel.getChildAt(1);
        String before = value.getText().toString();
        edit(channel, "abc");
        assertEquals(before, value.getText().toString());
        // A digit string passes the rule and is shown exactly as entered.
        edit(channel, "12");
        assertEquals("12", value.getText().toString());

        page.findViewById(R.id.iv_exit).performClick();
        assertTrue(page.isFinishing());
    }

    @Test
    public void logSwitchSavesTheKindsThatAreOn() {
        Application app = RuntimeEnvironment.getApplication();
        DebugModel logPage = new ADLogPageDebug().create();
        DebugModelRepository.getInstance(app).addModel(logPage);
        // start is given the application context, so the intent is recorded on the application's
        // shadow rather than on an activity's.
        DebugToolSecondPageActivity.start(app, logPage);
        Intent intent = shadowOf(app).getNextStartedActivity();
        DebugToolSecondPageActivity page = Robolectric.buildActivity(DebugToolSecondPageActivity.class, intent).setup().get();
        LinearLayout items = page.findViewById(R.id.ll_item_container);
        // One switch row per LogConfigE constant, in declaration order, which is why ordinal() can
        // index the AD_LOAD row below.
        assertEquals(LogConfigE.values().length, items.getChildCount());

        // Child 2 of the switch item view is the Switch itself; it starts unchecked, so the single
        // click below turns it on.
        Switch adLoad = (Switch) ((SwitchItemView) items.getChildAt(LogConfigE.AD_LOAD.ordinal())).getChildAt(2);
        assertFalse(adLoad.isChecked());
        // the app's activity tracker counts launches under the same hidden (empty) key in the same file
        SPUtils.getInstance().clear();
        adLoad.performClick();

        // saved, and read back into the log switches: only the kind switched on is on
        assertFalse(LogManagement.getInstance().isDisEnable(LogConfigE.AD_LOAD.getValue()));
        // isDisEnable is true for a kind that is off, so USER_TAG, never touched, must still read
        // as disabled while AD_LOAD reads as enabled.
        assertTrue(LogManagement.getInstance().isDisEnable(LogConfigE.USER_TAG.getValue()));
    }

    /**
     * Plays one round of an editor: the click opens an AlertDialog, the text goes into the
     * dialog's custom view, the positive button confirms it, and idling the main looper runs any
     * posted update before the caller checks the shown value.
     */
    private static void edit(EditItemView item, String text) {
        item.performClick();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        EditText input = (EditText) shadowOf(dialog).getView();
        input.setText(text);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
    }
}
