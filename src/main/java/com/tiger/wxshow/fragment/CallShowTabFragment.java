/*
 * Builds its layout in code: tabs, a hidden message line and a pager that fills the rest.
 * onViewCreated asks WallPaperCategoryLoader for the categories of one list type. Back on the UI
 * thread, it fills the pager with one WallpaperShowFragment per category and names each tab after
 * its category. Both the list type and the pages' dynamic flag come from the single
 * "isFromWallpaper" argument.
 */
package com.tiger.wxshow.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.tiger.wxshow.bean.WallPaperCategoryBean;

import java.util.List;

import kotlin.Unit;
import unnamed.WallPaperCategoryLoader;

/**
 * The main screen's call-show tab of the WeChat-show module: the categories of the category list as tabs, each a
 * page of its videos. With "isFromWallpaper" it is the video-wallpaper tab (wallpaper categories, pages that
 * apply as live wallpaper). A failed load shows the loader's message.
 */
public class CallShowTabFragment extends Fragment {

    /** Category list types: the call-show themes and the wallpapers. */
    static final int TYPE_CALL_SHOW = 1;
    /**
     * Passed both to the loader and to every page's "type" argument.
     */
    static final int TYPE_WALLPAPER = 2;

    TabLayout tabLayout;
    ViewPager2 viewPager;
    TextView messageView;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout root = new LinearLayout(inflater.getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        tabLayout = new TabLayout(inflater.getContext());
        viewPager = new ViewPager2(inflater.getContext());
        messageView = new TextView(inflater.getContext());
        messageView.setVisibility(View.GONE);
        root.addView(tabLayout);
        root.addView(messageView);
        // A height of 0 with weight 1 lets the pager take whatever height the tab row and the
        // message leave.
        root.addView(viewPager, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        return root;
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        // Missing arguments count as false, which gives the call-show type.
        boolean fromWallpaper = getArguments() != null && getArguments().getBoolean("isFromWallpaper");
        int type = fromWallpaper ? TYPE_WALLPAPER : TYPE_CALL_SHOW;
        // Both callbacks hand their work to view.post so the views are touched on the UI thread.
        // They return Unit.INSTANCE because the loader takes Kotlin function types.
        new WallPaperCategoryLoader().loadData(type, categories -> {
            view.post(() -> showCategories(categories, type, fromWallpaper));
            return Unit.INSTANCE;
        }, message -> {
            view.post(() -> {
                messageView.setText(message);
                messageView.setVisibility(View.VISIBLE);
            });
            return Unit.INSTANCE;
        });
    }

    private void showCategories(List<? extends WallPaperCategoryBean> categories, int type, boolean fromWallpaper) {
        // The load can finish after the fragment has left its activity. Its result is then dropped
        // instead of building an adapter on a detached fragment.
        if (!isAdded()) {
            return;
        }
        viewPager.setAdapter(new FragmentStateAdapter(this) {
            @NonNull
            @Override
            public Fragment createFragment(int position) {
                WallPaperCategoryBean category = categories.get(position);
                // Each page gets the category's name and id, the shared type, an empty source,
                // style 2 (a two-column grid) and the wallpaper flag as its dynamic flag.
                return WallpaperShowFragment.newInstance(category.name, type, category.id, "", 2, fromWallpaper);
            }

            @Override
            public int getItemCount() {
                return categories.size();
            }
        });
        // The mediator labels tab i with the name of category i. attach builds the tabs from the
        // adapter set just above, so the adapter has to be in place first.
        new TabLayoutMediator(tabLayout, viewPager, (tab, position) -> tab.setText(categories.get(position).name))
                .attach();
    }
}
