/*
 * Shows a tips screen with two buttons. One asks the host PermissionListActivity to refresh its
 * permissions, and the other finishes the host activity. Both click handlers leave the activity
 * alone once the fragment is detached, and they report the click to SensorsDataAutoTrackHelper
 * either way. The lifecycle overrides call super and then forward the event to
 * FragmentTrackHelper.
 */
package com.test.rommatch.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sensorsdata.analytics.android.sdk.autotrack.aop.FragmentTrackHelper;
import com.quavafen.callshow.StringDecoder;
import com.test.rommatch.R;
import com.test.rommatch.activity.PermissionListActivity;

public class PermissionTipsFragment extends Fragment {
    /**
     * Bundle keys for newInstance, which stores null under both, and for the reads in onCreate.
     */
    private static final String ARG_KEY_ONE = StringDecoder.decode("XVJDU1QI");
    private static final String ARG_KEY_TWO = StringDecoder.decode("XVJDU1QL");

    /**
     * Factory method for a new instance of this fragment; the stored arguments are null.
     *
     * @param param1 unused
     * @param param2 unused
     * @return A new instance of fragment PermissionTipsFragment.
     */
    public static PermissionTipsFragment newInstance(String param1, String param2) {
        // Arguments are set before the fragment is attached, as setArguments requires.
        PermissionTipsFragment fragment = new PermissionTipsFragment();
        Bundle args = new Bundle();
        args.putString(ARG_KEY_ONE, null);
        args.putString(ARG_KEY_TWO, null);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            getArguments().getString(ARG_KEY_ONE);
            getArguments().getString(ARG_KEY_TWO);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState){
        // The layout has to contain both ids looked up below, because their results are used
        // directly.
        View mainView = inflater.inflate(R.layout.fragment_permission_tips, container, false);
        mainView.findViewById(R.id.start_permission_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                // The cast requires the host to be a PermissionListActivity. Any other host throws
                // ClassCastException.
                if (getActivity() != null) {
                    ((PermissionListActivity)getActivity()).refreshPermissions();
                }
                // The click is tracked even when no activity is attached.
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        mainView.findViewById(R.id.close_iv).setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                if (getActivity() != null) {
                    // Finishing the host activity also destroys this fragment along with it.
                    getActivity().finish();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        return mainView;
    }

    /**
     * Like the other lifecycle overrides below, this calls super before handing the event to
     * FragmentTrackHelper.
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
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState);
    }

    @Override
    @SensorsDataInstrumented
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser);
    }

}
