/*
 * The subject page is opened through its ARouter route with id, name and description extras. Its
 * list request fails against the stopped local server, and the test then sets the theme list
 * itself. A measured layout lets the grid create its rows so one can be clicked. The click starts
 * the theme detail activity and leaves the grid's themes in ThemeListViewModel's static cache in
 * grid order.
 */
package com.quavafen.callmodule.subject;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelProvider;

import com.alibaba.android.arouter.launcher.ARouter;
import com.obraren.tool.network.LocalServerRule;
import com.quavafen.callmodule.data.model.ThemeData;
import com.quavafen.callmodule.subject.activity.SubjectDetailActivity;
import com.quavafen.callmodule.subject.vm.SubjectDetailViewModel;
import com.quavafen.callmodule.ui.activity.ThemeDetailAct;
import com.quavafen.callmodule.vm.ThemeListViewModel;

import java.util.Arrays;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/**
 * A subject's page by its route: it shows the subject's name and introduction, asks for the theme category's
 * list, and a theme of its grid opens the theme pager on the grid's themes.
 */
@RunWith(RobolectricTestRunner.class)
public class SubjectDetailActivityTest {

    @Rule
    public final LocalServerRule server = new LocalServerRule();

    /**
     * Only id and title are set, enough for the grid to count the items and for the cache to be
     * checked by id.
     */
    private static ThemeData theme(String id, String title) {
        ThemeData theme = new ThemeData();
        theme.setId(id);
        theme.setTitle(title);
        return theme;
    }

    @Test
    @SuppressWarnings("unchecked")
    public void theSubjectGridOpensTheThemePagerOnItsThemes() throws Exception {
        // With the server stopped, the page's request fails, and that failure is what shows
        // loadFailView.
        server.stop();
        FragmentActivity launcher = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ARouter.getInstance().build("/callshow/SubjectDetailActivity").withInt("category_id", 5)
                .withString("category_name", "Spring").withString("category_desc", "Flowers").greenChannel()
                .navigation(launcher);
        // Robolectric records the started intent instead of launching it, so the page is built
        // from it with the extras above.
        Intent intent = shadowOf(launcher).getNextStartedActivity();
        SubjectDetailActivity page = Robolectric.buildActivity(SubjectDetailActivity.class, intent).setup().get();
        assertEquals("Spring", page.binding.titleText.getText().toString());
        assertEquals("Flowers", page.binding.descText.getText().toString());

        // the list request cannot reach the server: the page shows its retry view
        SubjectDetailViewModel model = new ViewModelProvider(page).get(SubjectDetailViewModel.class);
        LocalServerRule.waitFor(() -> page.binding.loadFailView.getVisibility() == View.VISIBLE);

        List<ThemeData> themes = Arrays.asList(theme("1", "Sea"), theme("2", "Rain"));
        ((MutableLiveData<List<ThemeData>>) model.getThemeList()).setValue(themes);
        View root = page.binding.getRoot();
        // An exact 1080 by 1920 measure and layout make the RecyclerView create view holders;
        // without it findViewHolderForAdapterPosition returns null.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        ShadowLooper.idleMainLooper();
        assertEquals(View.GONE, page.binding.loadFailView.getVisibility());
        assertEquals(2, page.binding.recyclerView.getAdapter().getItemCount());

        page.binding.recyclerView.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertEquals(ThemeDetailAct.class.getName(),
                shadowOf(page).getNextStartedActivity().getComponent().getClassName());
        // The static cache holds both grid themes, ids 1 then 2, not only the tapped one.
        assertEquals(Arrays.asList("1", "2"), Arrays.asList(ThemeListViewModel.getCachedThemeList().get(0).getId(),
                ThemeListViewModel.getCachedThemeList().get(1).getId()));
    }
}
