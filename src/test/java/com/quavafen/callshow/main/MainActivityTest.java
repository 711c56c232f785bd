/*
 * Opens the main screen with no tab data, waits for the load-fail view while the tab bar stays
 * gone, then stores two tabs as JSON and presses retry. The tabs are stored out of order, index 2
 * before index 1, so the expected order Themes then Web shows sorting by index. The type 2 tab
 * with an unknown page url gets an ErrorFragment, and the type 1 web tab gets a FakeFragment.
 */
package com.quavafen.callshow.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

import callshow.common.error.ErrorFragment;
import callshow.common.web.FakeFragment;

import com.biogr.gtsextran.R;
import com.obraren.tool.network.LocalServerRule;
import com.quavafen.callshow.view.MainTabView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/**
 * The main screen: with no tab data (the tab config's host is hidden) it shows its load-fail view; retry
 * reloads, and the cached tabs then show with their pages, in the tabs' index order.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void withoutTabDataTheLoadFailViewShowsAndRetryShowsTheCachedTabsInIndexOrder() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View loadFail = main.findViewById(R.id.load_fail_view);
        MainTabView tabs = main.findViewById(R.id.main_tab_view);
        LocalServerRule.waitFor(() -> loadFail.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, tabs.getVisibility());

        SettingsCache.INSTANCE.saveTabsJson("[{\"id\":31,\"type\":1,\"url\":\"https://web.example/tab\",\"index\":2,\"name\":\"Web\"},"
                + "{\"id\":7,\"type\":2,\"url\":\"page/unknown\",\"index\":1,\"name\":\"Themes\"}]");
        main.findViewById(R.id.btn_refresh).performClick();
        // Both conditions are awaited together, so a state with only one of them changed does not
        // pass.
        LocalServerRule.waitFor(() -> tabs.getVisibility() == View.VISIBLE && loadFail.getVisibility() == View.GONE);

        assertEquals("Themes", tabs.getTabAt(0).getText().toString());
        assertEquals("Web", tabs.getTabAt(1).getText().toString());
        ViewPager2 pager = main.findViewById(R.id.fragment_pager);
        // The adapter's fragment list follows the same order as the tabs.
        List<?> pages = ((MainPagerAdapter) pager.getAdapter()).getFragments();
        assertTrue(pages.get(0) instanceof ErrorFragment);
        assertTrue(pages.get(1) instanceof FakeFragment);
    }
}
