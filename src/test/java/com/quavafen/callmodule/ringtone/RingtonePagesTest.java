/*
 * Two Robolectric tests open the ringtone tab fragment and the daily song activity by their
 * ARouter routes. Each stops the local server so the page's own request has nowhere to go, then
 * puts list data into the page's model itself. The helpers must run in order: answer sets a value
 * and drains the main looper, layout measures the page so the RecyclerView creates its rows, and
 * only then can row find a child view. Playback is checked through the RingtonePlayingViewModel
 * held by the activity.
 */
package com.quavafen.callmodule.ringtone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AppOpsManager;
import android.app.Application;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.obraren.tool.network.LocalServerRule;
import com.quavafen.callmodule.FileServerRule;
import com.quavafen.callmodule.R;
import com.quavafen.callmodule.data.model.ThemeData;
import com.quavafen.callmodule.ringtone.activity.DailySpecialSongActivity;
import com.quavafen.callmodule.ringtone.bean.CategoryBean;
import com.quavafen.callmodule.ringtone.fragment.RingtoneCategoryFrag;
import com.quavafen.callmodule.ringtone.fragment.RingtoneListFrag;
import com.quavafen.callmodule.ringtone.vm.DailySpecialSongViewModel;
import com.quavafen.callmodule.ringtone.vm.RingtonePlayingViewModel;
import com.quavafen.callmodule.ringtone.vm.RingtoneViewModel;
import com.test.rommatch.activity.PermissionListActivity;
import com.test.rommatch.util.RomDetector;
import com.zx.http.HiddenColorShadow;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.util.ReflectionHelpers;

