package com.quavafen.callmodule.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.mockito.Mockito.RETURNS_DEEP_STUBS;
import static org.mockito.Mockito.mock;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;

import com.bumptech.glide.Glide;
import com.quavafen.callmodule.data.local.ObjectBox;
import com.quavafen.callmodule.ui.dialog.CheckCloseCallShowDialog;
import com.quavafen.callmodule.util.FlagStore;

import io.objectbox.BoxStore;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * The settings page: the call-show switch starts from the stored flag; turning it off asks first and then stores
 * "off", which the page shows when opened again; turning it on restores the theme's ringtones and stores "on"; the
 * cache size is shown and cleared.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingCommonActivityTest {

    @Before
    public void setUp() {
        // restoring the ringtones reads the theme store, which never opens on this host
        ObjectBox.INSTANCE.setStore(mock(BoxStore.class, RETURNS_DEEP_STUBS));
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }

    @Test
    public void togglesCallShowAndClearsTheCache() throws Exception {
        File cache = Glide.getPhotoCacheDir(RuntimeEnvironment.getApplication());
        try (FileOutputStream out = new FileOutputStream(new File(cache, "picture"))) {
            out.write(new byte[2048]);
        }
        SettingCommonActivity activity = Robolectric.buildActivity(SettingCommonActivity.class).setup().get();
        assertTrue(activity.binding.itemCallShow.isOn());
        waitFor(() -> activity.binding.tvCacheSize.getText().toString().equals("2"));

        // off: the confirm dialog, then the flag
        activity.binding.itemCallShow.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        CheckCloseCallShowDialog dialog = (CheckCloseCallShowDialog) activity.getSupportFragmentManager()
                .findFragmentByTag(CheckCloseCallShowDialog.class.getName());
        assertTrue(dialog.isAdded());
        assertTrue(FlagStore.readFlagC());
        dialog.binding.tvConfirm.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(FlagStore.readFlagC());
        assertFalse(dialog.isAdded());
        // the stored flag outlives the page
        assertFalse(Robolectric.buildActivity(SettingCommonActivity.class).setup().get().binding.itemCallShow.isOn());

        // on: ringtones restored, flag stored
        activity.binding.itemCallShow.performClick();
        waitFor(FlagStore::readFlagC);

        activity.binding.itemCleanCache.performClick();
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> activity.binding.tvCacheSize.getText().toString().equals("0"));
        assertFalse(new File(cache, "picture").exists());
    }
}
