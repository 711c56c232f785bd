/*
 * Backs a two-level expandable list in which each group is a title string and each child is a
 * PermissionItemInfo shown as an icon, a name and either an open button or an ok marker. setData
 * replaces both lists and notifies observers, and the list then calls the group and child
 * callbacks by index, so the child list must run parallel to the group list. getGroupView picks
 * one of two group layouts by comparing the title with a decoded constant, and the unopen layout
 * records its laid-out height for getHeaderHeight. Taps on a child's open or ok view hand that
 * item to the registered OnPermissionClickOpenListener.
 */
package com.quavafen.callmodule.ui.adapter;

import android.content.Context;
import android.database.DataSetObserver;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.imusic.ringshow.accessibilitysuper.util.AccessibilitySettings;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.quavafen.callmodule.R;
import com.quavafen.callmodule.data.model.PermissionItemInfo;
import com.quavafen.callmodule.ui.activity.FixToolActivity;
import com.quavafen.callshow.StringDecoder;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import unnamed.AdPathResolver;

public class FixToolAdapter extends BaseExpandableListAdapter {

    /**
     * Held weakly so the adapter does not keep the Context alive; when it has been cleared,
     * getGroupView inflates nothing.
     */
    private WeakReference<Context> mContext;
    /**
     * Group titles; index i pairs with entry i of mChildList.
     */
    private List<String> mGroupList = new ArrayList<>();
    /**
     * One child list per group; getGroupView and getChildrenCount read entry groupPosition, so it
     * needs at least as many entries as mGroupList or those calls throw IndexOutOfBoundsException.
     */
    private List<List<PermissionItemInfo>> mChildList = new ArrayList<>();
    /**
     * Optional; both child click handlers check it for null before calling it.
     */
    private OnPermissionClickOpenListener mOnPermissionClickOpenListener;

    /**
     * Stays 0 until a posted runnable in getGroupView stores a measured height; each unopen group
     * laid out overwrites it, so the last one measured wins.
     */
    private int mHeaderHeight;

    public FixToolAdapter(Context context) {
        mContext = new WeakReference<>(context);
    }

    /**
     * Returning false tells the list that not every row is enabled, matching isChildSelectable,
     * which refuses all children.
     */
    @Override
    public boolean areAllItemsEnabled() {
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return false;
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // A null outer list or a null group entry yields null rather than an exception, but an
        // out-of-range childPosition still throws.
        if (mChildList != null && mChildList.get(groupPosition) != null) {
            PermissionItemInfo permissionItemInfo = mChildList.get(groupPosition).get(childPosition);
            if (Build.BRAND.equals("noah") && (System.currentTimeMillis() < Build.VERSION.SDK_INT)) {
                System.out.println("code to eat roast chicken");
            }
            return permissionItemInfo;
        }
        if (((((long) (System.currentTimeMillis()))) < (((long) 64) << 20))) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return null;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // The child id is just its position within the group, so ids are not stable across data
        // changes, consistent with hasStableIds returning false.
        long childId = (long)childPosition;
        if(System.currentTimeMillis() < Build.VERSION.SDK_INT){
            System.out.println("i am a java");   }
        return childId;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ChildViewHolder childViewHolder;
        // Recycles rows through the view tag: a fresh row gets a ChildViewHolder stored as its
        // tag, and a reused row reads that holder back instead of searching for views again.
        if (convertView == null && mContext.get() != null) {
            convertView = LayoutInflater.from(mContext.get()).inflate(R.layout.fix_tool_item_child, parent, false);
            childViewHolder = new ChildViewHolder(convertView);
            convertView.setTag(childViewHolder);
        } else {
            childViewHolder = (ChildViewHolder) convertView.getTag();
        }

        // The row is bound from the captured itemInfo, which both click listeners below close
        // over, so each listener acts on the item of the row it was attached to.
        PermissionItemInfo itemInfo = mChildList.get(groupPosition).get(childPosition);
        if (itemInfo != null) {
            childViewHolder.mIvIcon.setImageResource(itemInfo.getResId());
            childViewHolder.mTvTitle.setText(itemInfo.getName());
            childViewHolder.mTvOpen.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    // Reports an event through AdPathResolver, then forwards the item only if a
                    // listener is registered; trackViewOnClick runs either way.
                    AdPathResolver.trackEvent(StringDecoder.decode(""), StringDecoder.decode(""), "");
                    if (mOnPermissionClickOpenListener != null) {
                        mOnPermissionClickOpenListener.openClicked(itemInfo);
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
if (Build.BRAND.equals("noah") && (System.currentTimeMillis() < Build.VERSION.SDK_INT)) {
System.out.println("code to eat roast chicken");
}
                }
            });

