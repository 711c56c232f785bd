package com.quavafen.callmodule.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieCompositionFactory;
import com.alibaba.android.arouter.launcher.ARouter;
import com.quavafen.callmodule.R;
import com.quavafen.callmodule.data.model.ThemeData;
import com.quavafen.callmodule.vm.ThemeListViewModel;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.xm.ark.adcore.core.AdCoreManager;
import com.xm.ark.adcore.core.SceneAdParams;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

/**
 * The theme list as the main screen's tabs reach it, by its route: it shows the loading view until a page of
 * themes, or an empty answer, arrives (the list's address is hidden, so here the page is handed to its view
 * model), then the themes in two columns.
 */
@RunWith(RobolectricTestRunner.class)
public class ThemeListFragmentTest {

    @Test
    public void theRoutedListShowsAPageOfThemesInTwoColumns() {
        // the ad SDK's start: the list asks its native ad once the first page is in
        AdCoreManager.init(RuntimeEnvironment.getApplication(), new SceneAdParams());
        // The refresh header's Lottie animation is named by a hidden string: an empty animation stands under that name.
        LottieCompositionFactory.fromJsonStringSync("{\"v\":\"5.5.2\",\"fr\":30,\"ip\":0,\"op\":30,\"w\":10,\"h\":10,\"layers\":[]}", "asset_");
        Fragment fragment = (Fragment) ARouter.getInstance().build("/callshow/ThemeListFragment").navigation();
        assertTrue(fragment instanceof ThemeListFragment);
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        View loading = fragment.requireView().findViewById(R.id.loadingView);
        assertEquals(View.VISIBLE, loading.getVisibility());

        // a failed first request answers an empty page: the loading view goes
        ThemeListViewModel viewModel = new ViewModelProvider(fragment).get(ThemeListViewModel.class);
        viewModel.getThemeListLiveData().setValue(new ArrayList<>());
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(loading.getVisibility() != View.VISIBLE);

        List<ThemeData> page = new ArrayList<>();
        for (int i = 1; i <= 4; i++) {
            ThemeData theme = new ThemeData();
            theme.setId(String.valueOf(i));
            page.add(theme);
        }
        viewModel.getThemeListLiveData().setValue(page);
        shadowOf(Looper.getMainLooper()).idle();

        RecyclerView list = fragment.requireView().findViewById(R.id.recyclerView);
        assertEquals(4, list.getAdapter().getItemCount());
        assertEquals(2, ((GridLayoutManager) list.getLayoutManager()).getSpanCount());
        assertTrue(loading.getVisibility() != View.VISIBLE);

        // a pull to refresh while offline leaves the list as it is: the next page that load-more brings joins it
        ConnectivityManager connectivity = activity.getSystemService(ConnectivityManager.class);
        NetworkInfo online = connectivity.getActiveNetworkInfo();
        SmartRefreshLayout refresh = fragment.requireView().findViewById(R.id.refreshLayout);
        OnRefreshLoadMoreListener pull = ReflectionHelpers.getField(refresh, "refreshListener");
        shadowOf(connectivity).setActiveNetworkInfo(null);
        pull.onRefresh(refresh);
        shadowOf(connectivity).setActiveNetworkInfo(online);
        pull.onLoadMore(refresh);
        viewModel.getThemeListLiveData().setValue(page.subList(0, 2));
        assertEquals(6, list.getAdapter().getItemCount());

        // each cell keeps the height its layout gives it
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        float density = activity.getResources().getDisplayMetrics().density;
        assertEquals((int) (280 * density + 0.5f), list.getChildAt(0).getLayoutParams().height);
    }
}
