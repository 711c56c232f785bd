/*
 * Receives callbacks from the permission page and applies them to the PermissionListFragment,
 * which it reaches by casting the ActionListener to PermissionListenerImpl. Each non-null
 * permission result updates the fragment's watcher, the host PermissionListActivity progress and
 * the matching list row, then records an analytics event. A rejection only updates the watcher and
 * the activity progress. reportPermissionStatus ends the session: it stops monitoring, finishes
 * the fragment, releases the watcher and sends a JSON status event. Every callback that touches
 * the fragment does nothing until setActionListener has been given a non-null listener.
 */
package com.test.rommatch.fragment;

import android.os.Build;
import android.view.View;

import com.imusic.ringshow.accessibilitysuper.ui.PermissionPageCallback;
import com.quavafen.callshow.StringDecoder;
import com.test.rommatch.activity.PermissionListActivity;
import com.test.rommatch.entity.AutoPermission;
import com.test.rommatch.util.LaunchCounter;
import com.test.rommatch.util.RomPermissionManager;
import com.test.rommatch.util.RomPermissionManager2;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AdPathResolver;
import unnamed.AutoGrantState;
import unnamed.PermissionItem;

/**
 * 权限页面回调的实现，把权限结果转发到权限列表页面
 */
public class PermissionCallbackHandler implements PermissionPageCallback {
    /**
     * Must be a PermissionListenerImpl, because the callbacks cast it to reach the fragment. Any
     * other ActionListener type would throw ClassCastException there.
     */
    private ActionListener listener = null;//监听器
    /**
     * Only notifyViewUpdate reads this. It stays null until setViewUpdater is called.
     */
    private ViewUpdater viewUpdater = null;//界面更新回调

    @Override
    public void onViewAttached(View view) {
    }

    /**
     * 某个权限处理完成，更新权限列表状态
     */
    @Override
    public void onPermissionResult(PermissionItem target, boolean isGrant, int isActualGrant) {
        if (listener != null) {
            PermissionListenerImpl impl = (PermissionListenerImpl) listener;
            // A null target skips every update, including the pending count.
            if (target != null) {
                StringDecoder.decode("");
                // The hint is shown only when auto-grant is both enabled and currently running.
                if (AutoGrantState.isEnabled()) {
                    if (AutoGrantState.isRunning()) {
                        impl.fragment.showHint();
                    }
                }
                // The watcher and activity progress get 1 for granted and 0 otherwise. The list
                // row below gets 1 or 3, so the two sets of state codes differ.
                impl.fragment.permissionWatcher.updateState(target.getType(), isGrant ? 1 : 0);
                if (impl.fragment.getActivity() != null) {
                    ((PermissionListActivity) impl.fragment.getActivity()).updateProcessProgress(target.getType(), isGrant ? 1 : 0);
                }
                int index = PermissionListFragment.indexOfPermission(impl.fragment, target.getType());
                // A result of -1 means the type is not in the fragment's list, and no row is
                // changed.
                if (index != -1) {
                    AutoPermission permission = impl.fragment.permissions.get(index);

                    permission.setState(isGrant ? 1 : 3);

                    impl.fragment.adapter.notifyItemChanged(index);
                }
                int eventId = AdPathResolver.getEventId(target.getType());
                // Types whose event id is 0 are not tracked.
                if (eventId != 0) {
                    AdPathResolver.trackPermissionResult(StringDecoder.decode(""), eventId, isGrant);
                }
                // Counted for every non-null result, granted or not.
                impl.fragment.pendingCount++;
            }
        }
    }

    public void setActionListener(ActionListener listener) {
        this.listener = listener;
    }

    @Override
    public void onPermissionRejected(PermissionItem target) {
        // The list row keeps its state on rejection; only the watcher and activity progress hear
        // of it, with state 2.
        if (listener != null) {
            PermissionListenerImpl impl = (PermissionListenerImpl) listener;
            impl.fragment.permissionWatcher.updateState(target.getType(), 2);//通知监控器该权限已被拒绝
            if (impl.fragment.getActivity() != null) {
                ((PermissionListActivity) impl.fragment.getActivity()).updateProcessProgress(target.getType(), 2);
            }
        }
    }

    @Override
    public void onCancel() {

    }

    @Override
    public void onActionCompleted(int actionType) {
        // Clears RomPermissionManager2's in-progress flag; notifyViewUpdate clears the same flag.
        RomPermissionManager2.setInProgress(false);
    }

    /* 设置界面更新回调 */
    @Override
    public void setViewUpdater(ViewUpdater viewUpdater) {
        this.viewUpdater = viewUpdater;
    }

    /**
     * 结束权限处理并上报权限状态
     */
    @Override
    public void reportPermissionStatus(boolean allGranted) {
        if (listener != null) {
            PermissionListenerImpl impl = (PermissionListenerImpl) listener;
            // Monitoring stops and the fragment finishes with result true before the watcher is
            // released, whatever allGranted was.
            impl.fragment.stopMonitoring();
            impl.fragment.finishWithResult(true);
            impl.fragment.permissionWatcher.release();

            allGranted = RomPermissionManager.areAllDisplayedGranted();//重新取实时权限数据
            JSONObject object = new JSONObject();
            // The payload holds the all-granted flag, a constant false, the launch count, the
            // device model and the Android release, under decoded keys.
            try {
                object.put(StringDecoder.decode(""), allGranted);
                object.put(StringDecoder.decode(""), false);
                object.put(StringDecoder.decode(""), LaunchCounter.getCount());
                object.put(StringDecoder.decode(""), Build.MODEL);
                object.put(StringDecoder.decode(""), Build.VERSION.RELEASE);

                String romVersion = RomPermissionManager2.getInstance().getRomVersion();
                // When the ROM version is null, false and an empty value are written in place of
                // true and the version.
                if (romVersion != null) {
                    object.put(StringDecoder.decode(""), true);
                    object.put(StringDecoder.decode(""), romVersion);
                } else {
                    object.put(StringDecoder.decode(""), false);
                    object.put(StringDecoder.decode(""), "");
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            AdPathResolver.trackEvent(StringDecoder.decode(""), object);
            // resumeFlag is cleared last, after the event has been sent.
            impl.fragment.resumeFlag = false;
        }
    }

    @Override
    public void onSettingsError(int errorCode) {
    }

    /**
     * 通知界面更新回调刷新权限界面
     */
    public void notifyViewUpdate() {
        // The in-progress flag is cleared even when no view updater is set.
        RomPermissionManager2.setInProgress(false);
        if (viewUpdater != null) {
            viewUpdater.updateView();
        }
    }
}
