package com.quavafen.callmodule.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.mockito.Mockito.verify;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.mockito.Mockito.RETURNS_DEEP_STUBS;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.never;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieCompositionFactory;
import com.airbnb.lottie.LottieTask;
import com.quavafen.callmodule.R;
import com.quavafen.callmodule.data.local.ObjectBox;
import com.quavafen.callmodule.data.local.dao.ThemeDao;
import com.quavafen.callmodule.data.model.ThemeData;
import com.quavafen.callmodule.ui.media.VideoPlayerView;
import com.quavafen.callmodule.ui.view.VideoItemView;
import com.quavafen.callmodule.util.VideoCacheManager;
import com.quavafen.callmodule.vm.ThemeListViewModel;
import com.xm.ark.adcore.core.AdCoreManager;
import com.xm.ark.adcore.core.SceneAdParams;
import com.xm.ark.base.services.IModuleSceneAdService;
import com.xm.ark.base.services.ModuleSceneAdService;
import com.xm.ark.base.services.ModuleService;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.shadows.util.DataSource;

import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.sensorsdata.analytics.android.sdk.listener.SAEventListener;
import com.sun.net.httpserver.HttpServer;
import com.test.rommatch.util.RomDetector;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicInteger;

import io.objectbox.BoxStore;
import kotlin.Pair;
import unnamed.ActivityNavigator;
import unnamed.AdPathResolver;
import unnamed.SettingsStore;
import unnamed.StoragePaths2;

/** The theme pager, opened as the theme list opens it, on the list's themes. */
@RunWith(RobolectricTestRunner.class)
public class ThemeDetailActTest {

