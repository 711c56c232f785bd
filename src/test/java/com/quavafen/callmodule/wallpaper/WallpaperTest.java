/*
 * Drives the wallpaper screens against two rules: a local API server, and a file server whose
 * content is an 8 by 8 PNG made in memory. List pages are added to a bare FragmentActivity and
 * polled until some visible text appears. The detail page and WallpaperSettingHelper get
 * file-server URLs. Outcomes are read from the recording wallpaper shadow, the next started
 * activity, the stored video path or the helper's callback.
 */
package com.quavafen.callmodule.wallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.WallpaperManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwnerKt;

import com.obraren.tool.network.LocalServerRule;
import com.quavafen.callmodule.FileServerRule;
import com.quavafen.callmodule.data.model.ThemeData;
import com.quavafen.callmodule.helper.WallpaperSettingHelper;
import com.quavafen.callmodule.ui.activity.WallpaperDetailActivity;
import com.tiger.wxshow.fragment.CallShowTabFragment;
import com.tiger.wxshow.fragment.WallpaperShowFragment;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.concurrent.atomic.AtomicReference;

import javax.imageio.ImageIO;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import unnamed.StoragePaths2;

/**
 * Wallpapers: the main screen's wallpaper pages ask the local server, and the detail page downloads a picture and
 * sets it as the static wallpaper, or downloads a video and opens the live-wallpaper page on it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = StaticWallpaperShadow.class)
public class WallpaperTest {

    @Rule
    public final LocalServerRule server = new LocalServerRule();

    /**
     * png() runs as this field is set, so each test instance builds its own image bytes.
     */
    @Rule
    public final FileServerRule files = new FileServerRule(png());

    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Encodes a blank 8 by 8 RGB image as PNG in memory. Any exception is rethrown unchecked so
     * that the field initialiser can call it.
     */
    private static byte[] png() {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "png", out);
            return out.toByteArray();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Adds the fragment to the content frame of a fully set-up activity. commitNow runs the
     * transaction at once, so the fragment's view exists when this returns.
     */
    private static <F extends Fragment> F show(F fragment) {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return fragment;
    }

    /**
     * The list answer arrives from the local server; its decoding needs the hidden key of
     * EncodeUtils.decryptByPublic, so the page ends on its failure text with no wallpapers.
     */
    @Test
    public void theWallpaperPageAsksTheServerAndShowsItsFailureWhenTheListCannotBeDecoded() throws Exception {
        // Waits until the page shows any visible text, then requires that text to be the
        // load-failed string.
        WallpaperShowFragment page = show(WallpaperShowFragment.newInstance("", 2, 56, "", 3, false));
        LocalServerRule.waitFor(() -> visibleText(page.getView()) != null);
        assertEquals(app.getString(com.tiger.wxshow.R.string.wx_show_load_failed), visibleText(page.getView()));
    }

    /** The category path is hidden: the video-wallpaper tab shows the loader's network message. */
    @Test
    public void theWallpaperTabShowsTheLoadersMessageWhenItsCategoriesFail() throws Exception {
        CallShowTabFragment tab = new CallShowTabFragment();
        Bundle args = new Bundle();
        args.putBoolean("isFromWallpaper", true);
        tab.setArguments(args);
        show(tab);
        LocalServerRule.waitFor(() -> visibleText(tab.getView()) != null);
        assertEquals("网络开小差，请重新加载", visibleText(tab.getView()));
    }

    /** The route's extras sit under hidden keys, so the picture's address reaches every string field. */
    @Test
    public void theDetailPageSetsThePictureAsTheStaticWallpaper() throws Exception {
        shadowOf(app).grantPermissions("");
        Intent intent = new Intent(app, WallpaperDetailActivity.class).putExtra("", files.url("sea.png"));
        WallpaperDetailActivity page = Robolectric.buildActivity(WallpaperDetailActivity.class, intent).setup().get();
        // After the click, the test waits both for a bitmap recorded under FLAG_SYSTEM and for the
        // loading view to be gone, so both the apply and the page's own cleanup must happen.
        page.binding.setButton.performClick();
        StaticWallpaperShadow.WALLPAPERS.clear();
        LocalServerRule.waitFor(() -> StaticWallpaperShadow.WALLPAPERS.get(WallpaperManager.FLAG_SYSTEM) != null);
        LocalServerRule.waitFor(() -> page.binding.loadingView.getVisibility() == View.GONE);
    }

    @Test
    public void aDynamicWallpaperGoesToTheLiveWallpaperService() throws Exception {
        shadowOf(app).grantPermissions("");
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ThemeData theme = new ThemeData();
        theme.setTitle("sea");
        theme.setVideoUrl(files.url("sea.mp4"));
        // With false as the last argument, the test expects the video path: the file is
        // downloaded, its path is stored under video_path, and the live-wallpaper change intent is
        // started.
        new WallpaperSettingHelper().requestPermissions(activity, LifecycleOwnerKt.getLifecycleScope(activity), "",
                theme, false);
        // peek leaves the intent queued, so getNextStartedActivity below can still take it.
        LocalServerRule.waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        assertEquals(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER, shadowOf(app).getNextStartedActivity().getAction());
        String video = app.getSharedPreferences("video_wallpaper", Context.MODE_PRIVATE).getString("video_path", null);
        // The stored path must equal the files path built from the title sea and must name a real
        // file.
        assertEquals(StoragePaths2.INSTANCE.buildFilesPath("sea"), video);
        assertTrue(new File(video).isFile());
    }

    @Test
    public void aPictureThatCannotBeDownloadedIsNotAppliedAndThePageIsTold() throws Exception {
        shadowOf(app).grantPermissions("");
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ThemeData theme = new ThemeData();
        theme.setTitle("gone");
        // Only the detail cover URL is set, and it names a path the file server does not have.
        theme.setDetailCoverUrl(files.url("missing/gone.png"));
        AtomicReference<Boolean> result = new AtomicReference<>();
        WallpaperSettingHelper helper = new WallpaperSettingHelper();
        // The callback is a Kotlin function returning Unit, hence the explicit Unit.INSTANCE.
        helper.setCallback(set -> {
            result.set(set);
            return kotlin.Unit.INSTANCE;
        });
        helper.requestPermissions(activity, LifecycleOwnerKt.getLifecycleScope(activity), "", theme, true);
        LocalServerRule.waitFor(() -> result.get() != null);
        assertFalse(result.get());
    }

    /** The text of the first visible TextView under view, or null. */
    private static String visibleText(View view) {
        // Searches depth-first in child order. Visibility is checked only on TextViews, so a
        // hidden group is still searched.
        if (view instanceof android.widget.TextView && view.getVisibility() == View.VISIBLE
                && ((android.widget.TextView) view).getText().length() > 0) {
            return ((android.widget.TextView) view).getText().toString();
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                String text = visibleText(group.getChildAt(i));
                if (text != null) {
                    return text;
                }
            }
        }
        return null;
    }
}