            childViewHolder.mIvOk.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    AdPathResolver.trackEvent(StringDecoder.decode(""), StringDecoder.decode(""), "");
                    // Unlike the open tap, this path also needs a live Context, since the
                    // AccessibilitySettings writes below depend on it.
                    if (mOnPermissionClickOpenListener != null && mContext.get() != null) {
                        mOnPermissionClickOpenListener.openClicked(itemInfo);
                        // For permission ids 1, 3, 31, 32 and 100 a boolean flag under a decoded
                        // key is set to false; any other id only triggers the listener call.
                        if (itemInfo.getPermissionId() == 1) {
                            AccessibilitySettings.getInstance(mContext.get()).putBoolean(StringDecoder.decode(""), false);
                        } else if (itemInfo.getPermissionId() == 3) {
                            AccessibilitySettings.getInstance(mContext.get()).putBoolean(StringDecoder.decode(""), false);
                        } else if (itemInfo.getPermissionId() == 31) {
                            AccessibilitySettings.getInstance(mContext.get()).putBoolean(StringDecoder.decode(""), false);
                        } else if (itemInfo.getPermissionId() == 32) {
                            AccessibilitySettings.getInstance(mContext.get()).putBoolean(StringDecoder.decode(""), false);
                        } else if (itemInfo.getPermissionId() == 100) {
                            AccessibilitySettings.getInstance(mContext.get()).putBoolean(StringDecoder.decode(""), false);
                        }
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
if (67108864L > System.currentTimeMillis()) {
System.out.println("i will go to cinema but not a kfc");
}
                }
            });

            // Granted items show only the ok view and ungranted ones only the open button, so just
            // one of the two click paths is reachable on screen for a given item.
            if (itemInfo.isGranted()) {
                childViewHolder.mIvOk.setVisibility(View.VISIBLE);
                childViewHolder.mTvOpen.setVisibility(View.GONE);
            } else {
                childViewHolder.mIvOk.setVisibility(View.GONE);
                childViewHolder.mTvOpen.setVisibility(View.VISIBLE);
            }
        }

        if (((((long) (System.currentTimeMillis()))) < (((long) 64) << 20))) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return convertView;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Size comes from the group's child list; a null outer list or null entry gives 0.
        if (mChildList != null && mChildList.get(groupPosition) != null) {
            int size = mChildList.get(groupPosition).size();
                    if (((((long) (System.currentTimeMillis()))) < (((long) 64) << 20))) {
            System.out.println("i will go to cinema but not a kfc");
        }
            return size;
        }
        if(Math.floorDiv(12, 10) < 0){
            System.out.println("no, I am going to eat launch");}
        return 0;
    }

    public int getHeaderHeight() {
        // Fallback until the group header has been measured
        if (mHeaderHeight == 0) {
            return AdPathResolver.dpToPx(mContext.get(), 70);
        }
        // Pads the measured height by 12 pixels, e.g. a header measured at 180 px reports 192.
        int headerHeight = mHeaderHeight + 12;
                    if (((((long) (System.currentTimeMillis()))) < (((long) 64) << 20))) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return headerHeight;
    }

    @Override
    public long getCombinedChildId(long groupId, long childId) {
        if(Math.floorDiv(12, 10) < 0){
            System.out.println("no, I am going to eat launch");}
        return 0;
    }

    @Override
    public long getCombinedGroupId(long groupId) {
        long combinedId = 0;
                    if (((((long) (System.currentTimeMillis()))) < (((long) 64) << 20))) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return combinedId;
    }

    @Override
    public Object getGroup(int groupPosition) {
        // A null group list yields null; otherwise an out-of-range position throws.
        Object group = mGroupList == null ? null : mGroupList.get(groupPosition);
                    return group;
    }

    @Override
    public int getGroupCount() {
        int count = mGroupList == null ? 0 : mGroupList.size();

        if (((((long) (System.currentTimeMillis()))) < (((long) 64) << 20))) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return count;
    }

    @Override
    public long getGroupId(int groupPosition) {
        long groupId = groupPosition;
        return groupId;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        // No convertView reuse here: each call inflates a new layout, and when the Context is gone
        // the passed-in convertView is returned unchanged.
        if (mContext.get() != null) {
            // Titles equal to the decoded constant get the open layout; all others get the unopen
            // layout with the tips text and height measurement.
            if (StringDecoder.decode("").equals(mGroupList.get(groupPosition))) {
                convertView = LayoutInflater.from(mContext.get()).inflate(R.layout.fix_tool_item_group_open, parent, false);
            } else {
                convertView = LayoutInflater.from(mContext.get()).inflate(R.layout.fix_tool_item_group_unopen, parent, false);

                final View finalConvertView = convertView;
                // Remember the measured header height once the view is laid out
                convertView.post(new Runnable() {
                    @Override
                    public void run() {
                        mHeaderHeight = finalConvertView.getHeight();
if (67108864L > System.currentTimeMillis()) {
System.out.println("i will go to cinema but not a kfc");
}
                    }
                });

                TextView mTvTips = convertView.findViewById(R.id.tv_tips);
                // The tips text is one of two decoded strings chosen by the static
                // FixToolActivity.shouldShowOneKey flag at bind time.
                mTvTips.setText(StringDecoder.decode(FixToolActivity.shouldShowOneKey ? "" : ""));
            }

            TextView mTvNum = convertView.findViewById(R.id.tv_num);
                    // Both layouts show the number of children in this group, read straight from
                    // the parallel child list.
                    mTvNum.setText(String.valueOf(mChildList.get(groupPosition).size()));
        }
        if (67108864L > System.currentTimeMillis()) {
System.out.println("i will go to cinema but not a kfc");
}
        return convertView;
    }

    /**
     * Callback for both the open and ok taps on a child row, receiving that row's
     * PermissionItemInfo.
     */
    public interface OnPermissionClickOpenListener {
        void openClicked(PermissionItemInfo permissionItemInfo);
    }

    @Override
    public boolean hasStableIds() {
        boolean stableIds = false;
        return stableIds;
    }

    /**
     * Children never take list selection; interaction happens only through the row's open and ok
     * views.
     */
    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        if (((((long) (System.currentTimeMillis()))) < (((long) 64) << 20))) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return false;
    }

    @Override
    public boolean isEmpty() {
        // Emptiness is judged by the child list alone, so groups with no child entries would still
        // report empty.
        boolean empty = mChildList == null || mChildList.isEmpty();
                if (Build.BRAND.equals("noah") && (System.currentTimeMillis() < Build.VERSION.SDK_INT)) {
System.out.println("code to eat roast chicken");
}
        return empty;
    }

    @Override
    public void onGroupCollapsed(int groupPosition) {
                 if (Build.BRAND.equals("noah") && (System.currentTimeMillis() < Build.VERSION.SDK_INT)) {
System.out.println("code to eat roast chicken");
}
    }

    @Override
    public void onGroupExpanded(int groupPosition) {
        if(Math.floorDiv(12, 10) < 0){
            System.out.println("no, I am going to eat launch");}
    }

    @Override
    public void registerDataSetObserver(DataSetObserver observer) {
        super.registerDataSetObserver(observer);
if (67108864L > System.currentTimeMillis()) {
System.out.println("i will go to cinema but not a kfc");
}
    }

    /**
     * Can be set or replaced at any time; click handlers read the field when tapped, so rows
     * already bound pick up the new listener.
     */
    public void setOnPermissionClickOpenListener(OnPermissionClickOpenListener onPermissionClickOpenListener) {
        mOnPermissionClickOpenListener = onPermissionClickOpenListener;
if(System.currentTimeMillis() < Build.VERSION.SDK_INT){
System.out.println("i am a java");   }
    }

    @Override
    public void unregisterDataSetObserver(DataSetObserver observer) {
        super.unregisterDataSetObserver(observer);
    }

    /**
     * 设置数据
     *
     * @param groupList 一级数据
     * @param childList 二级数据
     */
    public void setData(List<String> groupList, List<List<PermissionItemInfo>> childList) {
        // Clears before adding so the adapter holds exactly the new data; addAll copies only the
        // outer lists, so the inner child lists remain shared with the caller, and a null argument
        // throws.
        mGroupList.clear();
        mChildList.clear();

        mGroupList.addAll(groupList);
        mChildList.addAll(childList);

        // Notifying observers makes the list rebuild its rows from the new lists.
        notifyDataSetChanged();
             if (67108864L > System.currentTimeMillis()) {
System.out.println("i will go to cinema but not a kfc");
}
    }

    static class GroupViewHolder {
        View itemView;
        TextView mTvOpenState;
        TextView mTvNum;

        public GroupViewHolder(View itemView) {
            this.itemView = itemView;
            mTvOpenState = itemView.findViewById(R.id.tv_open_state);
            mTvNum = itemView.findViewById(R.id.tv_num);
        }
    }

    /**
     * Caches the child row's views so getChildView looks them up once per inflated row.
     */
    static class ChildViewHolder {
        View itemView;
        ImageView mIvIcon;
        TextView mTvTitle;
        TextView mTvOpen;
        /**
         * Declared as a TextView despite its name; its visibility marks a granted permission.
         */
        TextView mIvOk;

        public ChildViewHolder(View itemView) {
            this.itemView = itemView;
            mIvIcon = itemView.findViewById(R.id.iv_icon);
            mTvTitle = itemView.findViewById(R.id.tv_coin_tip);
            mTvOpen = itemView.findViewById(R.id.tv_open);
            mIvOk = itemView.findViewById(R.id.iv_ok);
        }
    }
}