    private Application app;
    private BoxStore store;
    private final List<ShadowMediaPlayer> players = new ArrayList<>();
    private final List<Runnable> lottieLoads = new ArrayList<>();
    private final Executor lottieExecutor = LottieTask.EXECUTOR;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        store = mock(BoxStore.class, RETURNS_DEEP_STUBS);
        ObjectBox.INSTANCE.setStore(store);
        AdCoreManager.init(app, new SceneAdParams());
        ModuleService.register(app, IModuleSceneAdService.class, new ModuleSceneAdService());
        VideoCacheManager.initCache(app);
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
        // the set-show animation's asset name is hidden, so its load fails and Lottie's default failure listener
        // throws on the main thread; the loads are held here so the flow is seen up to that point, as when the
        // loading thread answers after the page has gone on
        LottieCompositionFactory.clearCache(app);
        LottieTask.EXECUTOR = lottieLoads::add;
    }

    @After
    public void tearDown() {
        LottieTask.EXECUTOR = lottieExecutor;
        SettingsStore.setAllowed(true);
        ThemeListViewModel.getCachedThemeList().clear();
    }

    private static ThemeData theme(String id, String title) {
        ThemeData theme = new ThemeData();
        theme.setId(id);
        theme.setTitle(title);
        theme.setVideoUrl("http://127.0.0.1:1/" + id + ".mp4");
        return theme;
    }

    /** Opens the pager as ThemeListFragment.jumpToDetail does and lays it out: its first page is covered. */
    private ThemeDetailAct openPager(ThemeData... themes) {
        for (ThemeData theme : themes) {
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(VideoCacheManager.getProxyUrl(theme.getVideoUrl())),
                    new ShadowMediaPlayer.MediaInfo(1000, 0));
        }
        ThemeListViewModel.getCachedThemeList().addAll(Arrays.asList(themes));
        FragmentActivity list = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ActivityNavigator.startActivity(list, ThemeDetailAct.class, new Pair[]{
                new Pair<>("", 7), new Pair<>("", 0), new Pair<>("", 1), new Pair<>("", 1L),
                new Pair<>("", ""), new Pair<>("", themes[0].getId()), new Pair<>("", ""),
                new Pair<>("", false), new Pair<>("", false), new Pair<>("", false), new Pair<>("", "Hot")});
        Intent intent = shadowOf(list).getNextStartedActivity();
        ThemeDetailAct page = Robolectric.buildActivity(ThemeDetailAct.class, intent).setup().get();
        View root = page.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        shadowOf(Looper.getMainLooper()).idle();
        return page;
    }

    private static View page(ThemeDetailAct activity, int position) {
        RecyclerView pager = activity.findViewById(R.id.vp);
        return pager.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void pagerPlaysTheCurrentThemeMutesAndMovesOn() throws Exception {
        SettingsStore.setAllowed(false); // not under review: the pager reports what is watched
        ThemeData sea = theme("1", "Sea");
        ThemeData rain = theme("2", "Rain");
        ThemeDetailAct activity = openPager(sea, rain);
        RecyclerView pager = activity.findViewById(R.id.vp);
        assertEquals(2, pager.getAdapter().getItemCount());
        View first = page(activity, 0);
        assertEquals("Sea", ((TextView) first.findViewById(R.id.view_video_item_classify)).getText().toString());
        // the shared player sits in the first page and plays its video through the cache proxy
        ViewGroup videoParent = first.findViewById(R.id.view_video_item_video_parent);
        assertTrue(videoParent.getChildAt(videoParent.getChildCount() - 1) instanceof VideoPlayerView);
        ShadowMediaPlayer player = waitForPlayer();
        assertEquals(DataSource.toDataSource(VideoCacheManager.getProxyUrl(sea.getVideoUrl())), player.getDataSource());
        assertEquals(ShadowMediaPlayer.State.STARTED, player.getState());
        assertEquals(View.GONE, first.findViewById(R.id.view_video_item_cover).getVisibility());

        // mute: one switch for all pages, handed on to the player
        first.findViewById(R.id.view_video_item_voice_switch).performClick();
        assertTrue(VideoItemView.isMute());
        assertTrue(first.findViewById(R.id.view_video_item_voice_switch).isSelected());
        assertEquals(0f, player.getLeftVolume(), 0f);
        first.findViewById(R.id.view_video_item_voice_switch).performClick();
        assertFalse(VideoItemView.isMute());
        assertEquals(1f, player.getLeftVolume(), 0f);

        // the next page: the player moves there and plays its theme; the time watched is the first theme's
        List<String> browsed = new ArrayList<>();
        SensorsDataAPI.sharedInstance().addEventListener(new BrowseListener(browsed));
        pager.smoothScrollToPosition(1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(List.of("1"), browsed);
        View second = page(activity, 1);
        assertEquals("Rain", ((TextView) second.findViewById(R.id.view_video_item_classify)).getText().toString());
        ViewGroup secondParent = second.findViewById(R.id.view_video_item_video_parent);
        assertTrue(secondParent.getChildAt(secondParent.getChildCount() - 1) instanceof VideoPlayerView);
        for (int i = 0; i < 100 && !DataSource.toDataSource(VideoCacheManager.getProxyUrl(rain.getVideoUrl())).equals(player.getDataSource()); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(DataSource.toDataSource(VideoCacheManager.getProxyUrl(rain.getVideoUrl())), player.getDataSource());
    }

    /** Keeps the id of each theme whose viewing is reported. */
    private static class BrowseListener implements SAEventListener {
        private final List<String> browsed;

        BrowseListener(List<String> browsed) {
            this.browsed = browsed;
        }

        @Override
        public void trackEvent(JSONObject event) {
            if ("csource_browse".equals(event.optString("event"))) {
                browsed.add(event.optJSONObject("properties").optString("csource_id"));
            }
        }

        @Override
        public void login() {
        }

        @Override
        public void logout() {
        }

        @Override
        public void resetAnonymousId() {
        }

        @Override
        public void identify() {
        }
    }

    private ShadowMediaPlayer waitForPlayer() throws InterruptedException {
        for (int i = 0; i < 100 && (players.isEmpty() || players.get(0).getState() != ShadowMediaPlayer.State.STARTED); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return players.get(0);
    }

    @Test
    public void likeMarksTheThemeAndStoresItAndUnlikeTakesItBack() {
        ThemeData sea = theme("1", "Sea");
        ThemeDetailAct activity = openPager(sea, theme("2", "Rain"));
        View like = page(activity, 0).findViewById(R.id.view_video_item_like);
        like.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(sea.isLike());
        assertEquals(1, sea.getLikeCount());
        assertTrue(like.isSelected());
        verify(ThemeDao.INSTANCE.getThemeDataBox()).put(sea);
        assertTrue(StoragePaths2.INSTANCE.getThemeList().contains(sea));

        like.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(sea.isLike());
        assertEquals(0, sea.getLikeCount());
        assertFalse(like.isSelected());
        assertFalse(StoragePaths2.INSTANCE.getThemeList().contains(sea));

        // the theme that is set as the call show stays stored when it is unliked: only its like goes
        sea.setCurrentTheme(true);
        sea.setEntityId(1);
        like.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        like.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(sea.isLike());
        verify(ThemeDao.INSTANCE.getThemeDataBox(), never()).remove(sea);
    }

    /** A server on this machine that counts the requests for the theme's video. */
    private static HttpServer videoServer(AtomicInteger requests) throws Exception {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/sea.mp4", exchange -> {
            requests.incrementAndGet();
            exchange.sendResponseHeaders(200, 4);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(new byte[]{0, 0, 0, 1});
            }
        });
        server.start();
        return server;
    }

    @Test
    public void setCallShowPassesThePermissionStepAndStopsOnTheHiddenTelecomName() {
        // the runtime permissions' names are hidden (all ""); the floating window and system settings are on
        shadowOf(app).grantPermissions("");
        ShadowSettings.setCanDrawOverlays(true);
        ReflectionHelpers.setStaticField(RomDetector.class, "cachedRomType", "OTHER");
        ThemeDetailAct activity = openPager(theme("1", "Sea"), theme("2", "Rain"));
        View setShow = page(activity, 0).findViewById(R.id.view_wallpaper_item);
        // all granted, the OPPO/vivo flow asks on Android 12+ whether the app is the default dialer: the telecom
        // service's name is hidden, so SystemUtil.isDefaultDialer throws before the download starts
        assertThrows(NullPointerException.class, setShow::performClick);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.lottie_set_show).getVisibility());
    }

    @Test
    public void withAdsOffTheSetShowAdHandsOnToThePermissionStep() {
        shadowOf(app).grantPermissions("");
        ShadowSettings.setCanDrawOverlays(true);
        ReflectionHelpers.setStaticField(RomDetector.class, "cachedRomType", "OTHER");
        AdPathResolver.reportButton(1, 1); // the user agreed to the privacy dialog
        ThemeDetailAct activity = openPager(theme("1", "Sea"), theme("2", "Rain"));
        page(activity, 0).findViewById(R.id.view_video_item_hangup).performClick();
        View confirm = ShadowDialog.getLatestDialog().findViewById(R.id.btnConfirm);
        // no ad under review: the flow goes on to the permission step, which stops on the hidden telecom name
        assertThrows(NullPointerException.class, confirm::performClick);
    }

    @Test
    public void downloadToGallerySavesTheVideoAtTheAlbumPath() throws Exception {
        shadowOf(app).grantPermissions("");
        AtomicInteger requests = new AtomicInteger();
        HttpServer server = videoServer(requests);
        try {
            ThemeData sea = theme("1", "Sea");
            sea.setVideoUrl("http://127.0.0.1:" + server.getAddress().getPort() + "/sea.mp4");
            ThemeDetailAct activity = openPager(sea, theme("2", "Rain"));
            page(activity, 0).findViewById(R.id.view_video_item_download).performClick();
            assertEquals(View.VISIBLE, activity.findViewById(R.id.lottie_set_show).getVisibility());
            // the download goes through the album action: the video is saved at the album path and the animation stops
            for (int i = 0; i < 250 && activity.findViewById(R.id.lottie_set_show).getVisibility() == View.VISIBLE; i++) {
                Thread.sleep(20);
                shadowOf(Looper.getMainLooper()).idle();
            }
            assertTrue(new java.io.File(StoragePaths2.INSTANCE.buildExternalDownloadPath("1")).length() > 0);
            assertEquals(View.GONE, activity.findViewById(R.id.lottie_set_show).getVisibility());
            // the result then fetches the video once more, into the pictures folder
            for (int i = 0; i < 250 && requests.get() < 2; i++) {
                Thread.sleep(20);
                shadowOf(Looper.getMainLooper()).idle();
            }
            assertEquals(2, requests.get());
            // the animation's load, once it answers, fails on its hidden name and throws on the main thread
            new ArrayList<>(lottieLoads).forEach(Runnable::run);
            IllegalStateException stop = assertThrows(IllegalStateException.class,
                    () -> shadowOf(Looper.getMainLooper()).idle());
            assertEquals("Unable to parse composition", stop.getMessage());
        } finally {
            server.stop(0);
        }
    }
}
