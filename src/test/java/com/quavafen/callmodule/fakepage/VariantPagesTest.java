/*
 * Opens the call-show skins' pages under Robolectric as their ARouter routes return them, each as
 * a fragment added to a bare activity, and drives them through clicks. A local server rule and a
 * file server rule back the pages' requests and theme video addresses; setUp makes the device look
 * like Xiaomi, grants permissions, gives media a 1 s length and installs a mock ObjectBox store
 * when none is set. The helpers open a route, find a child fragment by type, and overwrite a page
 * model's LiveData once the page's own request has filled it. One shared flow runs the category,
 * video and apply path for each of the three skins.
 */
package com.quavafen.callmodule.fakepage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.mockito.Mockito.RETURNS_DEEP_STUBS;
import static org.mockito.Mockito.mock;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.RomUtils;
import com.google.android.material.tabs.TabLayout;
import com.obraren.tool.network.LocalServerRule;
import com.quavafen.callmodule.FileServerRule;
import com.quavafen.callmodule.data.local.ObjectBox;
import com.quavafen.callmodule.data.model.ThemeData;
import com.quavafen.callmodule.databinding.FragmentFakeCategoryDetailStyle1Binding;
import com.quavafen.callmodule.fakepage.activity.FakeWebThemeDetailActivity;
import com.quavafen.callmodule.fakepage.fragment.BaseFakeCategoryDetailFragment;
import com.quavafen.callmodule.fakepage.fragment.FakeWebThemeDetailFragment;
import com.quavafen.callmodule.fakepage.fragment.BaseFakeVideoDetailFragment;
import com.quavafen.callmodule.fakepage.vm.FakeCallShowListViewModel;
import com.quavafen.callmodule.ringtone.bean.CategoryBean;
import com.quavafen.callmodule.vm.ThemeShowViewModel;
import com.xm.fengyecallshow.activity.FengYeVideoListActivity;
import com.xm.fengyecallshow.databinding.FengyeFragmentVideoDetailBinding;
import com.xm.fengyecallshow.dialog.FengYeSettingSuccessDialog;
import com.xm.sijicallshow.activity.BeiXiangVideoListActivity;
import com.xm.sijicallshow.activity.SiJiVideoListActivity;
import com.xm.sijicallshow.databinding.BeixiangFragmentMineBinding;
import com.xm.sijicallshow.databinding.BeixiangFragmentVideoDetailBinding;
import com.xm.sijicallshow.databinding.SijiFragmentMineBinding;
import com.xm.sijicallshow.databinding.SijiFragmentVideoDetailBinding;
import com.xm.sijicallshow.dialog.BeiXiangSettingSuccessDialog;
import com.xm.sijicallshow.dialog.SiJiSettingSuccessDialog;
import com.xm.sijicallshow.fragment.SiJiVideoDetailFragment;

import io.objectbox.BoxStore;

import java.util.Arrays;
import java.util.List;
import java.util.function.Function;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.util.ReflectionHelpers;

import unnamed.StoragePaths2;

/**
 * The skins' pages as their routes open them. The category and theme lists' paths are hidden, so their requests
 * end on the server's "no such path"; the tests then hand the pages' own models the lists a server would send.
 */
@RunWith(RobolectricTestRunner.class)
public class VariantPagesTest {

    @Rule
    public final LocalServerRule server = new LocalServerRule();

    /**
     * The video URLs built by theme() point at this rule, so fetching a theme video reaches it
     * rather than the network.
     */
    @Rule
    public final FileServerRule files = new FileServerRule(new byte[]{0, 0, 0, 24, 'f', 't', 'y', 'p'});

    private final Application app = RuntimeEnvironment.getApplication();

