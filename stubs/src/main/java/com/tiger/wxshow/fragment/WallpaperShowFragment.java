// Stand-in for the maker's WeChat-show module (com.tiger.wxshow), which this repository does not hold: its
// wallpaper tab page would outgrow its one caller, the main screen's tab list. A plain empty page.
package com.tiger.wxshow.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

public class WallpaperShowFragment extends Fragment {

    public static WallpaperShowFragment newInstance(String title, int type, int categoryId, String source,
                                                    int style, boolean dynamic) {
        return new WallpaperShowFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return new FrameLayout(inflater.getContext());
    }
}
