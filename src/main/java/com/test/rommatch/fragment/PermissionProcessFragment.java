/*
 * Shows progress in granting the permissions from RomPermissionManager. A RecyclerView lists each
 * permission through PermissionProgressAdapter. A foreground image whose width grows with the
 * granted share, plus a text label, shows overall progress. onCreate takes the permission list,
 * and onCreateView inflates a layout chosen by configuration, counts granted permissions and draws
 * the first progress. updatePermissionState later changes one entry and redraws. A peak count
 * keeps the bar moving only forward.
 */
package com.test.rommatch.fragment;

import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.imusic.ringshow.accessibilitysuper.adapter.PermissionProgressAdapter;
import com.imusic.ringshow.accessibilitysuper.permissionfix.AccessibilityPermissionChecker;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sensorsdata.analytics.android.sdk.autotrack.aop.FragmentTrackHelper;
import com.quavafen.callshow.StringDecoder;
import com.test.rommatch.R;
import com.test.rommatch.entity.AutoPermission;
import com.test.rommatch.util.RomPermissionManager;
import com.test.rommatch.util.RomPermissionManager2;

import java.util.List;

import unnamed.AdPathResolver;

public class PermissionProcessFragment extends Fragment {

    private static final String ARG_KEY_ONE = StringDecoder.decode("");
    private static final String ARG_KEY_TWO = StringDecoder.decode("");

    // 权限列表
    private List<AutoPermission> permissions;
    // 权限列表展示控件
    private RecyclerView permissionList;
    // 权限列表展示适配器
    private PermissionProgressAdapter progressAdapter;
    // 权限进度条分子部分控件
    private ImageView progressForeground;
    // 权限进度条值显示控件
    private TextView progressText;
    // 已开启的权限数
    private int grantedCount;

    // 进度条最大容量
    private int progressBarWidth = AdPathResolver.dpToPx(RomPermissionManager2.getInstance().getContext(), 233);
    // 权限已被启用的峰值记录，进度条走过的步伐只会从0向前走，不会有回头的时候
    private int peakGrantedCount;


    /** Default constructor */
    public PermissionProcessFragment() {
    }

    /**
     * Factory method for a new instance of this fragment; the stored arguments are null.
     *
     * @param param1 unused
     * @param param2 unused
     * @return A new instance of fragment PermissionProcessFragment.
     */
    public static PermissionProcessFragment newInstance(String param1, String param2) {
        PermissionProcessFragment fragment = new PermissionProcessFragment();
        Bundle args = new Bundle();
        args.putString(ARG_KEY_ONE, null);
        args.putString(ARG_KEY_TWO, null);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Every later method reads this list, so onCreate must run before onCreateView.
        permissions = RomPermissionManager.getPermissions();
        if (getArguments() != null) {
            getArguments().getString(ARG_KEY_ONE);
            getArguments().getString(ARG_KEY_TWO);
        }
    }

