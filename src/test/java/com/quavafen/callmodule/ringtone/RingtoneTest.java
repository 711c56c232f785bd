package com.quavafen.callmodule.ringtone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AppOpsManager;
import android.app.Application;
import android.content.Intent;
import android.database.sqlite.SQLiteException;
import android.media.RingtoneManager;

import androidx.fragment.app.FragmentActivity;

import com.obraren.tool.network.LocalServerRule;
import com.quavafen.callmodule.FileServerRule;
import com.quavafen.callmodule.data.model.ThemeData;
import com.quavafen.callmodule.ringtone.bean.PlayingState;
import com.quavafen.callmodule.ringtone.bean.RingtoneSettingState;
import com.quavafen.callmodule.ringtone.permission.RingtonePermissionImpl;
import com.quavafen.callmodule.ringtone.vm.DailySpecialSongViewModel;
import com.quavafen.callmodule.ui.permission.SpecialPermissionFragment;
import com.test.rommatch.activity.PermissionListActivity;
import com.test.rommatch.util.RomDetector;
import com.quavafen.callmodule.ringtone.vm.RingtonePlayingViewModel;
import com.quavafen.callmodule.ringtone.vm.RingtoneViewModel;

import java.io.File;
import java.util.Arrays;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

/**
 * The ringtone library's jobs through its models: the categories load, an item previews with the player's state,
 * and "set" asks its permissions and downloads the ringtone, then stops at its MediaStore row (hidden columns).
 */
@RunWith(RobolectricTestRunner.class)
public class RingtoneTest {

    @Rule
    public final LocalServerRule server = new LocalServerRule();

    @Rule
    public final FileServerRule files = new FileServerRule(new byte[]{1, 2, 3, 4});

    private final Application app = RuntimeEnvironment.getApplication();