/**
 * The ringtone pages as the app opens them by route. Their lists come from the server through a hidden key, so
 * each test hands the page's own model the answer that the server would give. The player's progress ring takes
 * its colours from hidden strings, which Color.parseColor refuses; the shadow reads them as black.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = HiddenColorShadow.class)
public class RingtonePagesTest {

    @Rule
    public final LocalServerRule server = new LocalServerRule();

    /**
     * Supplies the song URLs through files.url, backed by the four-byte content passed here;
     * RingtoneTest.song registers each URL with ShadowMediaPlayer so the fake player can prepare
     * it.
     */
    @Rule
    public final FileServerRule files = new FileServerRule(new byte[]{1, 2, 3, 4});

    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Hands a page's model the value its request would have set. The cast needs the getter to
     * return a MutableLiveData at run time, or it throws ClassCastException. Idling the main
     * looper then lets the observers update the views before the next assertion.
     */
    @SuppressWarnings("unchecked")
    private static <T> void answer(androidx.lifecycle.LiveData<T> data, T value) {
        ((MutableLiveData<T>) data).setValue(value);
        ShadowLooper.idleMainLooper();
    }

    /**
     * Measures and lays out the tree at an exact 1080 by 1920, then drains the looper. Without it
     * the RecyclerView creates no view holders, findViewHolderForAdapterPosition returns null and
     * row throws NullPointerException. It is called again after new list data so the new rows get
     * bound.
     */
    private static void layout(View root) {
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        ShadowLooper.idleMainLooper();
    }

    private static View row(RecyclerView list, int position, int id) {
        return list.findViewHolderForAdapterPosition(position).itemView.findViewById(id);
    }

    /**
     * The main screen's ringtone tab: its categories become tabs over one list page each; a tap on a song's
     * button previews it (the tab's player shows its name), and "set" asks for the leave to write the settings.
     */
    @Test
    public void theRingtoneTabShowsCategoryPagesPreviewsASongAndSetAsksItsPermission() throws Exception {
        server.stop();
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // Without a context, navigation returns the fragment instance for a fragment route instead
        // of starting anything; the casts throw ClassCastException if the route resolves to
        // another class.
        Fragment tab = (Fragment) ARouter.getInstance().build("/callshow/RingtoneClassifyFragment").navigation();
        // commitNow attaches the fragment and builds its view synchronously, so its binding and
        // child fragment manager exist for the next lines.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        RingtoneCategoryFrag categoryPage = (RingtoneCategoryFrag) tab;

        // A ViewModelProvider on the fragment returns the instance scoped to that fragment, which
        // is how the test reaches the model the page observes; two categories must become two
        // tabs, the second titled Rock.
        answer(new ViewModelProvider(tab).get(RingtoneViewModel.class).getCategories(),
                Arrays.asList(new CategoryBean(12, "Pop", "", ""), new CategoryBean(13, "Rock", "", "")));
        layout(categoryPage.binding.getRoot());
        assertEquals(2, categoryPage.binding.ringtoneTab.getTabCount());
        assertEquals("Rock", categoryPage.binding.ringtoneTab.getTabAt(1).getText());

        // The first child fragment under the tab is a list page; a provider on it gives a model
        // separate from the tab's, so its themes are set there.
        RingtoneListFrag listPage = (RingtoneListFrag) tab.getChildFragmentManager().getFragments().get(0);
        List<ThemeData> songs = Arrays.asList(RingtoneTest.song("1", "Sea", files.url("1.mp4")),
                RingtoneTest.song("2", "Rain", files.url("2.mp4")));
        answer(new ViewModelProvider(listPage).get(RingtoneViewModel.class).getThemes(), songs);
        layout(categoryPage.binding.getRoot());
        RecyclerView list = listPage.binding.recyclerView;
        assertEquals(2, list.getAdapter().getItemCount());

        // Taps the play button of row 1, so the state expected afterwards is position 1 and the
        // name Rain, which the tab's player bar reads through the model scoped to the activity.
        row(list, 1, R.id.iv_play).performClick();
        ShadowLooper.idleMainLooper();
        RingtonePlayingViewModel player = new ViewModelProvider(activity).get(RingtonePlayingViewModel.class);
        assertTrue(player.getPlayingStateData().getValue().isPlaying());
        assertEquals(1, player.getPlayingStateData().getValue().getPosition());
        assertEquals("Rain", categoryPage.binding.tvSongName.getText().toString());

        // no leave to write the settings: "set" opens the permission page for it
        shadowOf(app).grantPermissions("");
        // RomDetector reads these cached static fields, so setting them keeps it from reading the
        // device's properties.
        ReflectionHelpers.setStaticField(RomDetector.class, "cachedRomType", "OTHER");
        ReflectionHelpers.setStaticField(RomDetector.class, "cachedRomVersion", "1");
        // MODE_DEFAULT leaves the write-settings check to the WRITE_SETTINGS permission, which is
        // not granted here, so the app counts as unable to write the settings.
        shadowOf(app.getSystemService(AppOpsManager.class)).setMode(AppOpsManager.OP_WRITE_SETTINGS,
                android.os.Process.myUid(), app.getPackageName(), AppOpsManager.MODE_DEFAULT);
        row(list, 0, R.id.tv_set).performClick();
        ShadowLooper.idleMainLooper();
        // The loading mask stays up because no permission result has come back yet.
        assertEquals(View.VISIBLE, categoryPage.binding.loadingMask.getVisibility());
        Intent page = shadowOf(activity).getNextStartedActivity();
        assertEquals(PermissionListActivity.class.getName(), page.getComponent().getClassName());
    }

    /** The daily song page by its route: it asks for the category's songs, lists them, "play all" plays the first, back closes it. */
    @Test
    public void theDailySongPageListsTheSongsPlaysThemAllAndCloses() throws Exception {
        server.stop();
        FragmentActivity launcher = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // greenChannel skips the route interceptors; with an activity context, navigation starts
        // the page, which Robolectric records rather than launching, so the intent carrying
        // categoryId 12 is read back next.
        ARouter.getInstance().build("/callshow/DailySpecialSongActivity").withInt("categoryId", 12).greenChannel()
                .navigation(launcher);
        Intent intent = shadowOf(launcher).getNextStartedActivity();
        List<ShadowMediaPlayer> players = new ArrayList<>();
        // Registered before setup so every MediaPlayer the page creates is captured; the end of
        // the test expects exactly one.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
        ActivityController<DailySpecialSongActivity> controller =
                Robolectric.buildActivity(DailySpecialSongActivity.class, intent).setup();
        DailySpecialSongActivity page = controller.get();
        assertEquals(12, page.categoryId);

        DailySpecialSongViewModel songs = new ViewModelProvider(page).get(DailySpecialSongViewModel.class);
        // Polls until the failed request posts its value, after which the retry view is visible.
        LocalServerRule.waitFor(() -> songs.getSongListData().getValue() != null);
        assertEquals(View.VISIBLE, page.binding.loadFailView.getVisibility());

        answer(songs.getSongListData(), Arrays.asList(RingtoneTest.song("1", "Sea", files.url("1.mp4")),
                RingtoneTest.song("2", "Rain", files.url("2.mp4"))));
        assertEquals(2, page.binding.rvSongs.getAdapter().getItemCount());
        // Play all starts the first song, Sea, and the player model taken from the page shows it
        // playing.
        page.binding.btnPlayAll.performClick();
        ShadowLooper.idleMainLooper();
        RingtonePlayingViewModel player = new ViewModelProvider(page).get(RingtonePlayingViewModel.class);
        assertTrue(player.getPlayingStateData().getValue().isPlaying());
        assertEquals("Sea", page.binding.tvTitle.getText().toString());

        page.binding.ivBack.performClick();
        assertTrue(page.isFinishing());
        // the closed page lets its player go
        controller.pause().stop().destroy();
        // performClick only calls finish, so the controller runs the rest of the lifecycle; END is
        // the state a ShadowMediaPlayer reaches after release.
        assertEquals(1, players.size());
        assertEquals(ShadowMediaPlayer.State.END, players.get(0).getState());
    }
}