    /** A Xiaomi phone whose runtime permissions (their names are hidden: all "") are granted; the theme store is a mock. */
    @Before
    public void setUp() {
        ShadowBuild.setBrand("Xiaomi");
        ShadowBuild.setManufacturer("Xiaomi");
        // RomUtils keeps what it read in the static field bean; clearing it makes the next check
        // read the Xiaomi brand and manufacturer just set.
        ReflectionHelpers.setStaticField(RomUtils.class, "bean", null);
        shadowOf(app).grantPermissions("");
        // Each media source reports 1000 ms length with no preparation delay.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        // The getter throws UninitializedPropertyAccessException while no store is set; only then
        // is a deep-stub mock installed, so a store set earlier in the same process is kept.
        try {
            ObjectBox.INSTANCE.getStore();
        } catch (kotlin.UninitializedPropertyAccessException e) {
            ObjectBox.INSTANCE.setStore(mock(BoxStore.class, RETURNS_DEEP_STUBS));
        }
    }

    /**
     * Resolves the route to a fragment instance with ARouter, adds it to the content view of a new
     * bare activity and commits now, so its view exists on return; a route that yields no Fragment
     * fails the cast.
     */
    private FragmentActivity open(String route) {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        Fragment page = (Fragment) ARouter.getInstance().build(route).navigation();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        return activity;
    }