    /** A list item as the server gives it (songName is read-only: set as the parser sets it). */
    static ThemeData song(String id, String name, String url) throws Exception {
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), new ShadowMediaPlayer.MediaInfo(3000, 0));
        ThemeData song = new ThemeData();
        song.setId(id);
        song.setVideoUrl(url);
        java.lang.reflect.Field songName = ThemeData.class.getDeclaredField("songName");
        songName.setAccessible(true);
        songName.set(song, name);
        return song;
    }

    /** The category path is hidden, so the server answers "no such path" and the tabs get the empty list. */
    @Test
    public void categoriesReachTheirFailurePath() throws Exception {
        RingtoneViewModel model = new RingtoneViewModel(app);
        model.loadRingtoneCategories();
        LocalServerRule.waitFor(() -> model.getCategories().getValue() != null);
        assertTrue(model.getCategories().getValue().isEmpty());
    }

    /**
     * The daily songs are the category's ringtone list from the local server; decoding it needs the hidden key of
     * EncodeUtils.decryptByPublic, so the page gets the empty list that shows its retry view.
     */
    @Test
    public void theDailySongsComeFromTheRingtoneListAndEndEmptyWhenItCannotBeDecoded() throws Exception {
        DailySpecialSongViewModel daily = new DailySpecialSongViewModel();
        daily.loadSongs(12);
        LocalServerRule.waitFor(() -> daily.getSongListData().getValue() != null);
        assertTrue(daily.getSongListData().getValue().isEmpty());
    }

    @Test
    public void aTapPreviewsTheSongAndPauseStopsIt() throws Exception {
        RingtonePlayingViewModel player = new RingtonePlayingViewModel(app);
        ThemeData first = song("1", "Sea", files.url("1.mp4"));
        player.setPlaylist(12, Arrays.asList(first, song("2", "Rain", files.url("2.mp4"))), 0, false);
        player.playTheme(12, first);
        ShadowLooper.idleMainLooper();
        PlayingState state = player.getPlayingStateData().getValue();
        assertTrue(state.isPlaying());
        assertEquals(12, state.getCategoryId());
        assertEquals("Sea", player.getSongNameData().getValue());
        assertEquals(0f, player.getProgressData().getValue(), 0f);

        player.pausePlayback();
        ShadowLooper.idleMainLooper();
        assertFalse(player.getPlayingStateData().getValue().isPlaying());
    }

    @Test
    public void setAsksItsPermissionsAndGoesOnOnceTheyAreGranted() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        shadowOf(app).grantPermissions("", android.Manifest.permission.WRITE_SETTINGS);
        AtomicReference<Boolean> allowed = new AtomicReference<>();
        new RingtonePermissionImpl().checkAndRequestPermission(activity, granted -> {
            allowed.set(granted);
            return kotlin.Unit.INSTANCE;
        });
        assertTrue(allowed.get());
    }

    /** Without leave to write the settings, set opens the permission page for item 31 and goes on once it is given. */
    @Test
    public void withoutWriteSettingsSetOpensThePermissionPageAndGoesOnOnceGranted() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        shadowOf(app).grantPermissions("");
        // the ROM as RomDetector caches it (its property reads run a hidden command)
        ReflectionHelpers.setStaticField(RomDetector.class, "cachedRomType", "OTHER");
        ReflectionHelpers.setStaticField(RomDetector.class, "cachedRomVersion", "1");
        // the write-settings app-op left to the permission, as on a device where the user has not allowed it
        shadowOf(app.getSystemService(AppOpsManager.class)).setMode(AppOpsManager.OP_WRITE_SETTINGS,
                android.os.Process.myUid(), app.getPackageName(), AppOpsManager.MODE_DEFAULT);
        AtomicReference<Boolean> allowed = new AtomicReference<>();
        new RingtonePermissionImpl().checkAndRequestPermission(activity, granted -> {
            allowed.set(granted);
            return kotlin.Unit.INSTANCE;
        });
        assertNull(allowed.get());
        Intent page = shadowOf(activity).getNextStartedActivity();
        assertEquals(PermissionListActivity.class.getName(), page.getComponent().getClassName());

        shadowOf(app).grantPermissions(android.Manifest.permission.WRITE_SETTINGS);
        activity.getSupportFragmentManager().findFragmentByTag(SpecialPermissionFragment.class.getSimpleName())
                .onActivityResult(31, Activity.RESULT_OK, null);
        assertTrue(allowed.get());
    }

    /**
     * Setting the downloaded file writes its MediaStore row first; the row's column names are hidden (they pass
     * through the decoder as hex), so the provider refuses the query before RingtoneManager is reached.
     */
    @Test
    public void setStopsAtTheMediaStoreRowWhoseColumnsAreHidden() throws Exception {
        File file = new File(app.getFilesDir(), "sea.mp3");
        java.nio.file.Files.write(file.toPath(), new byte[]{1, 2, 3});
        RingtoneViewModel model = new RingtoneViewModel(app);
        assertThrows(SQLiteException.class, () -> model.setRingtone(0, file.getPath(), song("7", "Sea", "")));
        assertNull(RingtoneManager.getActualDefaultRingtoneUri(app, RingtoneManager.TYPE_RINGTONE));
    }

    @Test
    public void aRingtoneThatCannotBeDownloadedFailsAtItsPosition() throws Exception {
        RingtoneViewModel model = new RingtoneViewModel(app);
        model.downloadRingtone(3, song("8", "Rain", files.url("missing/8.mp4")));
        LocalServerRule.waitFor(() -> model.getSettingState().getValue() != null);
        RingtoneSettingState state = model.getSettingState().getValue();
        assertFalse(state.isSuccess());
        assertEquals(3, state.getPosition());
    }

    /** Next skips the list's ad entries and wraps to the start. */
    @Test
    public void nextSkipsAdEntriesAndWraps() throws Exception {
        RingtonePlayingViewModel player = new RingtonePlayingViewModel(app);
        ThemeData first = song("1", "Sea", files.url("1.mp4"));
        ThemeData ad = song("2", "", "");
        ad.setAdvertisement(new com.quavafen.callmodule.data.model.Advertisement());
        ThemeData last = song("3", "Rain", files.url("3.mp4"));
        player.setPlaylist(12, Arrays.asList(first, ad, last), 0, false);
        player.playNext();
        ShadowLooper.idleMainLooper();
        assertEquals("Rain", player.getSongNameData().getValue());
        assertEquals(2, player.getPlayingStateData().getValue().getPosition());
        player.playNext();
        ShadowLooper.idleMainLooper();
        assertEquals("Sea", player.getSongNameData().getValue());
    }

    /** After the list shrinks below the playing position, previous goes to the new list's last song. */
    @Test
    public void previousAfterTheListShrankPlaysItsLastSong() throws Exception {
        RingtonePlayingViewModel player = new RingtonePlayingViewModel(app);
        ThemeData first = song("1", "Sea", files.url("1.mp4"));
        ThemeData second = song("2", "Rain", files.url("2.mp4"));
        player.setPlaylist(12, Arrays.asList(first, second, song("3", "Wind", files.url("3.mp4")),
                song("4", "Snow", files.url("4.mp4"))), 3, false);
        player.updateThemes(12, Arrays.asList(first, second));
        player.playPrevious();
        ShadowLooper.idleMainLooper();
        assertEquals("Rain", player.getSongNameData().getValue());
    }
}
