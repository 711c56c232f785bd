/*
 * Hosts three permission fragments (list, tips and process) in one container and switches between
 * them with show and hide instead of replace. onCreate reads the intent: either a parcelable
 * AutoPermission list or, when that is missing, a fragment type, plus a show-tips flag and a
 * from-settings flag. It then reuses fragments the fragment manager restored, or else adds all
 * three with only the list visible. A static resumed flag follows the lifecycle for getResumed.
 * finish reports to FlowTracker and re-enables RomPermissionManager2.
 */
package com.test.rommatch.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.PersistableBundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.quavafen.callshow.StringDecoder;
import com.test.rommatch.R;
import com.test.rommatch.entity.AutoPermission;
import com.test.rommatch.entity.IntentExtraKeys;
import com.test.rommatch.fragment.PermissionListFragment;
import com.test.rommatch.fragment.PermissionProcessFragment;
import com.test.rommatch.fragment.PermissionTipsFragment;
import com.test.rommatch.util.RomPermissionManager2;
import com.test.rommatch.util.ToastHelper;

import java.util.ArrayList;

import unnamed.AdPathResolver;
import unnamed.FlowTracker;

public class PermissionListActivity extends AppCompatActivity {
    private static final String EXTRA_PERMISSION_LIST = StringDecoder.decode("");
    private static final String EXTRA_FRAGMENT_TYPE = StringDecoder.decode("");
    public static boolean isActive = false;
    /**
     * Because this flag is static, every instance shares it. It starts true, becomes false in
     * onPause, and becomes true again in onRestart and onResume, so it reflects whichever instance
     * changed it last.
     */
    private static boolean resumed = true;

    private PermissionListFragment listFragment;
    private PermissionTipsFragment tipsFragment;
    private PermissionProcessFragment processFragment;

    /**
     * 0 means no type was given, so the list fragment is built from permissionList. Any non-zero
     * value selects newInstanceForType instead.
     */
    private int fragmentType = 0;
    private ArrayList<AutoPermission> permissionList = new ArrayList<>();
    private boolean fromSettings;
    private boolean showTipsOnStart;

    public PermissionListActivity() {
    }

    public static boolean getResumed() {
        return resumed;
    }

    @Override
    public void finish() {
        FlowTracker.getInstance().reportFinish();
        // Runs on every finish path, including onBackPressed, so the manager is re-enabled however
        // the screen closes.
        RomPermissionManager2.setEnabled(true);
        super.finish();
    }

    public void refreshPermissions() {
        if (listFragment != null) {
            // Does nothing until listFragment is set. It resets the fragment, restarts the repair,
            // and posts DelayedRefreshTask 500 ms later on a new handler bound to the calling
            // thread's looper.
            listFragment.resetState();
            listFragment.startRepair();
            new Handler().postDelayed(new DelayedRefreshTask(this), 500);
        }
    }

    /**
     * Both progress values are passed on unchanged. The call is ignored while processFragment is
     * null.
     */
    public void updateProcessProgress(int turnImproveProgress, int fullPermissionProgress) {
        if (processFragment != null) {
            processFragment.updatePermissionState(turnImproveProgress, fullPermissionProgress);
        }
    }

    public void showListFragment() {
        // Requires all three fragment fields to be set. commitAllowingStateLoss lets this run
        // after state has been saved, though the change may then be lost when the activity is
        // recreated.
        getSupportFragmentManager()
                .beginTransaction()
                .show(listFragment)
                .hide(tipsFragment)
                .hide(processFragment)
                .commitAllowingStateLoss();
    }

    public void showProcessFragment() {
        getSupportFragmentManager()
                .beginTransaction()
                .hide(listFragment)
                .hide(tipsFragment)
                .show(processFragment)
                .commitAllowingStateLoss();
    }

    @Override
    public void onBackPressed() {
        // Returns RESULT_OK with show-tips set to false, instead of the default cancelled result,
        // before finishing.
        Intent data = new Intent();
        data.putExtra(IntentExtraKeys.EXTRA_SHOW_TIPS, false);
        setResult(RESULT_OK, data);
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_permission_list);
        // Sets the context only when the manager has none, so an existing context is never
        // replaced.
        if (RomPermissionManager2.getInstance().getContext() == null) {
            RomPermissionManager2.setAppContext(this);
        }
        fromSettings = getIntent().getBooleanExtra(StringDecoder.decode(""), false);
        // When the list extra is present, it is copied and fragmentType stays 0. Otherwise the
        // type is read, so an intent with no list and type 3 leads to newInstanceForType(3,
        // showTipsOnStart).
        ArrayList<AutoPermission> list = getIntent().getParcelableArrayListExtra(EXTRA_PERMISSION_LIST);
        if (list != null) {
            permissionList.clear();
            permissionList.addAll(list);
        } else {
            fragmentType = getIntent().getIntExtra(EXTRA_FRAGMENT_TYPE, 0);
        }
        // Defaults to true when the extra is missing.
        showTipsOnStart = getIntent().getBooleanExtra(IntentExtraKeys.EXTRA_SHOW_TIPS, true);
        // After recreation the fragment manager already holds the restored fragments. This loop
        // points the fields back at them, so the check below does not add duplicates.
        for (Fragment fragment : getSupportFragmentManager().getFragments()) {
            if (fragment instanceof PermissionListFragment) {
                listFragment = (PermissionListFragment) fragment;
            } else if (fragment instanceof PermissionTipsFragment) {
                tipsFragment = (PermissionTipsFragment) fragment;
            } else if (fragment instanceof PermissionProcessFragment) {
                processFragment = (PermissionProcessFragment) fragment;
            }
        }
        // Runs only when no list fragment was restored. All three fragments go into the same
        // container, and the tips and process fragments are hidden at first.
        if (listFragment == null) {
            if (fragmentType != 0) {
                this.listFragment = PermissionListFragment.newInstanceForType(fragmentType, showTipsOnStart);
            } else {
                this.listFragment = PermissionListFragment.newInstance(permissionList, showTipsOnStart);
            }
            tipsFragment = PermissionTipsFragment.newInstance(null, null);
            processFragment = PermissionProcessFragment.newInstance(null, null);
            getSupportFragmentManager()
                    .beginTransaction()
                    .add(R.id.content_layout, listFragment)
                    .add(R.id.content_layout, tipsFragment)
                    .add(R.id.content_layout, processFragment)
                    .show(listFragment)
                    .hide(processFragment)
                    .hide(tipsFragment)
                    .commitAllowingStateLoss();
        }
        // Records the event on every onCreate, including recreation after a configuration change.
        AdPathResolver.recordEvent(StringDecoder.decode(""), "");
    }

    public boolean getFromSettings() {
        return fromSettings;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        resumed = false;
        super.onPause();
        this.getClass().getSimpleName();
        StringDecoder.decode("");
    }

    @Override
    protected void onRestart() {
        resumed = true;
        super.onRestart();
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState, PersistableBundle persistentState) {
        super.onRestoreInstanceState(savedInstanceState, persistentState);
    }

    @Override
    protected void onResume() {
        resumed = true;
        super.onResume();
        this.getClass().getSimpleName();
        StringDecoder.decode("");
        // Any toast shown through ToastHelper is stopped each time this screen resumes. The guide
        // screen's finish starts a repeating toast through the same helper.
        ToastHelper.stopToasts();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }
}
