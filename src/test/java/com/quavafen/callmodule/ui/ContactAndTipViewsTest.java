/*
 * Two parts of the call module's UI are checked under Robolectric. A contact adapter is bound
 * inside a RecyclerView that is really measured and laid out, and its rows are then read and
 * clicked. Two tip dialogs are shown and then closed. Each test gets its activities from the
 * helper below, so every page it checks is a separate, live instance.
 */
package com.quavafen.callmodule.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.AppUtils;
import com.quavafen.callmodule.R;
import com.quavafen.callmodule.data.model.ContactInfo;
import com.quavafen.callmodule.databinding.DialogDefaultcallTipBinding;
import com.quavafen.callmodule.databinding.DialogIsSetThemeBinding;
import com.quavafen.callmodule.ui.adapter.ContactAdapter;
import com.quavafen.callmodule.ui.dialog.DefaultCallTipDialog;
import com.quavafen.callmodule.ui.dialog.IsSetThemeDialog;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class ContactAndTipViewsTest {

    /**
     * Each call drives a new AppCompatActivity through create, start and resume, so views and
     * dialogs can attach to a live window; separate instances let test one tell the modify page
     * from the select page.
     */
    private AppCompatActivity activity() {
        return Robolectric.buildActivity(AppCompatActivity.class).setup().get();
    }

    /** The contacts that have a theme list it by name; the others read as without one; "modify" closes the page. */
    @Test
    public void theContactListShowsEachContactsTheme() {
        AppCompatActivity activity = activity();
        // Both contacts carry the same theme name "Sunrise". Besides id, name, number and letter,
        // they differ only in the fifth argument (1 versus 0), so that value is what the row's
        // state text is expected to follow.
        ContactInfo withTheme = new ContactInfo("1", "Ann", "13800000000", "Sunrise", 1, false, "A", "");
        ContactInfo without = new ContactInfo("2", "Bob", "13900000000", "Sunrise", 0, false, "B", "");
        ContactAdapter adapter = ContactAdapter.Companion.newInstance(Arrays.asList(withTheme, without), ContactAdapter.Type.MODIFY, activity);
        // the select page's list, made later, changes neither how this list binds nor the page it closes
        AppCompatActivity selectPage = activity();
        ContactAdapter.Companion.newInstance(Arrays.asList(without), ContactAdapter.Type.SELECT, selectPage);
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(adapter);
        FrameLayout root = new FrameLayout(activity);
        // A RecyclerView creates no child rows until it is measured and laid out; the exact
        // 1080x1920 pass below makes both rows exist for getChildCount and getChildAt.
        root.addView(list, new FrameLayout.LayoutParams(1080, 1920));
        activity.setContentView(root);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);

        assertEquals(2, list.getChildCount());
        TextView first = list.getChildAt(0).findViewById(R.id.tv_state);
        TextView second = list.getChildAt(1).findViewById(R.id.tv_state);
        assertEquals("Sunrise", first.getText().toString());
        assertEquals("", second.getText().toString());
        assertEquals("Ann", ((TextView) list.getChildAt(0).findViewById(R.id.tv_name)).getText().toString());

        // Modify on row 0 must finish the activity given to the MODIFY adapter, while the page
        // given to the later SELECT adapter stays open.
        list.getChildAt(0).findViewById(R.id.btn_modify).performClick();
        assertTrue(activity.isFinishing());
        assertFalse(selectPage.isFinishing());
    }

    /** The default-dialer tip names the app; the "is set theme" tip closes on its button. */
    @Test
    public void theTipDialogsShowAndClose() {
        AppCompatActivity activity = activity();
        DefaultCallTipDialog tip = new DefaultCallTipDialog(1, activity);
        DialogDefaultcallTipBinding tipBinding = tip.showAndGetBinding();
        assertTrue(tip.isShowing());
        // The tip's text has to contain the app's name as AppUtils reports it, not a fixed string.
        assertTrue(tipBinding.tvContent.getText().toString().contains(AppUtils.getAppName()));

        IsSetThemeDialog setTheme = new IsSetThemeDialog(activity);
        DialogIsSetThemeBinding binding = setTheme.showAndGetBinding();
        assertTrue(setTheme.isShowing());
        binding.btnConfirm.performClick();
        // Queued main-thread work is run first, so any dismissal posted by the confirm click has
        // happened before isShowing is checked.
        ShadowLooper.idleMainLooper();
        assertFalse(setTheme.isShowing());
    }
}
