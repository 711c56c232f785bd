/*
 * Plays a saved video file as a live wallpaper. setVideoPath stores the path in a private
 * preference file, startWallpaper opens the system's live-wallpaper page for this service, and
 * each engine reads the path when its surface is created. The engine prepares a looping, muted
 * MediaPlayer in the background, then starts or pauses it as the wallpaper is shown or hidden. The
 * prepared flag keeps visibility changes away from a player that is still preparing.
 */
package com.obraren.wallpapersdk.service;

import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.service.wallpaper.WallpaperService;
import android.view.SurfaceHolder;

import java.io.IOException;

/**
 * Live wallpaper that plays the chosen video, looped and muted, on the home screen. The video is the file
 * last handed to {@link #setVideoPath}; {@link #startWallpaper} opens the system's live-wallpaper page on
 * this service so that the user applies it.
 */
public class VideoWallpaperService extends WallpaperService {

    private static final String PREFERENCES = "video_wallpaper";
    private static final String KEY_VIDEO_PATH = "video_path";

    public static void setVideoPath(Context context, String path) {
        // apply writes in the background. An engine reads the path only when its surface is
        // created, so a video already playing keeps running until the surface is rebuilt.
        context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE).edit().putString(KEY_VIDEO_PATH, path).apply();
    }

    static String getVideoPath(Context context) {
        return context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE).getString(KEY_VIDEO_PATH, null);
    }

    public static void startWallpaper(Context context) {
        // NEW_TASK is added because the context passed in need not be an activity.
        Intent intent = new Intent(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER)
                .putExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT,
                        new ComponentName(context, VideoWallpaperService.class))
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    public Engine onCreateEngine() {
        return new VideoEngine();
    }

    class VideoEngine extends Engine {
        MediaPlayer player;
        boolean prepared;

        @Override
        public void onSurfaceCreated(SurfaceHolder holder) {
            super.onSurfaceCreated(holder);
            String path = getVideoPath(VideoWallpaperService.this);
            if (path == null) {
                // With no saved path no player is created, and the other callbacks return early
                // because player is null.
                return;
            }
            player = new MediaPlayer();
            try {
                player.setSurface(holder.getSurface());
                player.setDataSource(path);
                player.setLooping(true);
                player.setVolume(0f, 0f);
                player.setOnPreparedListener(mp -> {
                    // Set before starting, so that later visibility changes may start and pause
                    // the player.
                    prepared = true;
                    // If the wallpaper was hidden while the player prepared, playback waits for
                    // the next callback that reports it visible.
                    if (isVisible()) {
                        mp.start();
                    }
                });
                player.prepareAsync();
            } catch (IOException e) {
                release();
            }
        }

        @Override
        public void onVisibilityChanged(boolean visible) {
            // Before preparing ends, start or pause would reach the player in the wrong state.
            // Those changes are ignored, and the prepared listener does the first start.
            if (player == null || !prepared) {
                return;
            }
            if (visible) {
                player.start();
            } else if (player.isPlaying()) {
                player.pause();
            }
        }

        @Override
        public void onSurfaceDestroyed(SurfaceHolder holder) {
            // The player draws into this surface, so it is released before the surface is
            // destroyed.
            release();
            super.onSurfaceDestroyed(holder);
        }

        private void release() {
            if (player != null) {
                player.release();
                player = null;
                prepared = false;
            }
        }
    }
}
