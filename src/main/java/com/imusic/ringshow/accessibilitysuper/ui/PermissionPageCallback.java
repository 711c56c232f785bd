package com.imusic.ringshow.accessibilitysuper.ui;

import android.view.View;

import unnamed.PermissionItem;

/** What the one-key fix reports back to the permission list while it works through the items. */
public interface PermissionPageCallback {

    void onViewAttached(View view);

    void onPermissionResult(PermissionItem target, boolean isGrant, int isActualGrant);

    void onPermissionRejected(PermissionItem target);

    void onCancel();

    void onActionCompleted(int actionType);

    void setViewUpdater(ViewUpdater viewUpdater);

    void reportPermissionStatus(boolean allGranted);

    void onSettingsError(int errorCode);

    interface ActionListener {
    }

    interface ViewUpdater {
        void updateView();
    }
}
