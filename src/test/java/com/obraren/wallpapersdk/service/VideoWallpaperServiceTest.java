/*
 * Covers two parts of the wallpaper service. One is the intent startWallpaper sends to the system
 * live wallpaper chooser. The other is the VideoEngine's MediaPlayer as its surface appears and
 * its visibility changes. engineShowing registers fake media for the path and sets the path on a
 * Robolectric-built service. It then creates the engine and hands it a holder backed by a real
 * Surface. The shadow player finishes an asynchronous prepare only when the main looper runs. That
 * lets each test choose whether the video is ready when visibility changes.
 */
package com.obraren.wallpapersdk.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.SurfaceTexture;
import android.view.Surface;
import android.view.SurfaceHolder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import static org.robolectric.Shadows.shadowOf;

/** The live wallpaper: the system page opens on this service, and its engine loops the chosen video while seen. */
@RunWith(RobolectricTestRunner.class)
public class VideoWallpaperServiceTest {

    @Test
    public void startWallpaperOpensTheLiveWallpaperPageOnThisService() {
        Application app = RuntimeEnvironment.getApplication();
        VideoWallpaperService.startWallpaper(app);
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER, started.getAction());
        // The extra names this service's component, which tells the system page which wallpaper to
        // preview.
        assertEquals(new ComponentName(app, VideoWallpaperService.class),
                started.getParcelableExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT));
    }

    @Test
    public void theEngineLoopsTheChosenVideoOnlyWhileVisible() {
        String path = "/sdcard/theme/sea.mp4";
        VideoWallpaperService.VideoEngine engine = engineShowing(path);
        // Running the main looper lets the player finish preparing before the engine is made
        // visible.
        ShadowLooper.idleMainLooper();
        engine.onVisibilityChanged(true);
        assertTrue(engine.player.isPlaying());
        assertTrue(engine.player.isLooping());
        // ShadowMediaPlayer records the source it was given, so this checks that the engine opened
        // the path passed to setVideoPath.
        assertEquals(DataSource.toDataSource(path), shadowOf(engine.player).getDataSource());

        engine.onVisibilityChanged(false);
        assertFalse(engine.player.isPlaying());
    }

    /** Shown before the video is ready: the player is not started early (an error), and plays once prepared and seen. */
    @Test
    public void becomingVisibleWhileTheVideoPreparesDoesNotStartThePlayerEarly() {
        VideoWallpaperService.VideoEngine engine = engineShowing("/sdcard/theme/rain.mp4");
        // ASSERT makes the shadow throw on any call MediaPlayer forbids in its current state, such
        // as start while still preparing. The first visibility change passes only if the engine
        // holds off.
        shadowOf(engine.player).setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.ASSERT);
        engine.onVisibilityChanged(true);
        ShadowLooper.idleMainLooper();
        // After preparation has run, becoming visible again must leave the player playing.
        engine.onVisibilityChanged(true);
        assertTrue(engine.player.isPlaying());
    }

    /** The engine of the service with the video at path chosen, its surface just created. */
    private static VideoWallpaperService.VideoEngine engineShowing(String path) {
        // MediaInfo gives the fake file a duration of 5000 ms and a preparation delay of 0 ms.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(path), new ShadowMediaPlayer.MediaInfo(5000, 0));
        VideoWallpaperService service = Robolectric.setupService(VideoWallpaperService.class);
        // The path is set before the engine is created and before its surface exists.
        VideoWallpaperService.setVideoPath(service, path);
        VideoWallpaperService.VideoEngine engine = (VideoWallpaperService.VideoEngine) service.onCreateEngine();
        engine.onSurfaceCreated(new TestHolder());
        return engine;
    }

    private static final class TestHolder implements SurfaceHolder {
        /**
         * A real Surface over a SurfaceTexture gives the player somewhere to draw. The holder's
         * other members do nothing or return empty values.
         */
        private final Surface surface = new Surface(new SurfaceTexture(0));

        @Override public Surface getSurface() { return surface; }
        @Override public void addCallback(Callback callback) { }
        @Override public void removeCallback(Callback callback) { }
        @Override public boolean isCreating() { return false; }
        @Override public void setType(int type) { }
        @Override public void setFixedSize(int width, int height) { }
        @Override public void setSizeFromLayout() { }
        @Override public void setFormat(int format) { }
        @Override public void setKeepScreenOn(boolean screenOn) { }
        @Override public Canvas lockCanvas() { return null; }
        @Override public Canvas lockCanvas(Rect dirty) { return null; }
        @Override public void unlockCanvasAndPost(Canvas canvas) { }
        @Override public Rect getSurfaceFrame() { return new Rect(); }
    }
}
