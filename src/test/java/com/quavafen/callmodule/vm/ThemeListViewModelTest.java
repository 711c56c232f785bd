package com.quavafen.callmodule.vm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.obraren.tool.network.LocalServerRule;
import com.obraren.tool.utils.PreferenceUtils;
import com.quavafen.callmodule.data.model.Advertisement;
import com.quavafen.callmodule.data.model.ThemeData;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ThemeListViewModelTest {

    @Rule
    public final LocalServerRule server = new LocalServerRule();

    private static ThemeData theme(String id, boolean ad) {
        ThemeData theme = new ThemeData();
        theme.setId(id);
        if (ad) {
            theme.setAdvertisement(new Advertisement());
        }
        return theme;
    }

    /** A page request that cannot reach the server ends the loading with an empty page and asks the same page next time. */
    @Test
    public void aFailedPageRequestPostsAnEmptyPageAndKeepsThePageIndex() throws Exception {
        server.stop();
        ThemeListViewModel model = new ThemeListViewModel();
        AtomicReference<List<ThemeData>> page = new AtomicReference<>();
        model.getThemeListLiveData().observeForever(page::set);

        model.refreshThemeList(7, 2);
        assertTrue(model.isLoading());
        LocalServerRule.waitFor(() -> page.get() != null);

        assertTrue(page.get().isEmpty());
        assertFalse(model.isLoading());
        assertEquals(2, model.getPageIndex());
        assertEquals(7, model.getCurrentCategoryId());
    }

    /**
     * The list the detail pager opens on: a new user's first page becomes it, its ad entries are told apart, the
     * page that cached it keeps it, and release by another page drops it.
     */
    @Test
    public void theCachedListFollowsTheNewUserRuleAndIsReleased() {
        ThemeListViewModel.setSource("subject");
        ThemeListViewModel.release("mine like");
        ThemeListViewModel model = new ThemeListViewModel();
        model.getThemeListLiveData().setValue(Arrays.asList(theme("1", false), theme("ad", true), theme("2", false)));

        PreferenceUtils.putBoolean("NEW_PEOPLE", false);
        model.handleNewUserProcess();
        assertTrue(ThemeListViewModel.getCachedThemeList().isEmpty());

        PreferenceUtils.putBoolean("NEW_PEOPLE", true);
        model.handleNewUserProcess();
        assertEquals(3, ThemeListViewModel.getCachedThemeList().size());
        assertEquals(1, ThemeListViewModel.advertisingData().size());
        assertEquals("ad", ThemeListViewModel.advertisingData().get(0).getId());

        ThemeListViewModel.release("subject");
        assertEquals(3, ThemeListViewModel.getCachedThemeList().size());
        ThemeListViewModel.release("mine like");
        assertTrue(ThemeListViewModel.getCachedThemeList().isEmpty());
    }
}