    @Override
    @SensorsDataInstrumented
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState);
    }
    /**
     * AdPathResolver picks the layout id from the RomPermissionManager2 config, so each possible
     * layout must contain the three view ids looked up here.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState){
        // Inflate the layout for this fragment
        View mainView = inflater.inflate(AdPathResolver.getProcessLayoutId(RomPermissionManager2.getInstance().getConfig()), container, false);

        // 展示权限列表，初始化
        permissionList = mainView.findViewById(R.id.permissionopenprogress_list);
        progressForeground = mainView.findViewById(R.id.iv_progress_foreground);
        progressText = mainView.findViewById(R.id.tv_progress);

        // The count runs before the adapter is built, so rows for already granted permissions
        // start in state 1.
        refreshGrantedCount();
        // 进度列表初始化
        permissionList.setLayoutManager(new LinearLayoutManager(permissionList.getContext()));
        progressAdapter = new PermissionProgressAdapter(permissions);
        permissionList.setAdapter(progressAdapter);

        // First draw: peakGrantedCount starts at 0, so the bar moves only if at least one
        // permission, but not all of them, is already granted.
        updateProgressUi();

        return mainView;
    }
    @Override
    public void onDestroy(){
        super.onDestroy();
    }
    /**
     * 告知跳转界面，状态更新
     */
    public void updatePermissionState(int permissionTag, int permissionState) {
        // Updates that arrive while the fragment is not visible are dropped, and the row keeps its
        // old state.
        if (!isVisible()){
            return;
        }
        // 刷新UI
        int size = permissions.size();
        int index = 0;//某个权限在列表中的索引
        AutoPermission permission;
        // Only the first entry with a matching type is changed; an unknown type changes nothing
        // and causes no redraw.
        for ( ; index < size; index++) {
            permission = permissions.get(index);
            if (permission.getPermissionType() == permissionTag) {
                permission.setState(permissionState);
                progressAdapter.notifyItemChanged(index);
                updateProgressUi();
                break;
            }
        }

    }

    /**
     * 刷新已授权的权限数。
     */
    private void refreshGrantedCount(){
        // 计算出全部权限中已经开启的数量
        grantedCount = 0;
        // Type 1 counts as granted without a check, and other types count when
        // AccessibilityPermissionChecker returns 3. Entries found granted are set to state 1.
        // Others keep their current state, so this recount never downgrades an entry.
        for (AutoPermission permission: permissions) {

            if (permission.getPermissionType() == 1) {
                grantedCount++;
                permission.setState(1);
            }
            else if (AccessibilityPermissionChecker.checkPermission(
                    RomPermissionManager2.getInstance().getContext(), permission.getPermissionType(), 1) == 3) {
                permission.setState(1);
                grantedCount++;
            }
        }
    }

    /**
     * 更新进度条相关UI
     */
    private void updateProgressUi(){
        // Recounts from live checks each time, so the count can rise even for permissions that had
        // no state update.
        refreshGrantedCount();
        // Example: with 5 permissions, peak 1 and now 2 granted, the peak becomes 2, progress is
        // 0.4, the width becomes 0.4 of progressBarWidth and the label shows 40. If the count
        // later falls back to 1, nothing is redrawn.
        if (grantedCount < permissions.size()
                && grantedCount > peakGrantedCount){//当有新增授权时，才更新UI
            peakGrantedCount = grantedCount;
            float progress = grantedCount * 1.0f / permissions.size();

            // 进度条前景控件宽度依赖于进度条最大宽度
            progressForeground.getLayoutParams().width = (int) (progressBarWidth * progress);
            progressForeground.requestLayout();

            String progressTagStr = StringDecoder.decode("");
            // At 0.6 or more, a different decoded prefix is used for the label.
            if (progress >= 0.6f) {
                progressTagStr = StringDecoder.decode("");
            }
            progressText.setText(Html.fromHtml(progressTagStr + StringDecoder.decode("") + AdPathResolver.getAppLabel(RomPermissionManager2.getInstance().getConfig()) + StringDecoder.decode("") + (int) (progress * 100) + StringDecoder.decode("")));
        }
        // When all are granted, the bar width is left as last set and only the text is rewritten,
        // with progress 1.0 shown as 100. With an empty list, 0 >= 0 holds and 0f/0 is NaN, which
        // the int cast turns into 0.
        if (grantedCount >= permissions.size()) {
            float progress = grantedCount * 1.0f / permissions.size();
            String progressTagStr = StringDecoder.decode("");
            if (progress >= 0.6f) {
                progressTagStr = StringDecoder.decode("");
            }
            progressText.setText(Html.fromHtml(progressTagStr + StringDecoder.decode("") + AdPathResolver.getAppLabel(RomPermissionManager2.getInstance().getConfig()) + StringDecoder.decode("") + (int) (progress * 100) + StringDecoder.decode("")));
        }
    }

    /**
     * Each lifecycle override calls super first and then reports the event to FragmentTrackHelper.
     */
    @Override
    @SensorsDataInstrumented
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        FragmentTrackHelper.trackOnHiddenChanged(this, hidden);
    }

    @Override
    @SensorsDataInstrumented
    public void onPause() {
        super.onPause();
        FragmentTrackHelper.trackFragmentPause(this);
    }

    @Override
    @SensorsDataInstrumented
    public void onResume() {
        super.onResume();
        FragmentTrackHelper.trackFragmentResume(this);
    }

    @Override
    @SensorsDataInstrumented
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser);
    }

}
