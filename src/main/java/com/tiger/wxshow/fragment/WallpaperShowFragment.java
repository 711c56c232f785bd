/*
 * newInstance packs six values into the arguments, and later steps read them back. "style" sets
 * the grid's column count, "categoryId" and "type" drive the list request, and "dynamic" decides
 * which URL the detail page receives. onViewCreated requests the list, decodes the reply and hands
 * it to showList. showList swaps it into the wallpapers field that WallpaperAdapter reads, and
 * tapping a cell passes that cell's item to openDetail.
 */
package com.tiger.wxshow.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.obraren.tool.network.response.IResponse;
import com.quavafen.callmodule.data.model.ThemeData;
import com.quavafen.callmodule.data.model.ThemeList;
import com.xm.ark.encode.EncodeUtils;

import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;

import unnamed.WallPaperApi;

/**
 * A wallpaper page of the WeChat-show module: the first page of a category's wallpapers from the wallpaper list
 * (WallPaperApi), in a grid of style columns; a tap opens the wallpaper's detail page, which applies it (as live
 * wallpaper when dynamic). The list is decoded as the app decodes it (EncodeUtils.decryptByPublic, then URL
 * decoding); when it cannot be had or decoded the page shows its failure text.
 */
public class WallpaperShowFragment extends Fragment {

    /**
     * The adapter's backing list. It is changed only on the UI thread, inside showList's posted
     * block.
     */
    final List<ThemeData> wallpapers = new ArrayList<>();
    RecyclerView recyclerView;
    TextView failView;

    public static WallpaperShowFragment newInstance(String title, int type, int categoryId, String source,
                                                    int style, boolean dynamic) {
        Bundle args = new Bundle();
        args.putString("title", title);
        args.putInt("type", type);
        args.putInt("categoryId", categoryId);
        args.putString("source", source);
        args.putInt("style", style);
        args.putBoolean("dynamic", dynamic);
        WallpaperShowFragment fragment = new WallpaperShowFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FrameLayout root = new FrameLayout(inflater.getContext());
        recyclerView = new RecyclerView(inflater.getContext());
        // A style of zero or less still gives one column. For example, style 2 gives two columns
        // and 0 gives one.
        recyclerView.setLayoutManager(new GridLayoutManager(inflater.getContext(),
                Math.max(1, requireArguments().getInt("style"))));
        recyclerView.setAdapter(new WallpaperAdapter());
        failView = new TextView(inflater.getContext());
        failView.setVisibility(View.GONE);
        root.addView(recyclerView);
        root.addView(failView);
        return root;
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        Bundle args = requireArguments();
        // Requests the first page for the category. The reply comes through the IResponse
        // callbacks, and both of them end in showList.
        WallPaperApi.uploadWallPaperList(args.getInt("categoryId"), false, 1, 18, 18, args.getInt("type"),
                new IResponse<Object>() {
                    @Override
                    public void onSuccess(Object data) {
                        List<ThemeData> list;
                        try {
                            // The payload passes through three steps: decryptByPublic on its
                            // string form, URL decoding as UTF-8, then fastjson parsing into
                            // ThemeList. An exception in any step becomes a null list, so the page
                            // shows its failure text.
                            list = JSON.parseObject(URLDecoder.decode(EncodeUtils.decryptByPublic(String.valueOf(data)),
                                    "UTF-8"), ThemeList.class).getList();
                        } catch (Exception e) {
                            list = null;
                        }
                        showList(list);
                    }

                    @Override
                    public void onFailure(String code, String msg) {
                        showList(null);
                    }
                });
    }

    private void showList(List<ThemeData> list) {
        // With no view (not yet created or already destroyed), the result is dropped. The check
        // comes before the post because the post needs a view to run on.
        if (getView() == null) {
            return;
        }
        getView().post(() -> {
            // An empty list also counts as failure. In that case any earlier list stays in the
            // grid underneath the message.
            if (list == null || list.isEmpty()) {
                failView.setText(com.tiger.wxshow.R.string.wx_show_load_failed);
                failView.setVisibility(View.VISIBLE);
                return;
            }
            wallpapers.clear();
            wallpapers.addAll(list);
            // The whole list was replaced, so every cell is rebound.
            recyclerView.getAdapter().notifyDataSetChanged();
        });
    }

    private void openDetail(ThemeData wallpaper) {
        boolean dynamic = requireArguments().getBoolean("dynamic");
        // A dynamic page sends the video URL as the detail's source; otherwise it sends the detail
        // cover. The cover is always sent as the small source. greenChannel makes this navigation
        // skip ARouter's interceptors.
        ARouter.getInstance().build("/fakepage/WallpaperDetailActivity")
                .withBoolean("isDynamicWallpaper", dynamic)
                .withString("title", wallpaper.getTitle())
                .withString("sourceUrl", dynamic ? wallpaper.getVideoUrl() : wallpaper.getDetailCoverUrl())
                .withString("sourceUrlSmall", wallpaper.getDetailCoverUrl())
                .greenChannel()
                .navigation(requireContext());
    }

    class WallpaperAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            ImageView image = new ImageView(parent.getContext());
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // Each cell is an image as wide as its column and half the screen width tall, cropped
            // to fill.
            image.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    parent.getResources().getDisplayMetrics().widthPixels / 2));
            return new RecyclerView.ViewHolder(image) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            ThemeData wallpaper = wallpapers.get(position);
            // The click listener captures this position's item. When a recycled holder is rebound,
            // the listener is replaced with one for the new item.
            Glide.with(holder.itemView).load(wallpaper.getDetailCoverUrl()).into((ImageView) holder.itemView);
            holder.itemView.setOnClickListener(v -> openDetail(wallpaper));
        }

        @Override
        public int getItemCount() {
            return wallpapers.size();
        }
    }
}
