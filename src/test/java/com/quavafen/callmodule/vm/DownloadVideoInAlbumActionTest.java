/*
 * Runs the album-download action for a theme whose video URL points at a local file server holding
 * an eight-byte file head, then reads the outcome the view model posts. A path the server has
 * gives TRUE and a non-empty file at the external download path built from the theme id. An
 * unknown path gives FALSE.
 */
package com.quavafen.callmodule.vm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.appcompat.app.AppCompatActivity;

import com.quavafen.callmodule.FileServerRule;
import com.quavafen.callmodule.data.model.ThemeData;

import java.io.File;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import unnamed.StoragePaths2;

@RunWith(RobolectricTestRunner.class)
public class DownloadVideoInAlbumActionTest {

    @Rule
    public final FileServerRule files = new FileServerRule(new byte[]{0, 0, 0, 24, 'f', 't', 'y', 'p'});

    /**
     * Builds a fresh activity and view model on each call, so the two tests share no state except
     * the file server rule.
     */
    private Boolean download(String path) throws InterruptedException {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        ThemeShowViewModel model = new ThemeShowViewModel();
        ThemeData theme = new ThemeData();
        theme.setId("album7");
        theme.setVideoUrl(files.url(path));
        model.theme = theme;
        // runBlocking makes the suspend action finish before the main looper is idled. Idling then
        // delivers anything posted to the main thread before the LiveData value is read.
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, continuation) -> DownloadVideoInAlbumActionKt.downloadVideoInAlbumAction(model, activity, continuation));
        ShadowLooper.idleMainLooper();
        return model.getDownloadLiveData().getValue();
    }

    /** Without chosen contacts the video is saved to the external download folder and the page hears it arrived. */
    @Test
    public void savesTheVideoForTheAlbum() throws Exception {
        assertEquals(Boolean.TRUE, download("v.mp4"));
        assertTrue(new File(StoragePaths2.INSTANCE.buildExternalDownloadPath("album7")).length() > 0);
    }

    /** A video the server does not have is reported as a failed download. */
    @Test
    public void reportsAMissingVideo() throws Exception {
        assertEquals(Boolean.FALSE, download("missing.mp4"));
    }
}
