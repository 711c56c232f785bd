/*
 * Works in two modes chosen by the arguments. A nonzero type builds a one-item list from
 * RomPermissionManager2's map and opens that item's settings page as soon as the view exists; type
 * 0 shows the parcelled list passed in. Permission states are read from the system into the items
 * in place when the view is created and on each resume, and then the adapter, which holds the same
 * list, is told to redraw. Opening a settings page also launches the guide activity and starts the
 * repeating toast.
 */
package com.test.rommatch.fragment;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.imusic.ringshow.accessibilitysuper.permissionfix.AccessibilityPermissionChecker;
import com.test.rommatch.R;
import com.test.rommatch.activity.PermissionGuideActivity;
import com.test.rommatch.adapters.PermissionListAdapter;
import com.test.rommatch.entity.AutoPermission;
import com.test.rommatch.util.RomPermissionManager2;
import com.test.rommatch.util.ToastHelper;

import java.util.ArrayList;

/**
 * The ROM permission list: each permission with its state (1 granted, 0 not yet); "set" opens the
 * permission's system settings page and starts the repeating guide toast over it. Made for one type,
 * it opens that type's page at once.
 */
public class PermissionListFragment extends Fragment {

    private static final String ARG_PERMISSIONS = "permissions";
    private static final String ARG_TYPE = "type";
    private static final String ARG_SHOW_TIPS = "show_tips";

    /**
     * This is the very list the adapter holds, so changes made here show once notifyDataSetChanged
     * is called.
     */
    ArrayList<AutoPermission> permissions = new ArrayList<>();
    RecyclerView.Adapter<?> adapter;
    /**
     * 0 means list mode; any other value is the one permission type this fragment handles.
     */
    private int type;
    /** Results heard from the one-key fix since it started. */
    int pendingCount;
    /** Whether coming back to the page should read the states again. */
    boolean resumeFlag = true;
    /** The states the one-key fix reported, by permission type (1 granted, 0 not, 2 refused). */
    final PermissionWatcher permissionWatcher = new PermissionWatcher();

    /**
     * Keeps the last state reported for each type; a second report for a type replaces the first,
     * and release forgets them all.
     */
    static final class PermissionWatcher {
        final java.util.Map<Integer, Integer> states = new java.util.HashMap<>();

        void updateState(int type, int state) {
            states.put(type, state);
        }

        void release() {
            states.clear();
        }
    }

    /**
     * Searches in list order and returns the first item whose id equals type, or -1 when none
     * matches, as on an empty list.
     */
    static int indexOfPermission(PermissionListFragment fragment, int type) {
        for (int i = 0; i < fragment.permissions.size(); i++) {
            if (fragment.permissions.get(i).getId() == type) {
                return i;
            }
        }
        return -1;
    }

    /** Tells the user the fix is switching the permissions on by itself. */
    void showHint() {
        ToastHelper.showSyncToast(RomPermissionManager2.getTipText(type));
    }

    void stopMonitoring() {
        ToastHelper.stopToasts();
    }

    /**
     * Uses RESULT_OK when done and RESULT_CANCELED otherwise; when the fragment is not attached
     * there is no activity, and nothing happens.
     */
    void finishWithResult(boolean done) {
        Activity activity = getActivity();
        if (activity != null) {
            activity.setResult(done ? Activity.RESULT_OK : Activity.RESULT_CANCELED);
            activity.finish();
        }
    }

    /**
     * No type argument is put, so onCreate reads type 0 and takes list mode.
     */
    public static PermissionListFragment newInstance(ArrayList<AutoPermission> permissions, boolean showTips) {
        PermissionListFragment fragment = new PermissionListFragment();
        Bundle args = new Bundle();
        args.putParcelableArrayList(ARG_PERMISSIONS, permissions);
        args.putBoolean(ARG_SHOW_TIPS, showTips);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * type must be nonzero; with 0, onCreate takes list mode, finds no list argument, and the
     * fragment shows nothing.
     */
    public static PermissionListFragment newInstanceForType(int type, boolean showTips) {
        PermissionListFragment fragment = new PermissionListFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_TYPE, type);
        args.putBoolean(ARG_SHOW_TIPS, showTips);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Throws if no arguments were set, so the fragment must come from one of the two
        // factories.
        Bundle args = requireArguments();
        type = args.getInt(ARG_TYPE, 0);
        if (type != 0) {
            // The map's own object is added, so a state written by resetState also changes that
            // map entry. A type missing from the map gets a bare item holding only its id, with no
            // name and icon resource 0, which the adapter shows as no icon.
            AutoPermission permission = RomPermissionManager2.permissionMap.get(type);
            permissions.add(permission != null ? permission : new AutoPermission(type));
        } else {
            ArrayList<AutoPermission> list = args.getParcelableArrayList(ARG_PERMISSIONS);
            if (list != null) {
                permissions.addAll(list);
            }
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        RecyclerView list = (RecyclerView) inflater.inflate(R.layout.fragment_permission_list, container, false);
        list.setLayoutManager(new LinearLayoutManager(inflater.getContext()));
        PermissionListAdapter itemAdapter = new PermissionListAdapter(permissions, true);
        itemAdapter.setOnItemClickListener(this::openSettingPage);
        adapter = itemAdapter;
        list.setAdapter(adapter);
        return list;
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // States are read before startRepair, so it skips permissions that are already granted
        // instead of seeing the default 0 of every new item.
        resetState();
        if (type != 0) {
            startRepair();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Returning from a settings page lands here, so the states are read again; with resumeFlag
        // false they keep their last values. On first show this reads the states a second time,
        // right after onViewCreated.
        if (resumeFlag) {
            resetState();
        }
    }

    /** Reads every permission's state again. */
    public void resetState() {
        for (AutoPermission permission : permissions) {
            // Any result of checkOpMode other than GRANTED counts as not granted and is stored as
            // 0.
            boolean granted = AccessibilityPermissionChecker.checkOpMode(
                    requireContext(), permission.getId(), 2) == AccessibilityPermissionChecker.GRANTED;
            permission.setState(granted ? 1 : 0);
        }
        // adapter is null until onCreateView runs, so a call made before that only updates the
        // items.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    /** Opens the settings page of the first permission not granted yet. */
    public void startRepair() {
        // Only the first item not in state 1 is opened: states 1, 0, 0 open the second item, and
        // all 1 open nothing.
        for (AutoPermission permission : permissions) {
            if (permission.getState() != 1) {
                openSettingPage(permission);
                return;
            }
        }
    }

    void openSettingPage(AutoPermission permission) {
        Activity activity = requireActivity();
        Intent intent = RomPermissionManager2.getInstance().getIntentByCode(permission.getId());
        // A type with no page of its own falls back to the general settings intent.
        if (intent == null) {
            intent = RomPermissionManager2.getInstance().createSettingsIntent();
        }
        try {
            // The permission id doubles as the request code.
            startActivityForResult(intent, permission.getId());
        } catch (ActivityNotFoundException e) {
            // If no activity handles the intent, the general settings page opens instead; the
            // activity starts it, so no result comes back.
            activity.startActivity(RomPermissionManager2.getInstance().createSettingsIntent());
        }
        // The guide and the toast start whichever settings page ended up opening.
        PermissionGuideActivity.launchGuide(permission.getId(), activity);
        ToastHelper.startRepeatingToast(RomPermissionManager2.getTipText(permission.getId()), false);
    }
}
