/*
 * Drives the fake incoming-call activity under Robolectric with a fake media store and recorded
 * media players. setUp answers every MediaStore query with one ringtone row, gives every media
 * source a 30 s length and collects each created MediaPlayer for the tests to inspect. The tests
 * open the page by route or plain intent, click its answer, hang-up and close views, and check
 * which view groups show, how the ringtone player ends and whether the page finishes.
 */
package com.quavafen.callmodule.fakepage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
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
import android.provider.MediaStore;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.widget.Chronometer;

import com.alibaba.android.arouter.launcher.ARouter;
import com.quavafen.callmodule.R;
import com.quavafen.callmodule.fakepage.activity.FakeVirtualInCallActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** The fake incoming call: it rings the device ringtone, answers into a started call timer, and hangs up. */
@RunWith(RobolectricTestRunner.class)
public class FakeVirtualInCallTest {

    private final List<MediaPlayer> players = new ArrayList<>();

    /** A device with one ringtone. */
    @Before
    public void setUp() {
        // Registers OneRingtoneProvider under the MediaStore authority, so the page's ringtone
        // lookup reaches it instead of the real media store.
        Robolectric.setupContentProvider(OneRingtoneProvider.class, MediaStore.AUTHORITY);
        // Each data source reports 30000 ms length and no preparation delay, so prepare completes
        // at once.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(30_000, 0));
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
    }

    /**
     * Answers every query, whatever its uri, projection or selection, with the same single row;
     * writes do nothing and return null or 0.
     */
    public static class OneRingtoneProvider extends ContentProvider {
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(new String[]{"_id", "title", "uri"});
            cursor.addRow(new Object[]{1L, "Ring", MediaStore.Audio.Media.INTERNAL_CONTENT_URI.toString()});
            return cursor;
        }

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /** Opened by its route, the call rings until answered; the call timer counts from the answer. */
    @Test
    public void ringsThenAnswersIntoACallTimerAndHangsUp() {
        Application app = RuntimeEnvironment.getApplication();
        ARouter.getInstance().build("/fakepage/BaseFakeVirtualInCallActivity").navigation(app);
        // The route resolves to an activity start recorded by the shadow application; building the
        // activity from that intent keeps any extras the route set.
        Intent started = shadowOf(app).getNextStartedActivity();
        FakeVirtualInCallActivity activity = Robolectric.buildActivity(FakeVirtualInCallActivity.class, started).setup().get();
        View incoming = activity.findViewById(R.id.incoming_view_group);
        View inCall = activity.findViewById(R.id.in_calling_view_group);
        assertEquals(View.VISIBLE, incoming.getVisibility());
        assertEquals(View.GONE, inCall.getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.close_icon).getVisibility());
        // Runs the posted work so the ringtone player is created and started; exactly one player
        // must exist, playing and looping.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, players.size());
        assertTrue(players.get(0).isPlaying());
        assertTrue(players.get(0).isLooping());
        // Advances the clock 10 s before answering, so a timer base equal to the clock below
        // proves the timer started at the answer and not when the page opened.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));

        activity.findViewById(R.id.iv_answer).performClick();
        // END is the state a released player reaches, so answering released the ringtone player
        // rather than only pausing it.
        assertEquals(ShadowMediaPlayer.State.END, ((ShadowMediaPlayer) Shadow.extract(players.get(0))).getState());
        assertEquals(View.GONE, incoming.getVisibility());
        assertEquals(View.VISIBLE, inCall.getVisibility());
        Chronometer timer = activity.findViewById(R.id.chronometer);
        // Chronometer exposes no running flag, so the private mStarted field is read by
        // reflection.
        assertTrue(ReflectionHelpers.<Boolean>getField(timer, "mStarted"));
        // The paused Robolectric clock does not move between the click and this line, so the base
        // equals the current elapsed time exactly.
        assertEquals(SystemClock.elapsedRealtime(), timer.getBase());

        activity.findViewById(R.id.iv_hangup).performClick();
        assertTrue(activity.isFinishing());
    }

    /** A page recreated by a configuration change holds one call, not the restored one and a new one. */
    @Test
    public void aRecreatedPageHoldsOneCall() {
        ActivityController<FakeVirtualInCallActivity> controller =
                Robolectric.buildActivity(FakeVirtualInCallActivity.class).setup();
        controller.recreate();
        // Counts only fragments placed in the fl_container view, so a restored fragment plus a
        // newly added one would give 2.
        long calls = controller.get().getSupportFragmentManager().getFragments().stream()
                .filter(fragment -> fragment.getId() == R.id.fl_container).count();
        assertEquals(1, calls);
    }

    /**
     * Opened to close on a tap (the route's flag, handed to the fragment; both keys are hidden, so the one
     * boolean under the empty key sets both): the call neither answers nor hangs up, the close icon shows and closes.
     */
    @Test
    public void openedToCloseOnTapIgnoresTheCallButtonsAndShowsTheCloseIcon() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FakeVirtualInCallActivity.class)
                .putExtra("", true);
        FakeVirtualInCallActivity activity = Robolectric.buildActivity(FakeVirtualInCallActivity.class, intent)
                .setup().get();
        activity.findViewById(R.id.iv_answer).performClick();
        activity.findViewById(R.id.iv_hangup).performClick();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.incoming_view_group).getVisibility());
        assertFalse(activity.isFinishing());
        // No player was created at all, so in this mode the page does not ring.
        assertTrue(players.isEmpty());

        View close = activity.findViewById(R.id.close_icon);
        assertEquals(View.VISIBLE, close.getVisibility());
        close.performClick();
        assertTrue(activity.isFinishing());
    }
}
