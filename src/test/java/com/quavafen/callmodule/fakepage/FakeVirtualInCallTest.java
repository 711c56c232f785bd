package com.quavafen.callmodule.fakepage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.core.LogisticsCenter;
import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.routes.ARouter$$Group$$fakepage;
import com.quavafen.callmodule.R;
import com.quavafen.callmodule.fakepage.activity.FakeVirtualInCallActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class FakeVirtualInCallTest {

    /** The device's media store, holding one internal ringtone. */
    public static class MediaStoreProvider extends ContentProvider {
        @Override public boolean onCreate() { return true; }
        @Override public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            MatrixCursor cursor = new MatrixCursor(new String[]{"_id", "title", "uri", "title_key"});
            if (uri.equals(MediaStore.Audio.Media.INTERNAL_CONTENT_URI)) {
                cursor.addRow(new Object[]{7L, "Ring", MediaStore.Audio.Media.INTERNAL_CONTENT_URI.toString(), "ring"});
            }
            return cursor;
        }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }

    /** Opened from its route, the fake call rings the device ringtone; answer stops it and runs the call timer; hang-up ends the page. */
    @Test
    public void ringsThenAnswersWithTimerThenHangsUp() {
        Application app = RuntimeEnvironment.getApplication();
        Robolectric.setupContentProvider(MediaStoreProvider.class, MediaStore.AUTHORITY);
        Uri ringtone = Uri.withAppendedPath(MediaStore.Audio.Media.INTERNAL_CONTENT_URI, "7");
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(app, ringtone), new ShadowMediaPlayer.MediaInfo(30_000, 0));
        List<MediaPlayer> players = new ArrayList<>();
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
        ARouter.init(app);
        ARouter.getInstance().addRouteGroup(new ARouter$$Group$$fakepage());

        // ARouter 1.5.2 starts activities through the support library's ActivityCompat, which this AndroidX build
        // lacks: the route is resolved as its navigation does, and the activity started with the intent it builds.
        Postcard postcard = ARouter.getInstance().build("/fakepage/BaseFakeVirtualInCallActivity");
        LogisticsCenter.completion(postcard);
        Intent started = new Intent(app, postcard.getDestination()).putExtras(postcard.getExtras());
        FakeVirtualInCallActivity activity = Robolectric.buildActivity(FakeVirtualInCallActivity.class, started).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, players.size());
        assertTrue(players.get(0).isPlaying());
        assertTrue(players.get(0).isLooping());

        // Robolectric leaves the window's visibility GONE; a shown call screen's window is visible, which the timer needs to tick.
        activity.getWindow().getDecorView().dispatchWindowVisibilityChanged(View.VISIBLE);
        activity.findViewById(R.id.iv_answer).performClick();
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(players.get(0)).getState());
        assertEquals(View.GONE, activity.findViewById(R.id.incoming_view_group).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.in_calling_view_group).getVisibility());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        String shown = ((TextView) activity.findViewById(R.id.chronometer)).getText().toString();
        assertTrue(shown, shown.matches("00:0[23]"));

        assertFalse(activity.isFinishing());
        activity.findViewById(R.id.iv_hangup).performClick();
        assertTrue(activity.isFinishing());
    }
}