    /**
     * Returns the first direct child fragment of the given type, or null when there is none;
     * callers assert non-null.
     */
    private static Fragment child(Fragment parent, Class<?> type) {
        for (Fragment fragment : parent.getChildFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return fragment;
            }
        }
        return null;
    }

    /**
     * Waits until the page's own request has left a value, so that value cannot later overwrite
     * the test's; then sets the test's list and idles the main looper so the observers run. The
     * cast assumes the page exposes a MutableLiveData.
     */
    @SuppressWarnings("unchecked")
    private static <T> void answer(androidx.lifecycle.LiveData<T> data, T value) throws InterruptedException {
        LocalServerRule.waitFor(() -> data.getValue() != null);
        ((MutableLiveData<T>) data).setValue(value);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void theMineTabsShowTheirEntriesAndTheEntriesOpenNothingBehindTheirHiddenAddresses() {
        FragmentActivity siji = open("/siji/SiJiMineFragment");
        // The page fragment is read as an AbstractFragment to reach its public binding field.
        SijiFragmentMineBinding sijiMine = (SijiFragmentMineBinding) ((com.obraren.tool.base.fragment.AbstractFragment<?>)
                siji.getSupportFragmentManager().getFragments().get(0)).binding;
        assertEquals("v1.0.2", sijiMine.tvAppVersion.getText().toString());
        // the version label opens the debug tool when the debug switch is on, as it is here (AppVersionDebugToolTest)
        assertEquals(View.VISIBLE, sijiMine.tvAppVersion.getVisibility());
        // Each of the three entries must be visible and is clicked; no click may start an
        // activity, as checked at the end.
        for (View entry : Arrays.asList(sijiMine.policyView, sijiMine.agreementView, sijiMine.settingView)) {
            assertEquals(View.VISIBLE, entry.getVisibility());
            entry.performClick();
        }
        FragmentActivity beixiang = open("/beixiang/BeiXiangMineFragment");
        BeixiangFragmentMineBinding beixiangMine = (BeixiangFragmentMineBinding) ((com.obraren.tool.base.fragment.AbstractFragment<?>)
                beixiang.getSupportFragmentManager().getFragments().get(0)).binding;
        assertEquals("V1.0.2", beixiangMine.tvAppVersion.getText().toString());
        for (View entry : Arrays.asList(beixiangMine.feedbackView, beixiangMine.settingsView)) {
            entry.performClick();
        }
        // Null means the shadow application recorded no activity start from any of the five clicks
        // on either page.
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    /**
     * Builds a category with the given id and name and empty strings for its other two fields.
     */
    private static CategoryBean category(int id, String name) {
        return new CategoryBean(id, name, "", "");
    }

    /**
     * The video URL points at the file server rule, so a page fetching the video reaches it.
     */
    private ThemeData theme(String path) {
        ThemeData theme = new ThemeData();
        theme.setId("7");
        theme.setTitle("Rain");
        theme.setVideoUrl(files.url(path));
        return theme;
    }

    /**
     * Route → tabs of the categories → the first category's theme grid → its video pages → "set call show":
     * the page shows its setting status, the Xiaomi permission step passes and the video is fetched. The call-show
     * file's name is hidden, so its path is the files directory itself and the video cannot be written there: the
     * setting ends on its failure path, the status is cleared, no success dialog opens and no theme is stored.
     */
    private void categoryPageTriesToApplyATheme(String route, Class<? extends Activity> videoList,
                                                Function<ViewBinding, View> applyButton,
                                                Function<ViewBinding, View> status,
                                                Class<? extends DialogFragment> successDialog) throws Exception {
        FragmentActivity activity = open(route);
        Fragment categories = activity.getSupportFragmentManager().getFragments().get(0);
        androidx.lifecycle.LiveData<List<CategoryBean>> categoryList =
                new ViewModelProvider(categories).get(FakeCallShowListViewModel.class).getCategoryList();
        // Waits for the page's own category request to finish before the server stops, so it ends
        // with the server's answer and not a refused connection.
        LocalServerRule.waitFor(() -> categoryList.getValue() != null);
        // the theme lists' path is served in a form whose decoding key is hidden: their requests find no server
        server.stop();
        answer(categoryList, Arrays.asList(category(1, "Hot"), category(2, "New")));
        TabLayout tabs = categories.requireView().findViewById(com.xm.sijicallshow.R.id.tab_view);
        // Two categories give two tabs, the first labelled by its custom view's tab_name text.
        assertEquals(2, tabs.getTabCount());
        assertEquals("Hot", ((TextView) tabs.getTabAt(0).getCustomView()
                .findViewById(com.xm.sijicallshow.R.id.tab_name)).getText().toString());

        BaseFakeCategoryDetailFragment<?, ?> grid =
                (BaseFakeCategoryDetailFragment<?, ?>) child(categories, BaseFakeCategoryDetailFragment.class);
        assertNotNull(grid);
        ThemeData theme = theme("rain.mp4");
        answer(grid.getViewModel().getCallShowList(), List.of(theme));
        RecyclerView list = ((FragmentFakeCategoryDetailStyle1Binding) grid.binding).recyclerView;
        // A RecyclerView creates view holders only after measure and layout; without these two
        // calls findViewHolderForAdapterPosition returns null and the click cannot happen.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();

        // Clicking a theme must start the skin's video list activity; building it from that intent
        // keeps the extras the grid put in.
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(videoList.getName(), started.getComponent().getClassName());
        Activity pages = Robolectric.buildActivity(videoList, started).setup().get();
        // Idles the looper so the video list's fragments, including the detail page, are created
        // before they are searched.
        shadowOf(Looper.getMainLooper()).idle();
        Fragment listFragment = ((FragmentActivity) pages).getSupportFragmentManager().getFragments().get(0);
        BaseFakeVideoDetailFragment<?> detail =
                (BaseFakeVideoDetailFragment<?>) child(listFragment, BaseFakeVideoDetailFragment.class);
        assertNotNull(detail);
        ViewBinding binding = detail.binding;

        applyButton.apply(binding).performClick();
        View statusView = status.apply(binding);
        // The status view shows as soon as the apply button is clicked, before any download
        // finishes.
        assertEquals(View.VISIBLE, statusView.getVisibility());
        // The test waits until the page hides the status view again, which ends the setting
        // attempt.
        LocalServerRule.waitFor(() -> statusView.getVisibility() == View.GONE);
        // No success dialog is among the detail page's child fragments, the theme is not marked
        // current, and the stored current theme is a different object.
        assertTrue(detail.getChildFragmentManager().getFragments().stream().noneMatch(successDialog::isInstance));
        assertFalse(theme.isCurrentTheme());
        assertNotSame(theme, StoragePaths2.INSTANCE.getCurrentTheme());
    }

    /**
     * Each skin passes its route, its video list activity, how to read its apply button and status
     * view from its detail binding, and its success dialog class.
     */
    @Test
    public void siJiCategoryPageShowsItsTabsAndVideoPagesAndTriesToApplyATheme() throws Exception {
        categoryPageTriesToApplyATheme("/siji/SiJiThemeFragment", SiJiVideoListActivity.class,
                b -> ((SijiFragmentVideoDetailBinding) b).applyButton, b -> ((SijiFragmentVideoDetailBinding) b).tipView,
                SiJiSettingSuccessDialog.class);
    }

    @Test
    public void beiXiangCategoryPageShowsItsTabsAndVideoPagesAndTriesToApplyATheme() throws Exception {
        categoryPageTriesToApplyATheme("/beixiang/BeiXiangThemeFragment", BeiXiangVideoListActivity.class,
                b -> ((BeixiangFragmentVideoDetailBinding) b).primaryButton, b -> ((BeixiangFragmentVideoDetailBinding) b).statusView,
                BeiXiangSettingSuccessDialog.class);
    }

    @Test
    public void fengYeCategoryPageShowsItsTabsAndVideoPagesAndTriesToApplyATheme() throws Exception {
        categoryPageTriesToApplyATheme("/fengye/FengYeThemeFragment", FengYeVideoListActivity.class,
                b -> ((FengyeFragmentVideoDetailBinding) b).applyButton, b -> ((FengyeFragmentVideoDetailBinding) b).loadingView,
                FengYeSettingSuccessDialog.class);
    }

    /**
     * The detail page's second button asks the permission (its name is hidden: "", granted here), then selects the
     * theme and sets it through the page's model: the page shows its tip until the model's result clears it.
     */
    @Test
    public void thePermissionButtonSetsTheThemeThroughThePageModelWhoseResultClearsTheTip() throws Exception {
        SiJiVideoDetailFragment detail = new SiJiVideoDetailFragment();
        BaseFakeVideoDetailFragment.FragmentLauncher.launch(detail, theme("rain.mp4"));
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, detail).commitNow();

        detail.binding.permissionButton.performClick();
        assertEquals(View.VISIBLE, detail.binding.tipView.getVisibility());
        // ViewModelProvider on the fragment yields the model stored for that fragment; the test
        // waits until its result LiveData holds false.
        LocalServerRule.waitFor(() -> Boolean.FALSE.equals(
                new ViewModelProvider(detail).get(ThemeShowViewModel.class).getResultLiveData().getValue()));
        assertEquals(View.GONE, detail.binding.tipView.getVisibility());
    }

    /**
     * The web theme page's four arguments go under hidden keys, all "", so the page holds only the last (the
     * height) and fails reading its address as a string when it opens; its back button still closes the page.
     */
    @Test
    public void theWebThemePageCannotReadItsArgumentsUnderTheHiddenKeysAndItsBackButtonCloses() {
        Bundle args = FakeWebThemeDetailFragment.newInstance(theme("rain.mp4"), files.url("cover.png"), 90, 160)
                .requireArguments();
        assertEquals(1, args.size());
        assertEquals(160, args.get(""));
        // Copies the single bundle entry into the activity intent's extras.
        Intent intent = new Intent(app, FakeWebThemeDetailActivity.class).putExtras(args);
        ActivityController<FakeWebThemeDetailActivity> controller =
                Robolectric.buildActivity(FakeWebThemeDetailActivity.class, intent);
        // create and start are run together; the ClassCastException surfaces from them after the
        // activity already exists.
        assertThrows(ClassCastException.class, () -> controller.create().start());
        // controller.get returns the activity instance even though its start threw, so its views
        // can still be clicked.
        FakeWebThemeDetailActivity page = controller.get();
        page.findViewById(com.quavafen.callmodule.R.id.iv_close).performClick();
        assertTrue(page.isFinishing());
    }
}
